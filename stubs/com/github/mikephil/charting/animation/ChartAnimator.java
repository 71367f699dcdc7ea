// Stand-in for MPAndroidChart (a chart library that no registry here serves): only the members
// that the chart plug-in calls, doing the work that it relies on.
package com.github.mikephil.charting.animation;

/** The animation phases; charts here are not animated, so both stay at 1. */
public class ChartAnimator {
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;

    public float getPhaseX() {
        return mPhaseX;
    }

    public float getPhaseY() {
        return mPhaseY;
    }
}
