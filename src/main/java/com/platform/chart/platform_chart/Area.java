/*
 * Pairs two lists of Line points, kept as min and max, fixed once constructed.
 */
package com.platform.chart.platform_chart;

import java.util.List;

class Area {
    public final List<Line> min;
    public final List<Line> max;

    public Area(List<Line> min, List<Line> max) {
        this.min = min;
        this.max = max;
    }
}
