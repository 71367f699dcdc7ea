// Stand-in for MPAndroidChart (a chart library that no registry here serves): only the members
// that the chart plug-in calls, doing the work that it relies on.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Works out an axis's label values and draws its labels, grid lines and axis line. */
public abstract class AxisRenderer {
    protected ViewPortHandler mViewPortHandler;
    protected Transformer mTrans;
    protected AxisBase mAxis;
    protected Paint mGridPaint = new Paint();
    protected Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mAxisLinePaint = new Paint();

    public AxisRenderer(ViewPortHandler viewPortHandler, Transformer trans, AxisBase axis) {
        mViewPortHandler = viewPortHandler;
        mTrans = trans;
        mAxis = axis;
        mGridPaint.setStyle(Paint.Style.STROKE);
    }

    public Paint getPaintAxisLabels() {
        return mAxisLabelPaint;
    }

    public void computeAxis(float min, float max) {
        // Label values come straight from min and max; the library first narrows them to the
        // visible range when the chart is zoomed in.
        computeAxisValues(min, max);
    }

    /**
     * Forced labels split the range evenly. Otherwise the step is the smallest of 1, 2 or 5 times
     * a power of ten that keeps to the label count, and no smaller than the granularity, and the
     * labels are the multiples of the step inside the range.
     */
    protected void computeAxisValues(float min, float max) {
        int labelCount = mAxis.getLabelCount();
        double range = Math.abs(max - min);
        if (range == 0 || Double.isInfinite(range) || Double.isNaN(range)) {
            mAxis.mEntries = new float[]{};
            mAxis.mEntryCount = 0;
            return;
        }
        double step;
        float[] entries;
        if (mAxis.isForceLabelsEnabled()) {
            step = range / (labelCount - 1);
            entries = new float[labelCount];
            for (int i = 0; i < labelCount; i++) {
                entries[i] = (float) (min + i * step);
            }
        } else {
            double raw = range / labelCount;
            double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
            // A raw step of 3 gives magnitude 1 and then step 5 here; the library keeps one
            // significant digit and only jumps to the next power of ten above 5, so there 3 stays
            // 3.
            step = raw <= magnitude ? magnitude : raw <= 2 * magnitude ? 2 * magnitude : raw <= 5 * magnitude ? 5 * magnitude : 10 * magnitude;
            if (mAxis.isGranularityEnabled()) {
                step = Math.max(step, mAxis.getGranularity());
            }
            double first = Math.ceil(min / step) * step;
            int count = Math.max(0, (int) Math.floor((max - first) / step + 1e-6) + 1);
            entries = new float[count];
            for (int i = 0; i < count; i++) {
                entries[i] = (float) (first + i * step);
            }
        }
        mAxis.mEntries = entries;
        mAxis.mEntryCount = entries.length;
        mAxis.mDecimals = step < 1 ? (int) Math.ceil(-Math.log10(step)) : 0;
    }

    protected void setupLabelPaint() {
        mAxisLabelPaint.setTextSize(mAxis.getTextSize());
        mAxisLabelPaint.setColor(mAxis.getTextColor());
    }

    protected void setupGridPaint() {
        mGridPaint.setColor(mAxis.getGridColor());
        mGridPaint.setStrokeWidth(mAxis.getGridLineWidth());
        mGridPaint.setPathEffect(null);
    }

    protected void setupAxisLinePaint() {
        mAxisLinePaint.setColor(mAxis.getAxisLineColor());
        mAxisLinePaint.setStrokeWidth(mAxis.getAxisLineWidth());
    }

    public abstract void renderAxisLabels(Canvas c);

    public abstract void renderGridLines(Canvas c);

    public abstract void renderAxisLine(Canvas c);
}
