/*
 * Draws a chart highlight marker. refreshContent writes the entry's y value and `suffix` into the
 * text view and turns the help icon on when the entry's HashMap data holds a true Boolean under
 * "warningLow" or "warningHigh". draw then paints a rounded box with a small triangular arrow,
 * below the touch point when there is no room above it and above it otherwise, renders the
 * inflated layout inside, and adds the icon bitmap at the right. draw stores the box's left, top
 * and width, and getX, getY and width() return them, so those values describe the most recent
 * draw.
 */
package com.platform.chart.platform_chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.HashMap;

public class YhMakerView extends MarkerView {


    private final int DEFAULT_INDICATOR_COLOR = 0xFFFD9138;
    /**
     * Field initializers run after the MarkerView constructor, so getResources() is already usable
     * in dp2px here.
     */
    private final int ARROW_HEIGHT = dp2px(4 );
    private final int ARROW_WIDTH = dp2px(8);
    private final float ARROW_OFFSET = dp2px(0);
    private final float BG_CORNER = dp2px(2);
    private final TextView tvContent;
    /**
     * Appended directly after the formatted number, with no separator.
     */
    public String suffix = "";
    /**
     * Set by refreshContent and read by draw, where it widens the box for the icon.
     */
    private boolean showHelpIcon = false;
    private Drawable helpDrawable;
    private Bitmap bitmapForDot;
    private int bitmapWidth;
    private int bitmapHeight;

    /**
     * The last entry passed to refreshContent.
     */
    public Entry currentEntry;

    /**
     * Width of the box from the last draw, including the icon space; 0 before the first draw.
     */
    public float width() {
        return _mWidth;
    }

    public YhMakerView(Context context) {
        super(context, R.layout.layout_for_custom_marker_view);
        tvContent = findViewById(R.id.tvContent);
        helpDrawable = getResources().getDrawable(R.drawable.icon_help_white);

        bitmapForDot = BitmapFactory.decodeResource(getResources(), R.drawable.icon_help_white);
         bitmapWidth = bitmapForDot.getWidth();
        bitmapHeight = bitmapForDot.getHeight();
    }

    /**
     * Converts dp to pixels using the display density and truncates; for example, 4 dp at density
     * 2.0 gives 8 px.
     */
    private int dp2px(int i){
        DisplayMetrics metric = getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, i, metric);
    }
    @SuppressLint("WrongConstant")
    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        Paint paint;
        Paint paintForWhite;
        // With no chart attached, it uses MarkerView's default drawing, and _mX, _mY and _mWidth
        // keep their old values.
        if(this.getChartView() == null){
            super.draw(canvas, posX, posY);
            return;
        }else {
            paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);
            paint.setColor(ColorUtils.primaryColor());

            paintForWhite = new Paint();
            paintForWhite.setStyle(Paint.Style.FILL);
            paintForWhite.setAntiAlias(true);
            paintForWhite.setColor(ColorUtils.primaryColor());
        }

        // The measured size of the inflated layout, as laid out by refreshContent.
        float mWidth = getWidth();
        float mHeight = getHeight();
        float zWidth = mWidth;

        if(showHelpIcon){
            // Adds the icon's bitmap width plus 12 px so the icon fits at the right edge.
            zWidth += bitmapWidth + 12;
        }

        float zHeight = mHeight + ARROW_HEIGHT+ARROW_OFFSET;


        int saveId = canvas.save();
        canvas.translate(posX, posY);
        Path path = new Path();

        // Not enough room above posY, so the box goes below with the arrow pointing up. Example:
        // mHeight 60, arrow 8, bitmapHeight 40 gives a threshold of 88; for posY 50 the origin
        // moves to posY+80, the box spans posY+20..posY+80 and the arrow tip is at posY+12.
        if(posY < zHeight+bitmapHeight/2f){
            canvas.translate(0, zHeight+bitmapHeight/2f - dp2px(4 ));
            path.moveTo(0, -(ARROW_HEIGHT+mHeight));
            path.lineTo(ARROW_WIDTH/2f, -(mHeight-BG_CORNER) );
            path.lineTo(-ARROW_WIDTH/2f, -(mHeight-BG_CORNER) );
            path.lineTo(0, -(ARROW_HEIGHT+mHeight));
            RectF bgRF = new RectF(-zWidth/2f, -mHeight, zWidth/2f, 0);

            canvas.drawPath(path, paint);
            canvas.drawRoundRect(bgRF, BG_CORNER, BG_CORNER, paintForWhite);
            // Moves the origin to the box's top-left so the layout drawn next lands inside the
            // box.
            canvas.translate(-zWidth/2f, -mHeight);
        }else{
            canvas.translate(0, -zHeight-bitmapHeight/2f + dp2px(4 ));

            path.moveTo(0, ARROW_HEIGHT+mHeight);
            path.lineTo(ARROW_WIDTH/2f, mHeight-BG_CORNER );
            path.lineTo(-ARROW_WIDTH/2f, mHeight-BG_CORNER );
            path.lineTo(0, ARROW_HEIGHT+mHeight);
            RectF bgRF = new RectF(-zWidth/2f, 0, zWidth/2f, mHeight);

            canvas.drawPath(path, paint);
            canvas.drawRoundRect(bgRF, BG_CORNER, BG_CORNER, paintForWhite);
            // Same origin shift for the box above posY; the box's top is already at the current
            // origin.
            canvas.translate(-zWidth/2f, 0);
        }
        // getX and getY return these: the top-left corner of the background, above or below posY.
        _mX = posX - zWidth/2f;
        _mY = posY < zHeight+bitmapHeight/2f ? posY + zHeight+bitmapHeight/2f - dp2px(4 ) - mHeight : posY - zHeight-bitmapHeight/2f + dp2px(4 );
        _mWidth = zWidth;

        // Renders the marker layout itself at the translated origin.
        draw(canvas);
        if(showHelpIcon)
        canvas.drawBitmap(bitmapForDot, zWidth - bitmapWidth - 18, 15, null);
        // Undoes every translate above so later chart drawing is not shifted.
        canvas.restoreToCount(saveId);
    }

    float _mX;
    @Override
    public float getX() {
        return _mX;
    }

    float _mY;
    @Override
    public float getY() {
        return _mY;
    }

    float _mWidth;

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        float value = e.getY();
        // Whole values print without decimals, others with one rounded decimal; for example, 12.0
        // gives "12" and 12.34 gives "12.3", each followed by suffix.
        String showText = value == (int) value ? String.format("%.0f%s", value, suffix) : String.format("%.1f%s", value, suffix);
        // Reset on every entry so an earlier warning does not carry over; missing or non-Boolean
        // values leave it off.
        showHelpIcon = false;
        if (e.getData() instanceof HashMap) {
            HashMap hashMap = (HashMap) e.getData();

            Object isLowObject = hashMap.get("warningLow");
            if( isLowObject instanceof Boolean ){
                if((Boolean)isLowObject) showHelpIcon = true;
            }
            Object isHighObject = hashMap.get("warningHigh");
            if( isHighObject instanceof Boolean ){
                if((Boolean)isHighObject) showHelpIcon = true;
            }
        }
        if(!showHelpIcon)
            tvContent.setCompoundDrawables(null,null,null,null);
        else
            tvContent.setCompoundDrawables(null,null,helpDrawable,null);

        tvContent.setText(showText);
        currentEntry = e;
        // Lets MarkerView re-measure and lay out the view for the new text and drawable.
        super.refreshContent(e, highlight);
    }
}
