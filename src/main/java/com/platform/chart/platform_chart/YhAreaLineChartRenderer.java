/*
 * drawCircles and drawCubicBezier each reset the inherited mXBounds from the chart and swap min
 * and max when the span is not positive. Both then share mRenderPaint, and each sets its style and
 * color before use. DataSetImageCache builds circle bitmaps once per data set and reuses them
 * across frames. drawCubicBezier and drawLinearFill build their paths in value coordinates and
 * convert them to pixels only just before drawing.
 */
package com.platform.chart.platform_chart;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.BarLineScatterCandleBubbleRenderer;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.HashMap;
import java.util.List;

/**
 * Line renderer that draws circles from bitmaps cached per data set. It draws no value labels,
 * builds the cubic line from horizontal cubic segments, and fills between a data set and a second line.
 */
public class YhAreaLineChartRenderer extends LineChartRenderer {

    public YhAreaLineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    /**
     * Reused for each entry's X,Y pair, which is converted from values to pixels in place.
     */
    private float[] mCirclesBuffer = new float[2];

    @Override
    protected void drawCircles(Canvas c) {

        // Set before the caches are filled, because fill draws its circles with this shared paint.
        mRenderPaint.setStyle(Paint.Style.FILL);

        float phaseY = mAnimator.getPhaseY();

        mCirclesBuffer[0] = 0;
        mCirclesBuffer[1] = 0;

        List<ILineDataSet> dataSets = mChart.getLineData().getDataSets();
        mImageCaches.keySet().retainAll(dataSets);

        for (int i = 0; i < dataSets.size(); i++) {

            ILineDataSet dataSet = dataSets.get(i);

            if (!dataSet.isVisible() || !dataSet.isDrawCirclesEnabled() || dataSet.getEntryCount() == 0)
                continue;

            // The inner paint's color must be set before fill, which paints holes with it.
            mCirclePaintInner.setColor(dataSet.getCircleHoleColor());

            Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());

            mXBounds.set(mChart, dataSet);
            // swap min and max when the range is not positive
            if(mXBounds.range < 1){
                // For example, min 7 and max 4 give range -3, so the swap yields min 4, max 7 and
                // range 3; equal indices stay at range 0 and draw only that one entry.
                int min = mXBounds.min;
                mXBounds.min = mXBounds.max;
                mXBounds.max = min;
                mXBounds.range = mXBounds.max - mXBounds.min;
            }

            float circleRadius = dataSet.getCircleRadius();
            float circleHoleRadius = dataSet.getCircleHoleRadius();

            boolean isDrawHole = false;
            // A hole is drawn only when enabled and its radius is strictly between 0 and the
            // circle radius.
            if(dataSet.isDrawCircleHoleEnabled() && circleHoleRadius < circleRadius && circleHoleRadius > 0){
                isDrawHole = true;
            }

            boolean isSeparateHole = false;
            // Only the exact hole color 0x112233 switches to a ring cut out of the circle path,
            // which leaves the hole unpainted instead of painting it with the inner paint.
            if(isDrawHole && dataSet.getCircleHoleColor() == 0x112233){
                isSeparateHole = true;
            }


            DataSetImageCache imageCache;
            if(mImageCaches.containsKey(dataSet)){
                imageCache = mImageCaches.get(dataSet);
            }else {
                imageCache = new DataSetImageCache();
                mImageCaches.put(dataSet,imageCache);
            }
            // init reports true only for a new or resized array; changing colors or radii with the
            // same color count keeps the cached images.
            if (imageCache.init(dataSet)) {
                imageCache.fill(dataSet,isDrawHole,isSeparateHole);
            }

            // Walks indices min through min+range inclusive. It stops at a missing entry or at the
            // first point past the right edge, and skips points left of the content or outside it
            // vertically.
            for (int j = mXBounds.min; j <= mXBounds.range + mXBounds.min; j++) {

                Entry e = dataSet.getEntryForIndex(j);

                if (e == null)
                    break;

                mCirclesBuffer[0] = e.getX();
                mCirclesBuffer[1] = e.getY() * phaseY;

                trans.pointValuesToPixel(mCirclesBuffer);

                if (!mViewPortHandler.isInBoundsRight(mCirclesBuffer[0]))
                    break;

                if (!mViewPortHandler.isInBoundsLeft(mCirclesBuffer[0]) || !mViewPortHandler.isInBoundsY(mCirclesBuffer[1]))
                    continue;

                // getBitmap cycles colors by index, so with 3 colors entry 7 uses bitmap 1;
                // offsetting by the radius centers the circle, which fill draws at (radius,
                // radius).
                Bitmap bitmap = imageCache.getBitmap(j);
                if(bitmap != null){
                    c.drawBitmap(bitmap,mCirclesBuffer[0]-circleRadius,mCirclesBuffer[1]-circleRadius,null);
                }
            }
        }

    }

    @Override
    public void drawValues(Canvas c) {

    }

    @Override
    protected void drawCubicBezier(ILineDataSet dataSet) {

        float phaseY = mAnimator.getPhaseY();

        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());

        mXBounds.set(mChart, dataSet);

        cubicPath.reset();

        // swap min and max when the range is not positive
        if(mXBounds.range < 1){
            int min = mXBounds.min;
            mXBounds.min = mXBounds.max;
            mXBounds.max = min;
            mXBounds.range = mXBounds.max - mXBounds.min;
        }

        // Needs at least two entries in the window; a zero range leaves cubicPath empty.
        if (mXBounds.range >= 1) {

            Entry prev = dataSet.getEntryForIndex(mXBounds.min);
            Entry cur = prev;

            // let the spline start
            cubicPath.moveTo(prev.getX(), prev.getY() * phaseY);

            for (int j = mXBounds.min + 1; j <= mXBounds.range + mXBounds.min; j++) {

                prev = cur;
                cur = dataSet.getEntryForIndex(j);

                // For prev (0, 10) and cur (4, 20) at phase 1 this gives cubicTo(2, 10, 2, 20, 4,
                // 20).
                final float cpx = prev.getX() + (cur.getX() - prev.getX()) / 2.0f;

                final float curX = cur.getX();
                final float curY = cur.getY() * phaseY;
                // Cubic segment to the current point, with both control X values at the midpoint
                // of the two X values, so the curve leaves and meets each point level.
                cubicPath.cubicTo(cpx, prev.getY() * phaseY, cpx, curY, curX, curY);

            }
        }

        // if filled is enabled, draw the fill
        if (dataSet.isDrawFilledEnabled()) {

            // The fill path is copied while cubicPath is still in value coordinates; cubicPath is
            // converted to pixels only below.
            cubicFillPath.reset();
            cubicFillPath.addPath(cubicPath);

            drawCubicFill(mBitmapCanvas, dataSet, cubicFillPath, trans, mXBounds);
        }

        mRenderPaint.setColor(dataSet.getColor());

        mRenderPaint.setStyle(Paint.Style.STROKE);

        trans.pathValueToPixel(cubicPath);

        mBitmapCanvas.drawPath(cubicPath, mRenderPaint);

        mRenderPaint.setPathEffect(null);
    }

    @Override
    protected void drawLinearFill(Canvas c, ILineDataSet dataSet, Transformer trans, BarLineScatterCandleBubbleRenderer.XBounds bounds) {
        // The data set's fill formatter must be an AreaFillFormatter, which supplies both the
        // fallback Y and the second line; any other formatter throws ClassCastException.
        AreaFillFormatter formatter = (AreaFillFormatter)dataSet.getFillFormatter();
        float fillLineYPos = formatter.getFillLinePosition(dataSet,mChart);
        Path filled = generateFilledPath(c,dataSet,fillLineYPos,formatter.getFillLineDataSet(),trans,bounds);
        Drawable drawable = dataSet.getFillDrawable();
        // generateFilledPath works in value coordinates, so the path is converted before drawing;
        // a fill drawable takes precedence over the fill color and alpha.
        trans.pathValueToPixel(filled);
        if (drawable != null) {
            drawFilledPath(c, filled, drawable);
        } else {
            drawFilledPath(c, filled, dataSet.getFillColor(), dataSet.getFillAlpha());
        }
    }
    private  Path generateFilledPath(Canvas c, ILineDataSet fillLine, float fillMin, ILineDataSet anotherLine, Transformer transformer, BarLineScatterCandleBubbleRenderer.XBounds bounds){

        // Points of the two lines are paired by entry index, not by X value.
        int dataSetIndex = bounds.min;

            float phaseY = mAnimator.getPhaseY();
            Path filled = new Path();
            // The outline starts at the first X on the other line's Y, or at fillMin when the
            // other line has no entry there, then rises to the fill line; missing fill-line
            // entries are skipped along the upper edge.
            Entry e1 = fillLine.getEntryForIndex(dataSetIndex);
            Entry anotherEntry = anotherLine.getEntryForIndex(dataSetIndex);
            //设置起始点
            if (e1 != null) {
                if (anotherEntry != null) {
                    filled.moveTo(e1.getX(), anotherEntry.getY() * phaseY);
                } else {
                    filled.moveTo(e1.getX(), fillMin);
                }
                //连接fillLine的Y值
                filled.lineTo(e1.getX(), e1.getY() * phaseY);

            }
            //上边界
            //连接顶点列表
            for (int j = bounds.min + 1; j <= bounds.range + bounds.min; j++) {
                e1 = fillLine.getEntryForIndex(j);
                if (e1 == null) continue;
                filled.lineTo(e1.getX(), e1.getY() * phaseY);
            }
            //连接最后的点
            Entry e2 = fillLine.getEntryForIndex(bounds.range + bounds.min);//fillLine
            anotherEntry = anotherLine.getEntryForIndex(bounds.range + bounds.min);//fillLineForm

            // The outline drops at the last X to the other line, or to fillMin; unlike every other
            // point, fillMin is not scaled by the Y phase.
            if (e2 != null) {
                if (anotherEntry != null) {
                    filled.lineTo(e2.getX(), anotherEntry.getY() * phaseY);//连接fillForm的Y值
                } else {
                    filled.lineTo(e2.getX(), fillMin);//直接连接fillMin
                }
            }
            //下边界
            for (int j = bounds.range + bounds.min ; j > bounds.min ; j--) {
                // The lower edge runs back along the other line's own X values down to index
                // min+1, and close returns to the start; for min 0 and range 2 the outline visits
                // fill points 0, 1, 2, then other-line points 2, 2, 1.
                e1 = anotherLine.getEntryForIndex(j);
                if (e1 == null) continue;
                filled.lineTo(e1.getX(), e1.getY() * phaseY);
            }

            filled.close();
            return filled;
    }
    /**
     * One cache per data set object. drawCircles drops the caches of data sets no longer drawn.
     */
    private HashMap<IDataSet,DataSetImageCache> mImageCaches = new HashMap<>();
    private class DataSetImageCache{
        /**
         * Holds one bitmap per circle color; init allocates the array and fill draws into it.
         */
        private Bitmap[] circleBitmaps = null;
        private Path mCirclePathBuffer;
        public DataSetImageCache(){
            mCirclePathBuffer = new Path();
        }
        protected void fill(ILineDataSet dataSet,boolean drawInner,boolean separateHole){
             // Expects init to have sized circleBitmaps to this same count.
             int size = dataSet.getCircleColorCount();

             float radius = dataSet.getCircleRadius();
             float holeRadius = dataSet.getCircleHoleRadius();

            for (int i = 0; i < size; i++) {
                Bitmap.Config conf = Bitmap.Config.ARGB_4444; // see other conf types
                // The side length is 2.1 radii truncated, so radius 4 gives 8 px (from 8.4).
                Bitmap bitmap = Bitmap.createBitmap((int) (radius*2.1),(int)(radius*2.1), conf); // this creates a MUTABLE bitmap

                Canvas canvas = new Canvas(bitmap);
                circleBitmaps[i] = bitmap;
                mRenderPaint.setColor(dataSet.getCircleColor(i));
                if(separateHole){
                    mCirclePathBuffer.reset();
                    mCirclePathBuffer.addCircle(radius,radius,radius, Path.Direction.CW);
                    // The hole circle runs counter-clockwise, so the default winding fill leaves
                    // it empty.
                    mCirclePathBuffer.addCircle(radius,radius,holeRadius, Path.Direction.CCW);

                    canvas.drawPath(mCirclePathBuffer,mRenderPaint);
                }else{
                    canvas.drawCircle(radius, radius, radius, mRenderPaint);
                    if (drawInner) {
                        canvas.drawCircle(radius, radius, holeRadius, mCirclePaintInner);
                    }
                }

            }
        }
        protected Bitmap getBitmap(int index){

            return circleBitmaps[index%circleBitmaps.length];
        }
        /**
         * Returns true when the array was just created or resized for a new color count, telling
         * the caller to redraw the bitmaps.
         */
        protected boolean init(ILineDataSet dataSet){
            int size = dataSet.getCircleColorCount();
            boolean changed = false;

            if (circleBitmaps == null) {
                circleBitmaps = new Bitmap[size];
                changed = true;
            } else if (circleBitmaps.length != size) {
                circleBitmaps = new Bitmap[size];
                changed = true;
            }

            return changed;
        }
    }
}
