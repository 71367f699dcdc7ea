// Stand-in for MPAndroidChart (a chart library that no registry here serves): only the members
// that the chart plug-in calls, doing the work that it relies on.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.Utils;

public class XAxis extends AxisBase {
    public enum XAxisPosition {
        TOP,
        BOTTOM,
    }

    private XAxisPosition mPosition = XAxisPosition.TOP;
    /**
     * With no setters here these stay 0 and false; the library can set both.
     */
    private float mLabelRotationAngle;
    private boolean mAvoidFirstLastClipping;

    public XAxis() {
        mYOffset = Utils.convertDpToPixel(4f);
    }

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }

    public float getLabelRotationAngle() {
        return mLabelRotationAngle;
    }

    public boolean isAvoidFirstLastClippingEnabled() {
        return mAvoidFirstLastClipping;
    }

    public void calculate(float dataMin, float dataMax) {
        calculate(dataMin, dataMax, 0f, 0f);
    }
}
