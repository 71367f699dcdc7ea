// Stand-in for MPAndroidChart (a chart library that no registry here serves): only the members
// that the chart plug-in calls, doing the work that it relies on.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws lines: straight or smoothed, filled, with circles at their entries and highlight lines.
 * Unlike the library, which draws into a bitmap first, it draws straight onto the chart's canvas,
 * which mBitmapCanvas then names.
 */
public class LineChartRenderer extends BarLineScatterCandleBubbleRenderer {
    protected LineDataProvider mChart;
    protected Paint mCirclePaintInner = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Canvas mBitmapCanvas;
    protected Path cubicPath = new Path();
    protected Path cubicFillPath = new Path();

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mCirclePaintInner.setStyle(Paint.Style.FILL);
    }

    @Override
    public void drawData(Canvas c) {
        mBitmapCanvas = c;
        for (ILineDataSet set : mChart.getLineData().getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0) {
                mRenderPaint.setStrokeWidth(set.getLineWidth());
                mRenderPaint.setPathEffect(set.getDashPathEffect());
                // Stepped mode falls to the default branch and draws straight diagonal segments
                // here, while the library draws steps.
                switch (set.getMode()) {
                    case CUBIC_BEZIER:
                        drawCubicBezier(set);
                        break;
                    case HORIZONTAL_BEZIER:
                        drawHorizontalBezier(set);
                        break;
                    default:
                        drawLinear(c, set);
                }
                mRenderPaint.setPathEffect(null);
            }
        }
    }

    /** Smooths the line the same way as a horizontal bezier. */
    protected void drawCubicBezier(ILineDataSet dataSet) {
        // The library instead shapes these curves from the data set's cubic intensity.
        drawHorizontalBezier(dataSet);
    }

    /** Curves that leave and reach each entry horizontally. */
    protected void drawHorizontalBezier(ILineDataSet dataSet) {
        float phaseY = mAnimator.getPhaseY();
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        mXBounds.set(mChart, dataSet);
        cubicPath.reset();
        Entry prev = dataSet.getEntryForIndex(mXBounds.min);
        cubicPath.moveTo(prev.getX(), prev.getY() * phaseY);
        for (int j = mXBounds.min + 1; j <= mXBounds.range + mXBounds.min; j++) {
            Entry cur = dataSet.getEntryForIndex(j);
            float cpx = (prev.getX() + cur.getX()) / 2f;
            cubicPath.cubicTo(cpx, prev.getY() * phaseY, cpx, cur.getY() * phaseY, cur.getX(), cur.getY() * phaseY);
            prev = cur;
        }
        if (dataSet.isDrawFilledEnabled()) {
            cubicFillPath.reset();
            cubicFillPath.addPath(cubicPath);
            drawCubicFill(mBitmapCanvas, dataSet, cubicFillPath, trans, mXBounds);
        }
        strokeLine(dataSet, cubicPath, trans);
    }

    protected void drawLinear(Canvas c, ILineDataSet dataSet) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        mXBounds.set(mChart, dataSet);
        if (dataSet.isDrawFilledEnabled()) {
            drawLinearFill(c, dataSet, trans, mXBounds);
        }
        strokeLine(dataSet, linePath(dataSet, mXBounds), trans);
    }

    /** Straight segments through the entries within the bounds, in values. */
    private Path linePath(ILineDataSet dataSet, XBounds bounds) {
        Path line = new Path();
        for (int j = bounds.min; j <= bounds.range + bounds.min; j++) {
            Entry e = dataSet.getEntryForIndex(j);
            if (j == bounds.min) {
                line.moveTo(e.getX(), e.getY() * mAnimator.getPhaseY());
            } else {
                line.lineTo(e.getX(), e.getY() * mAnimator.getPhaseY());
            }
        }
        return line;
    }

    private void strokeLine(ILineDataSet dataSet, Path path, Transformer trans) {
        trans.pathValueToPixel(path);
        // One colour for the whole line here; the library colours each segment from the set's
        // colours when it has more than one.
        mRenderPaint.setColor(dataSet.getColor());
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mBitmapCanvas.drawPath(path, mRenderPaint);
    }

    /** Fills from the line down to the fill formatter's position. */
    protected void drawLinearFill(Canvas c, ILineDataSet dataSet, Transformer trans, XBounds bounds) {
        drawCubicFill(c, dataSet, linePath(dataSet, bounds), trans, bounds);
    }

    /** Closes a line's path down to the fill formatter's position and fills it. */
    protected void drawCubicFill(Canvas c, ILineDataSet dataSet, Path spline, Transformer trans, XBounds bounds) {
        float fillMin = dataSet.getFillFormatter().getFillLinePosition(dataSet, mChart);
        spline.lineTo(dataSet.getEntryForIndex(bounds.min + bounds.range).getX(), fillMin);
        spline.lineTo(dataSet.getEntryForIndex(bounds.min).getX(), fillMin);
        spline.close();
        trans.pathValueToPixel(spline);
        Drawable drawable = dataSet.getFillDrawable();
        if (drawable != null) {
            drawFilledPath(c, spline, drawable);
        } else {
            drawFilledPath(c, spline, dataSet.getFillColor(), dataSet.getFillAlpha());
        }
    }

    protected void drawFilledPath(Canvas c, Path filledPath, Drawable drawable) {
        int save = c.save();
        c.clipPath(filledPath);
        drawable.setBounds((int) mViewPortHandler.contentLeft(), (int) mViewPortHandler.contentTop(),
                (int) mViewPortHandler.contentRight(), (int) mViewPortHandler.contentBottom());
        drawable.draw(c);
        c.restoreToCount(save);
    }

    /** The colour's own alpha gives way to fillAlpha. */
    protected void drawFilledPath(Canvas c, Path filledPath, int fillColor, int fillAlpha) {
        // The library restores the paint's style and colour after filling; here they stay set, and
        // strokeLine sets both again.
        mRenderPaint.setStyle(Paint.Style.FILL);
        mRenderPaint.setColor((fillAlpha << 24) | (fillColor & 0xffffff));
        c.drawPath(filledPath, mRenderPaint);
    }

    @Override
    public void drawExtras(Canvas c) {
        drawCircles(c);
    }

    protected void drawCircles(Canvas c) {
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (ILineDataSet set : mChart.getLineData().getDataSets()) {
            if (!set.isVisible() || !set.isDrawCirclesEnabled()) {
                continue;
            }
            mCirclePaintInner.setColor(set.getCircleHoleColor());
            float[] points = visiblePixels(set);
            for (int i = 0; i < points.length; i += 2) {
                mRenderPaint.setColor(set.getCircleColor(i / 2 % set.getCircleColorCount()));
                // Circles are drawn even outside the content area here, while the library skips
                // points outside it.
                c.drawCircle(points[i], points[i + 1], set.getCircleRadius(), mRenderPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    c.drawCircle(points[i], points[i + 1], set.getCircleHoleRadius(), mCirclePaintInner);
                }
            }
        }
    }

    /** Text of each visible entry's value just above it. */
    @Override
    public void drawValues(Canvas c) {
        for (ILineDataSet set : mChart.getLineData().getDataSets()) {
            if (!set.isVisible() || !set.isDrawValuesEnabled()) {
                continue;
            }
            float[] points = visiblePixels(set);
            for (int i = 0; i < points.length; i += 2) {
                Entry e = set.getEntryForIndex(mXBounds.min + i / 2);
                // The raw float text, such as 3.0, is drawn in the value paint's defaults here;
                // the library uses the set's value formatter, text colour and size, and halves the
                // offset when circles are off.
                c.drawText(String.valueOf(e.getY()), points[i], points[i + 1] - set.getCircleRadius() * 1.75f, mValuePaint);
            }
        }
    }

    private float[] visiblePixels(ILineDataSet set) {
        mXBounds.set(mChart, set);
        float[] points = new float[Math.max(0, mXBounds.range + 1) * 2];
        for (int i = 0; i < points.length; i += 2) {
            Entry e = set.getEntryForIndex(mXBounds.min + i / 2);
            points[i] = e.getX();
            points[i + 1] = e.getY() * mAnimator.getPhaseY();
        }
        mChart.getTransformer(set.getAxisDependency()).pointValuesToPixel(points);
        return points;
    }

    /** Remembers where each highlighted entry is drawn, and draws its highlight lines. */
    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        for (Highlight high : indices) {
            ILineDataSet set = mChart.getLineData().getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) {
                continue;
            }
            Entry e = set.getEntryForXValue(high.getX(), high.getY(), DataSet.Rounding.CLOSEST);
            float[] pix = {e.getX(), e.getY() * mAnimator.getPhaseY()};
            mChart.getTransformer(set.getAxisDependency()).pointValuesToPixel(pix);
            high.setDraw(pix[0], pix[1]);
            // Here the set's highlight line width and dash effect are not applied, and entries
            // outside the visible x range are not skipped, as they are in the library.
            mHighlightPaint.setColor(set.getHighLightColor());
            if (set.isVerticalHighlightIndicatorEnabled()) {
                c.drawLine(pix[0], mViewPortHandler.contentTop(), pix[0], mViewPortHandler.contentBottom(), mHighlightPaint);
            }
            if (set.isHorizontalHighlightIndicatorEnabled()) {
                c.drawLine(mViewPortHandler.contentLeft(), pix[1], mViewPortHandler.contentRight(), pix[1], mHighlightPaint);
            }
        }
    }
}
