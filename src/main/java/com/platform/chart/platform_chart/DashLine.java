/*
 * Pairs a title string with the list of Line points it labels.
 */
package com.platform.chart.platform_chart;

import java.util.List;

class DashLine {
    public final String title;
    public final List<Line> line;

    public DashLine(String title, List<Line> line) {
        this.title = title;
        this.line = line;
    }
}
