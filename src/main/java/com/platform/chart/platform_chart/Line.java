/*
 * Holds one chart point's x and y with low and high warning flags; the constructor takes
 * warningLow before warningHigh.
 */
package com.platform.chart.platform_chart;

class Line {
    public final float x;
    public final float y;
    public final boolean warningHigh;
    public final boolean warningLow;

    public Line(float x, float y,boolean warningLow,boolean warningHigh) {
        this.x = x;
        this.y = y;
        this.warningHigh=warningHigh;
        this.warningLow=warningLow;
    }
}
