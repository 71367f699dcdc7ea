/*
 * Holds a value y and its title; the constructor takes the value first.
 */
package com.platform.chart.platform_chart;

class PercentInfo {
    public final String title;
    public final float y;

    PercentInfo(float value, String title) {
        this.title = title;
        this.y = value;
    }
}
