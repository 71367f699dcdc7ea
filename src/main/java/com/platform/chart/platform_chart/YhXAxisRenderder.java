/*
 * Draws x-axis labels and vertical grid lines at x values taken from `yhEntries` when it is set,
 * and from the axis's computed entries otherwise; getEntries and getEntryCount make that choice
 * for both paths. drawLabels converts the values to pixels, skips labels outside the content area
 * horizontally, and can shift the first and last labels inward before drawing. renderGridLines
 * clips to the grid area and draws one line per entry. Axis centering applies to label positions
 * only when `yhEntries` is null.
 */
package com.platform.chart.platform_chart;

import android.graphics.Canvas;
import android.graphics.Path;

import com.github.mikephil.charting.components.XAxis;

import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class YhXAxisRenderder extends XAxisRenderer {

    /**
     * X values in chart units; null falls back to the axis's own entries.
     */
    public float[] yhEntries;

    public YhXAxisRenderder(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
    }

    @Override
    protected void drawLabels(Canvas c, float pos, MPPointF anchor) {

        final float labelRotationAngleDegrees = mXAxis.getLabelRotationAngle();
        boolean centeringEnabled = mXAxis.isCenterAxisLabelsEnabled();

        int length = getEntryCount();

        // pre allocate to save performance (dont allocate in loop)
        float[] position = new float[length * 2];
        for (int i = 0; i < position.length; i += 2) {
            // only fill x values
            if (centeringEnabled && yhEntries == null) {
                position[i] = mXAxis.mCenteredEntries[i / 2];
            } else {
                position[i] = getEntries()[i / 2];
            }
        }

        // Converts the value pairs to pixel coordinates in place; only the x slots are read
        // afterward.
        mTrans.pointValuesToPixel(position);

        for (int i = 0; i < position.length; i += 2) {

            float x = position[i];

            if (mViewPortHandler.isInBoundsX(x)) {

                // The label text comes from the raw entry value, even when its position was
                // centered.
                String label = mXAxis.getValueFormatter().getAxisLabel(getEntries()[i / 2], mXAxis);

                // When isAvoidFirstLastClippingEnabled() is true, edge labels are shifted inward:
                // the last one, only if there is more than one entry and it is wider than twice
                // offsetRight() and its right edge passes getChartWidth(), moves left by half its
                // width; the first one always moves right by half its width.
                if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                    if (i / 2 == getEntryCount() - 1 && getEntryCount() > 1) {
                        float width2 = Utils.calcTextWidth(mAxisLabelPaint, label);
                        if (width2 > mViewPortHandler.offsetRight() * 2
                                && x + width2 > mViewPortHandler.getChartWidth()) { // 部分显示
                            x -= width2 / 2;
                        }
                    } else if (i == 0) { // 部分显示
                        float width = Utils.calcTextWidth(mAxisLabelPaint, label);
                        x += width / 2;
                    }
                }
                drawLabel(c, label, x, pos, anchor, labelRotationAngleDegrees);
            }
        }
    }
    /**
     * Every label and grid-line path reads its values through here, so setting yhEntries affects
     * both.
     */
    float [] getEntries(){
        if(yhEntries!=null) return yhEntries;

        else return mXAxis.mEntries;
    }
    int getEntryCount(){
        if(yhEntries!=null) return yhEntries.length;

        else return mXAxis.mEntryCount;
    }

    @Override
    public void renderGridLines(Canvas c) {

        // Nothing is drawn when the axis or its grid lines are disabled.
        if (!mXAxis.isDrawGridLinesEnabled() || !mXAxis.isEnabled()) return;

        int clipRestoreCount = c.save();
        // Clipping keeps grid lines inside the grid area; the matching restore follows the
        // drawing.
        c.clipRect(getGridClippingRect());

        // Reallocated only when the entry count changes.
        if (mRenderGridLinesBuffer.length != getEntryCount() * 2) {
            mRenderGridLinesBuffer = new float[getEntryCount() * 2];
        }
        float[] positions = mRenderGridLinesBuffer;

        for (int i = 0; i < positions.length; i += 2) {
            // Both slots of each pair get the same entry value; after the transform, positions[i]
            // is the pixel x of the line.
            positions[i] = getEntries()[i / 2];
            positions[i + 1] = getEntries()[i / 2];
        }

        mTrans.pointValuesToPixel(positions);

        setupGridPaint();

        // The shared path is reset once here and passed to each drawGridLine call.
        Path gridLinePath = mRenderGridLinesPath;
        gridLinePath.reset();

        for (int i = 0; i < positions.length; i += 2) {

            drawGridLine(c, positions[i], positions[i + 1], gridLinePath);
        }

        c.restoreToCount(clipRestoreCount);
    }

}
