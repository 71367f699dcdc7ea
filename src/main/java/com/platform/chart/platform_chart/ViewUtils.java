/*
 * Renders a view off screen into a bitmap and returns it as Base64 PNG text: base64Img chains
 * captureView, which measures and draws the view, with bitmapToBase64, which compresses and
 * encodes the result.
 */
package com.platform.chart.platform_chart;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Base64;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ViewUtils {
    static int count;

    static String base64Img(View v, float screenDensity) {

        return bitmapToBase64(captureView(v, screenDensity));

    }
    /**
     * 将bitmap图片转换成base64编码
     */
    private static String bitmapToBase64(Bitmap bitmap) {
        String base64String = null;
        ByteArrayOutputStream baos = null;
        // A null bitmap yields null.
        if (bitmap != null) {
            try {
                baos = new ByteArrayOutputStream();
                // PNG is lossless, so compress ignores the quality of 75.
                bitmap.compress(Bitmap.CompressFormat.PNG, 75, baos);
                baos.flush();
                baos.close();

                // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the
                // compressed bytes; Base64.DEFAULT wraps the text with line breaks.
                byte[] bitmapBytes = baos.toByteArray();
                base64String = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            } catch (IOException e) {
                e.printStackTrace();
            }finally {
                try {
                    if (baos != null) {
                        baos.flush();
                        baos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return base64String;
    }

    static Bitmap captureView(View v, float screenDensity){
        // UNSPECIFIED lets the view report its full desired width, even one wider than its parent.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        //使尺寸生效
        v.measure(w, h);

        //获取视图尺寸,用于生成bitmap
        int width = v.getMeasuredWidth() + (int) (10 * screenDensity);
        // Width adds 10dp (30 px at density 3), but height is the current laid-out height, so the
        // view must already be laid out; createBitmap rejects a zero size.
        int height = v.getHeight();

        //生成bitmap
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        //调整视图位置,和手机上显示的一致
        canvas.translate(-v.getScrollX(), -v.getScrollY());

        //渲染视图到bitmap上
        v.draw(canvas);
        return bitmap;

    }
}
