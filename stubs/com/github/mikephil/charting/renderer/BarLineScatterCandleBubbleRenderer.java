// Stand-in for MPAndroidChart (a chart library that no registry here serves): only the members
// that the chart plug-in calls, doing the work that it relies on.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws a chart's data: the data itself, then highlights, extras and values. */
public abstract class BarLineScatterCandleBubbleRenderer {
    protected ViewPortHandler mViewPortHandler;
    protected ChartAnimator mAnimator;
    protected Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected XBounds mXBounds = new XBounds();

    public BarLineScatterCandleBubbleRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
        mRenderPaint.setStyle(Paint.Style.FILL);
        mHighlightPaint.setStyle(Paint.Style.STROKE);
        // Unlike the library, the value paint gets no text size or colour and the highlight paint
        // no stroke width or colour here, so they keep Paint's defaults.
        mValuePaint.setTextAlign(Paint.Align.CENTER);
    }

    public abstract void drawData(Canvas c);

    public abstract void drawHighlighted(Canvas c, Highlight[] indices);

    public abstract void drawExtras(Canvas c);

    public abstract void drawValues(Canvas c);

    /** The indices of a data set's entries from the visible left edge to the visible right edge. */
    protected class XBounds {
        public int min;
        public int max;
        public int range;

        public void set(BarLineScatterCandleBubbleDataProvider chart, IBarLineScatterCandleBubbleDataSet dataSet) {
            Entry from = dataSet.getEntryForXValue(chart.getLowestVisibleX(), Float.NaN, DataSet.Rounding.DOWN);
            Entry to = dataSet.getEntryForXValue(chart.getHighestVisibleX(), Float.NaN, DataSet.Rounding.UP);
            min = from == null ? 0 : dataSet.getEntryIndex(from);
            max = to == null ? 0 : dataSet.getEntryIndex(to);
            range = (int) ((max - min) * Math.max(0f, Math.min(1f, mAnimator.getPhaseX())));
        }
    }
}
