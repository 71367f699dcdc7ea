// Stand-in for MPAndroidChart (a chart library that no registry here serves): only the members
// that the chart plug-in calls, doing the work that it relies on.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRenderer extends AxisRenderer {
    protected XAxis mXAxis;
    protected float[] mRenderGridLinesBuffer = new float[2];
    protected Path mRenderGridLinesPath = new Path();

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, trans, xAxis);
        mXAxis = xAxis;
    }

    /** Zoomed in, the labels cover only the visible range. */
    @Override
    public void computeAxis(float min, float max) {
        if (mViewPortHandler.contentWidth() > 10 && !mViewPortHandler.isFullyZoomedOutX()) {
            min = mTrans.getValuesByTouchPoint(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop())[0];
            max = mTrans.getValuesByTouchPoint(mViewPortHandler.contentRight(), mViewPortHandler.contentTop())[0];
        }
        computeAxisValues(min, max);
    }

    @Override
    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        setupLabelPaint();
        // Only TOP draws above; TOP_INSIDE, BOTTOM_INSIDE and BOTH_SIDED all draw once below the
        // content here, unlike the library, which places inside labels within the content and
        // both-sided labels on both edges.
        if (mXAxis.getPosition() == XAxis.XAxisPosition.TOP) {
            drawLabels(c, mViewPortHandler.contentTop() - mXAxis.getYOffset(), new MPPointF(0.5f, 1f));
        } else {
            drawLabels(c, mViewPortHandler.contentBottom() + mXAxis.getYOffset(), new MPPointF(0.5f, 0f));
        }
    }

    protected void drawLabels(Canvas c, float pos, MPPointF anchor) {
        float[] positions = new float[mXAxis.mEntryCount * 2];
        for (int i = 0; i < positions.length; i += 2) {
            positions[i] = mXAxis.mEntries[i / 2];
        }
        mTrans.pointValuesToPixel(positions);
        for (int i = 0; i < positions.length; i += 2) {
            if (mViewPortHandler.isInBoundsX(positions[i])) {
                String label = mXAxis.getValueFormatter().getAxisLabel(mXAxis.mEntries[i / 2], mXAxis);
                drawLabel(c, label, positions[i], pos, anchor, mXAxis.getLabelRotationAngle());
            }
        }
    }

    /** Draws the label so that its anchor point lies at x, y, turned by the angle around it. */
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        Paint.FontMetrics metrics = mAxisLabelPaint.getFontMetrics();
        float width = mAxisLabelPaint.measureText(formattedLabel);
        float height = metrics.descent - metrics.ascent;
        int save = c.save();
        c.rotate(angleDegrees, x, y);
        c.drawText(formattedLabel, x - width * anchor.x, y - height * anchor.y - metrics.ascent, mAxisLabelPaint);
        c.restoreToCount(save);
    }

    /** The content area, widened by the grid line width so edge lines show whole. */
    public RectF getGridClippingRect() {
        RectF rect = new RectF(mViewPortHandler.getContentRect());
        rect.inset(-mAxis.getGridLineWidth(), 0f);
        return rect;
    }

    @Override
    public void renderGridLines(Canvas c) {
        if (!mXAxis.isDrawGridLinesEnabled() || !mXAxis.isEnabled()) {
            return;
        }
        int save = c.save();
        c.clipRect(getGridClippingRect());
        float[] positions = new float[mXAxis.mEntryCount * 2];
        for (int i = 0; i < positions.length; i += 2) {
            positions[i] = mXAxis.mEntries[i / 2];
        }
        mTrans.pointValuesToPixel(positions);
        setupGridPaint();
        for (int i = 0; i < positions.length; i += 2) {
            drawGridLine(c, positions[i], positions[i + 1], mRenderGridLinesPath);
        }
        c.restoreToCount(save);
    }

    /** A vertical line through the content at x. */
    protected void drawGridLine(Canvas c, float x, float y, Path gridLinePath) {
        gridLinePath.moveTo(x, mViewPortHandler.contentBottom());
        gridLinePath.lineTo(x, mViewPortHandler.contentTop());
        c.drawPath(gridLinePath, mGridPaint);
        gridLinePath.reset();
    }

    @Override
    public void renderAxisLine(Canvas c) {
        if (!mXAxis.isDrawAxisLineEnabled() || !mXAxis.isEnabled()) {
            return;
        }
        setupAxisLinePaint();
        // Here only TOP gets the top line; the library also draws it for TOP_INSIDE, draws the
        // bottom one for BOTTOM_INSIDE, and both for BOTH_SIDED.
        float y = mXAxis.getPosition() == XAxis.XAxisPosition.TOP ? mViewPortHandler.contentTop() : mViewPortHandler.contentBottom();
        c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mAxisLinePaint);
    }
}
