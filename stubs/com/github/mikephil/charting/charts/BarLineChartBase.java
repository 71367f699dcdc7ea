// Stand-in for MPAndroidChart (a chart library that no registry here serves): only the members
// that the chart plug-in calls, doing the work that it relies on.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

/** A chart with an x axis and a y axis on each side, its content framed by the axes' room. */
public abstract class BarLineChartBase<T extends BarLineScatterCandleBubbleData<? extends IBarLineScatterCandleBubbleDataSet<? extends Entry>>>
        extends Chart<T> implements BarLineScatterCandleBubbleDataProvider {
    protected YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
    protected Transformer mRightAxisTransformer = new Transformer(mViewPortHandler);
    protected YAxisRenderer mAxisRendererLeft = new YAxisRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
    protected YAxisRenderer mAxisRendererRight = new YAxisRenderer(mViewPortHandler, mAxisRight, mRightAxisTransformer);
    protected XAxisRenderer mXAxisRenderer;
    protected Paint mBorderPaint = new Paint();
    private boolean mAutoScaleMinMaxEnabled;
    private boolean mDrawBorders;
    /** Taps farther than this from every entry highlight nothing. */
    private final float mMaxHighlightDistance = Utils.convertDpToPixel(500f);
    private final float mMinOffset = Utils.convertDpToPixel(15f);

    public BarLineChartBase(Context context) {
        super(context);
        mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
    }

    /** Recomputes axis ranges, offsets and label values from the data. */
    @Override
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        mData.calcMinMax();
        calcMinMax();
    }

    protected void calcMinMax() {
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
        mAxisRendererLeft.computeAxis(mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum);
        mAxisRendererRight.computeAxis(mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum);
        calculateOffsets();
        mXAxisRenderer.computeAxis(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum);
    }

    /** Room for the y labels beside the content and the x labels below or above it. */
    protected void calculateOffsets() {
        float left = mExtraLeftOffset;
        float top = mExtraTopOffset;
        float right = mExtraRightOffset;
        float bottom = mExtraBottomOffset;
        if (mAxisLeft.needsOffset()) {
            left += mAxisLeft.getRequiredWidthSpace(mAxisRendererLeft.getPaintAxisLabels());
        }
        if (mAxisRight.needsOffset()) {
            right += mAxisRight.getRequiredWidthSpace(mAxisRendererRight.getPaintAxisLabels());
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            Paint paint = mXAxisRenderer.getPaintAxisLabels();
            paint.setTextSize(mXAxis.getTextSize());
            float height = Utils.calcTextHeight(paint, "Q") + mXAxis.getYOffset();
            if (mXAxis.getPosition() == XAxis.XAxisPosition.TOP) {
                top += height;
            } else {
                bottom += height;
            }
        }
        mViewPortHandler.restrainViewPort(Math.max(mMinOffset, left), Math.max(mMinOffset, top),
                Math.max(mMinOffset, right), Math.max(mMinOffset, bottom));
        mLeftAxisTransformer.prepareMatrixOffset();
        mRightAxisTransformer.prepareMatrixOffset();
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisLeft.mAxisRange, mAxisLeft.mAxisMinimum);
        mRightAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisRight.mAxisRange, mAxisRight.mAxisMinimum);
    }

    /**
     * Grid, data and highlights inside the content, then circles, axis lines, labels, values,
     * border and marker. With auto scale, the y axes fit the entries in view.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        if (mAutoScaleMinMaxEnabled) {
            mData.calcMinMaxY(getLowestVisibleX(), getHighestVisibleX());
        }
        calcMinMax();
        mXAxisRenderer.renderGridLines(canvas);
        mAxisRendererLeft.renderGridLines(canvas);
        mAxisRendererRight.renderGridLines(canvas);
        int save = canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        mRenderer.drawData(canvas);
        if (valuesToHighlight()) {
            mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
        }
        canvas.restoreToCount(save);
        mRenderer.drawExtras(canvas);
        mXAxisRenderer.renderAxisLine(canvas);
        mAxisRendererLeft.renderAxisLine(canvas);
        mAxisRendererRight.renderAxisLine(canvas);
        mXAxisRenderer.renderAxisLabels(canvas);
        mAxisRendererLeft.renderAxisLabels(canvas);
        mAxisRendererRight.renderAxisLabels(canvas);
        mRenderer.drawValues(canvas);
        if (mDrawBorders) {
            canvas.drawRect(mViewPortHandler.getContentRect(), mBorderPaint);
        }
        // The legend and the description are never drawn here, unlike MPAndroidChart, whose onDraw
        // renders both.
        drawMarkers(canvas);
    }

    /** The entry of a highlightable data set nearest to the touch, within the highlight distance. */
    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null) {
            return null;
        }
        float xValue = mLeftAxisTransformer.getValuesByTouchPoint(x, y)[0];
        Highlight nearest = null;
        float nearestDistance = mMaxHighlightDistance;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IBarLineScatterCandleBubbleDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            if (!set.isVisible() || !set.isHighlightEnabled()) {
                continue;
            }
            Entry e = set.getEntryForXValue(xValue, Float.NaN, DataSet.Rounding.CLOSEST);
            if (e == null) {
                continue;
            }
            float[] pix = {e.getX(), e.getY()};
            getTransformer(set.getAxisDependency()).pointValuesToPixel(pix);
            float distance = (float) Math.hypot(x - pix[0], y - pix[1]);
            if (distance <= nearestDistance) {
                nearestDistance = distance;
                nearest = new Highlight(e.getX(), e.getY(), pix[0], pix[1], i);
            }
        }
        return nearest;
    }

    @Override
    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    @Override
    public float getLowestVisibleX() {
        float x = mLeftAxisTransformer.getValuesByTouchPoint(mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom())[0];
        return Math.max(mXAxis.mAxisMinimum, x);
    }

    @Override
    public float getHighestVisibleX() {
        float x = mLeftAxisTransformer.getValuesByTouchPoint(mViewPortHandler.contentRight(), mViewPortHandler.contentBottom())[0];
        return Math.min(mXAxis.mAxisMaximum, x);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        mXAxisRenderer = renderer;
    }

    public void setRendererRightYAxis(YAxisRenderer renderer) {
        mAxisRendererRight = renderer;
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        mAutoScaleMinMaxEnabled = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setBorderColor(int color) {
        mBorderPaint.setColor(color);
    }

    public void setBorderWidth(float width) {
        mBorderPaint.setStrokeWidth(Utils.convertDpToPixel(width));
    }

    /**
     * Empty here, as are the four setters after it; in MPAndroidChart they set the flags that
     * allow dragging, pinch zoom, double-tap zoom, scaling on y and highlighting while dragging.
     */
    public void setDragEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
    }
}
