// Stand-in for MPAndroidChart (a chart library that no registry here serves): only the members
// that the chart plug-in calls, doing the work that it relies on.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/** The value down to which a filled line is filled. */
public interface IFillFormatter {
    float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider);
}
