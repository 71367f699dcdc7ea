/*
 * Callback that receives a pixel point for placing the help icon.
 */
package com.platform.chart.platform_chart;

import android.graphics.Point;

interface YhRightAxisInterface<T> {
    void updateHelpIconPosition(Point point);
}
