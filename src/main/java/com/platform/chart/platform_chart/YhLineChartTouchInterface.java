/*
 * Callback the touch listener invokes with a tapped marker's entry.
 */
package com.platform.chart.platform_chart;

import com.github.mikephil.charting.data.Entry;

 interface YhLineChartTouchInterface<T> {
    void clickMarkView(Entry entry);
}
