// Stand-in for MPAndroidChart (a chart library that no registry here serves): only the members
// that the chart plug-in calls, doing the work that it relies on.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.List;

/** Entries sorted by x, with a label and the styles common to every kind of data set. */
public abstract class DataSet<T extends Entry> implements IDataSet<T> {
    /** Which entry to take when none lies exactly at the x value asked for. */
    public enum Rounding {
        UP,
        DOWN,
        CLOSEST,
    }

    protected List<T> mEntries;
    private final String mLabel;
    private int mColor = Color.rgb(140, 234, 255);
    private YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;
    private boolean mHighlightEnabled = true;
    private boolean mDrawValues = true;

    public DataSet(List<T> entries, String label) {
        // A null list is kept as is here, so counting entries throws; the library replaces it with
        // an empty list.
        mEntries = entries;
        mLabel = label;
    }

    @Override
    public int getEntryCount() {
        return mEntries.size();
    }

    @Override
    public T getEntryForIndex(int index) {
        return index >= 0 && index < mEntries.size() ? mEntries.get(index) : null;
    }

    @Override
    public T getEntryForXValue(float xValue, float closestToY, Rounding rounding) {
        if (mEntries.isEmpty()) {
            return null;
        }
        // first index whose x is not below xValue
        int low = 0;
        int high = mEntries.size();
        while (low < high) {
            int mid = (low + high) >>> 1;
            if (mEntries.get(mid).getX() < xValue) {
                low = mid + 1;
            } else {
                high = mid;
            }
        }
        int index;
        if (low == mEntries.size()) {
            index = low - 1;
        } else if (low == 0 || rounding == Rounding.UP || mEntries.get(low).getX() == xValue) {
            index = low;
        } else if (rounding == Rounding.DOWN) {
            index = low - 1;
        } else {
            float below = xValue - mEntries.get(low - 1).getX();
            index = below <= mEntries.get(low).getX() - xValue ? low - 1 : low;
        }
        // among entries at the same x, the one nearest to closestToY
        if (!Float.isNaN(closestToY)) {
            float x = mEntries.get(index).getX();
            for (int i = index + 1; i < mEntries.size() && mEntries.get(i).getX() == x; i++) {
                if (Math.abs(mEntries.get(i).getY() - closestToY) < Math.abs(mEntries.get(index).getY() - closestToY)) {
                    index = i;
                }
            }
        }
        return mEntries.get(index);
    }

    @Override
    public int getEntryIndex(T e) {
        return mEntries.indexOf(e);
    }

    @Override
    public String getLabel() {
        return mLabel;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        mAxisDependency = dependency;
    }

    @Override
    public YAxis.AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public void setColor(int color) {
        mColor = color;
    }

    @Override
    public int getColor() {
        return mColor;
    }

    @Override
    public boolean isVisible() {
        // Always visible here; the library's data sets can be hidden with setVisible(false).
        return true;
    }

    public void setHighlightEnabled(boolean enabled) {
        mHighlightEnabled = enabled;
    }

    @Override
    public boolean isHighlightEnabled() {
        return mHighlightEnabled;
    }

    @Override
    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }
}
