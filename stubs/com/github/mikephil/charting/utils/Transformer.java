// Stand-in for MPAndroidChart (a chart library that no registry here serves): only the members
// that the chart plug-in calls, doing the work that it relies on.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.Path;

/**
 * Maps values to pixels: values into the content size, then the touch matrix, then the content
 * offset; and pixels back to values.
 */
public class Transformer {
    protected Matrix mMatrixValueToPx = new Matrix();
    protected Matrix mMatrixOffset = new Matrix();
    protected ViewPortHandler mViewPortHandler;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    /** The value range that fills the content; y grows upwards. */
    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        mMatrixValueToPx.reset();
        mMatrixValueToPx.postTranslate(-xChartMin, -yChartMin);
        // A delta of 0 gives an infinite scale here; the library sets such a scale to 0.
        mMatrixValueToPx.postScale(mViewPortHandler.contentWidth() / deltaX, -mViewPortHandler.contentHeight() / deltaY);
    }

    /** Value 0 at the content's bottom left. */
    public void prepareMatrixOffset() {
        mMatrixOffset.reset();
        mMatrixOffset.postTranslate(mViewPortHandler.offsetLeft(), mViewPortHandler.getChartHeight() - mViewPortHandler.offsetBottom());
    }

    public Matrix getValueToPixelMatrix() {
        Matrix matrix = new Matrix(mMatrixValueToPx);
        matrix.postConcat(mViewPortHandler.getMatrixTouch());
        matrix.postConcat(mMatrixOffset);
        return matrix;
    }

    /** x, y pairs in place. */
    public void pointValuesToPixel(float[] pts) {
        mMatrixValueToPx.mapPoints(pts);
        mViewPortHandler.getMatrixTouch().mapPoints(pts);
        mMatrixOffset.mapPoints(pts);
    }

    public void pathValueToPixel(Path path) {
        path.transform(mMatrixValueToPx);
        path.transform(mViewPortHandler.getMatrixTouch());
        path.transform(mMatrixOffset);
    }

    /** The values at a pixel, as {x, y}. */
    public float[] getValuesByTouchPoint(float x, float y) {
        float[] pts = {x, y};
        Matrix inverse = new Matrix();
        getValueToPixelMatrix().invert(inverse);
        inverse.mapPoints(pts);
        return pts;
    }
}
