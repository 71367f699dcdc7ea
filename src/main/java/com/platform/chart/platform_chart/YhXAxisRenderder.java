package com.platform.chart.platform_chart;

import android.graphics.Canvas;
import android.graphics.Path;

import com.github.mikephil.charting.components.h_2;

import e.a.a.a.i.k_2;
import e.a.a.a.j.d_2;
import e.a.a.a.j.f_2;
import e.a.a.a.j.i_2;

/**
 * X-axis renderer that draws labels and grid lines at yhEntries when that array is set.
 */
public class YhXAxisRenderder extends k_2 {

    public float[] yhEntries;

    public YhXAxisRenderder(i_2 viewPortHandler, h_2 xAxis, f_2 trans) {
        super(viewPortHandler, xAxis, trans);
    }

    @Override
    protected void drawLabels(Canvas c, float pos, d_2 anchor) {

        final float labelRotationAngleDegrees = mXAxis.X();
        boolean centeringEnabled = mXAxis.y();

        int length = getEntryCount();

        // pre allocate to save performance (dont allocate in loop)
        float[] position = new float[length * 2];
        for (int i = 0; i < position.length; i += 2) {
            // only fill x values
            if (centeringEnabled) {
                position[i] = mXAxis.m[i / 2];
            } else {
                position[i] = getEntries()[i / 2];
            }
        }

        mTrans.i(position);

        for (int i = 0; i < position.length; i += 2) {

            float x = position[i];

            if (mViewPortHandler.B(x)) {

                String label = mXAxis.x().getAxisLabel(getEntries()[i / 2], mXAxis);

                // When Z() is true, edge labels are shifted inward: the last one, only if there is
                // more than one entry and it is wider than twice G() and its right edge passes
                // m(), moves left by half its width; the first one always moves right by half its
                // width.
                if (mXAxis.Z()) {
                    if (i / 2 == getEntryCount() - 1 && getEntryCount() > 1) {
                        float width2 = e.a.a.a.j.h_2.d(mAxisLabelPaint, label);
                        if (width2 > mViewPortHandler.G() * 2
                                && x + width2 > mViewPortHandler.m()) { // 部分显示
                            x -= width2 / 2;
                        }
                    } else if (i == 0) { // 部分显示
                        float width = e.a.a.a.j.h_2.d(mAxisLabelPaint, label);
                        x += width / 2;
                    }
                }
                drawLabel(c, label, x, pos, anchor, labelRotationAngleDegrees);
            }
        }
    }
    /**
     * yhEntries overrides the axis entries; getEntryCount must follow the same choice.
     */
    float [] getEntries(){
        if(yhEntries!=null) return yhEntries;

        else return mXAxis.l;
    }
    int getEntryCount(){
        if(yhEntries!=null) return yhEntries.length;

        else return mXAxis.n;
    }

    @Override
    public void renderGridLines(Canvas c) {

        if (!mXAxis.B() || !mXAxis.f()) return;

        int clipRestoreCount = c.save();
        c.clipRect(getGridClippingRect());

        // Buffer is reallocated only when the entry count changes.
        if (mRenderGridLinesBuffer.length != getEntryCount() * 2) {
            mRenderGridLinesBuffer = new float[getEntryCount() * 2];
        }
        float[] positions = mRenderGridLinesBuffer;

        String message = "";
        for (int i = 0; i < positions.length; i += 2) {
            positions[i] = getEntries()[i / 2];
            positions[i + 1] = getEntries()[i / 2];
            message += String.format(",%f",getEntries()[i / 2]);
        }

        mTrans.i(positions);

        setupGridPaint();

        Path gridLinePath = mRenderGridLinesPath;
        gridLinePath.reset();

        for (int i = 0; i < positions.length; i += 2) {

            drawGridLine(c, positions[i], positions[i + 1], gridLinePath);
        }

        // Removes the grid clip before other rendering.
        c.restoreToCount(clipRestoreCount);
    }

}
