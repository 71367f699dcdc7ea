// Stand-in for MPAndroidChart (a chart library that no registry here serves): only the members
// that the chart plug-in calls, doing the work that it relies on.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

public interface IDataSet<T extends Entry> {
    int getEntryCount();

    /** The entry at an index, or null outside the set. */
    T getEntryForIndex(int index);

    /** The entry nearest to an x value, rounded as asked; null for an empty set. */
    T getEntryForXValue(float xValue, float closestToY, DataSet.Rounding rounding);

    int getEntryIndex(T e);

    String getLabel();

    YAxis.AxisDependency getAxisDependency();

    int getColor();

    boolean isVisible();

    boolean isHighlightEnabled();

    void setDrawValues(boolean enabled);

    boolean isDrawValuesEnabled();
}
