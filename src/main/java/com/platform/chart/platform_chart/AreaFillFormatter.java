/*
 * Fill formatter for MPAndroidChart that keeps a second line data set alongside a constant fill
 * position.
 */
package com.platform.chart.platform_chart;

import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

class AreaFillFormatter implements IFillFormatter {
    /**
     * Set at construction and only handed back by getFillLineDataSet; getFillLinePosition never
     * reads it.
     */
    LineDataSet fillLineDataSet;

    AreaFillFormatter(LineDataSet dataSet) {
        fillLineDataSet = dataSet;
    }

    @Override
    public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
        // Returns zero whatever the arguments, so the library fills each line down to the value
        // zero.
        return 0;
    }

    public LineDataSet getFillLineDataSet() {
        return fillLineDataSet;
    }
}
