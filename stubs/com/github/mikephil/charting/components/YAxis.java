// Stand-in for MPAndroidChart (a chart library that no registry here serves): only the members
// that the chart plug-in calls, doing the work that it relies on.
package com.github.mikephil.charting.components;

import android.graphics.Paint;

public class YAxis extends AxisBase {
    public enum AxisDependency {
        LEFT,
        RIGHT,
    }

    private final AxisDependency mAxisDependency;
    /** Room left above and below the data, in percent of its range. */
    private final float mSpacePercent = 10f;

    public YAxis(AxisDependency position) {
        mAxisDependency = position;
        mXOffset = 0f;
        mYOffset = 0f;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public void calculate(float dataMin, float dataMax) {
        // A zero range gets no space here; the library first widens it by 1 on each side.
        float space = Math.abs(dataMax - dataMin) / 100f * mSpacePercent;
        calculate(dataMin, dataMax, space, space);
    }

    /** Labels outside the content need room beside it. */
    public boolean needsOffset() {
        return isEnabled() && isDrawLabelsEnabled();
    }

    /** The widest label and the offset on both sides of it. */
    public float getRequiredWidthSpace(Paint p) {
        p.setTextSize(mTextSize);
        float width = 0f;
        for (int i = 0; i < mEntryCount; i++) {
            width = Math.max(width, p.measureText(getFormattedLabel(i)));
        }
        return width + getXOffset() * 2f;
    }
}
