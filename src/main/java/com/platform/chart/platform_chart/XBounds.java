/*
 * Finds the range of entry indices a chart currently shows. set looks up the entries at the lowest
 * and highest visible X, stores their indices, then shortens the span by the animation's X phase.
 */
package com.platform.chart.platform_chart;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;

class XBounds {
    /**
     * minimum visible entry index
     */
    public int min;

    /**
     * maximum visible entry index
     */
    public int max;

    /**
     * range of visible entry indices
     */
    public int range;

    public void set(BarLineScatterCandleBubbleDataProvider chart, IBarLineScatterCandleBubbleDataSet dataSet, ChartAnimator animator) {
        float phaseX = Math.max(0.f, Math.min(1.f, animator.getPhaseX()));

        float low = chart.getLowestVisibleX();
        float high = chart.getHighestVisibleX();

        Entry entryFrom = dataSet.getEntryForXValue(low, Float.NaN, DataSet.Rounding.DOWN);
        Entry entryTo = dataSet.getEntryForXValue(high, Float.NaN, DataSet.Rounding.UP);

        // A lookup that finds no entry gives index 0.
        min = entryFrom == null ? 0 : dataSet.getEntryIndex(entryFrom);
        max = entryTo == null ? 0 : dataSet.getEntryIndex(entryTo);

        // Truncated toward zero: min 2, max 10 and phase 0.5 give range 4, while phase 0.3 gives
        // (int) 2.4 = 2.
        range = (int) ((max - min) * phaseX);
    }
}
