// Stand-in for MPAndroidChart (a chart library that no registry here serves): only the members
// that the chart plug-in calls, doing the work that it relies on.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.renderer.BarLineScatterCandleBubbleRenderer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * A chart view: its data, x axis, renderer, highlights and marker. Touches go to its
 * ChartTouchListener while touch is enabled. Dragging, zooming by touch and flinging are not part
 * of this stand-in: their switches are accepted and change nothing.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected T mData;
    protected ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected ChartAnimator mAnimator = new ChartAnimator();
    protected XAxis mXAxis;
    protected BarLineScatterCandleBubbleRenderer mRenderer;
    protected Highlight[] mIndicesToHighlight;
    protected IMarker mMarker;
    protected ChartTouchListener<?> mChartTouchListener;
    protected OnChartGestureListener mGestureListener;
    protected float mExtraLeftOffset;
    protected float mExtraTopOffset;
    protected float mExtraRightOffset;
    protected float mExtraBottomOffset;
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final Paint mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mTouchEnabled = true;
    private String mNoDataText = "No chart data available.";

    public Chart(Context context) {
        super(context);
        Utils.init(context);
        mXAxis = new XAxis();
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(Utils.convertDpToPixel(12f));
    }

    public void setData(T data) {
        mData = data;
        notifyDataSetChanged();
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public abstract void notifyDataSetChanged();

    /** Without data, the no-data text in the middle. */
    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null && !mNoDataText.isEmpty()) {
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
        }
    }

    /** With no bound given, a chart asks for the size it has, and at least 50dp. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // In MPAndroidChart the 50dp size goes straight to resolveSize, and the suggested minimum
        // size bounds the result; this stub starts from the current size instead.
        int min = (int) Utils.convertDpToPixel(50f);
        setMeasuredDimension(resolveSize(Math.max(min, getWidth()), widthMeasureSpec),
                resolveSize(Math.max(min, getHeight()), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mViewPortHandler.setChartDimens(w, h);
        if (mData != null) {
            notifyDataSetChanged();
        }
    }

    public void setOnTouchListener(ChartTouchListener<?> l) {
        mChartTouchListener = l;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mChartTouchListener == null || mData == null || !mTouchEnabled) {
            return false;
        }
        return mChartTouchListener.onTouch(this, event);
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragDecelerationEnabled(boolean enabled) {
    }

    public void setDragDecelerationFrictionCoef(float coef) {
    }

    public abstract Highlight getHighlightByTouchPoint(float x, float y);

    public boolean isHighlightPerTapEnabled() {
        // Always true in this stub; MPAndroidChart returns a flag, true by default, that
        // setHighlightPerTapEnabled changes.
        return true;
    }

    /** Keeps the highlight if the data holds its entry, else clears all; then redraws. */
    public void highlightValue(Highlight high, boolean callListener) {
        // callListener is ignored here; in MPAndroidChart, when true, it makes the chart tell its
        // value-selected listener of the new highlight or of its clearing.
        if (high == null || mData == null || mData.getEntryForHighlight(high) == null) {
            mIndicesToHighlight = null;
        } else {
            mIndicesToHighlight = new Highlight[]{high};
        }
        invalidate();
    }

    public boolean valuesToHighlight() {
        return mIndicesToHighlight != null && mIndicesToHighlight.length > 0 && mIndicesToHighlight[0] != null;
    }

    /** The marker at each highlight inside the content, after the renderer placed it. */
    protected void drawMarkers(Canvas canvas) {
        if (mMarker == null || !valuesToHighlight()) {
            return;
        }
        for (Highlight highlight : mIndicesToHighlight) {
            Entry e = mData.getEntryForHighlight(highlight);
            if (e == null || !mViewPortHandler.isInBoundsX(highlight.getDrawX()) || !mViewPortHandler.isInBoundsY(highlight.getDrawY())) {
                continue;
            }
            mMarker.refreshContent(e, highlight);
            mMarker.draw(canvas, highlight.getDrawX(), highlight.getDrawY());
        }
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public IMarker getMarker() {
        return mMarker;
    }

    public void setOnChartGestureListener(OnChartGestureListener l) {
        mGestureListener = l;
    }

    public OnChartGestureListener getOnChartGestureListener() {
        return mGestureListener;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    /** Room in dp added to the offsets that the axes need. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeftOffset = Utils.convertDpToPixel(left);
        mExtraTopOffset = Utils.convertDpToPixel(top);
        mExtraRightOffset = Utils.convertDpToPixel(right);
        mExtraBottomOffset = Utils.convertDpToPixel(bottom);
    }

    public void setRenderer(BarLineScatterCandleBubbleRenderer renderer) {
        mRenderer = renderer;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public ChartAnimator getAnimator() {
        return mAnimator;
    }
}
