/*
 * Replaces the library's single-tap handling on a line chart, so a tap can hit the marker view,
 * set a highlight or clear it. A tap inside the shown marker reports the marker's entry through
 * touchInterface. Otherwise the nearest highlight is kept only when the tap lands within 50dp of
 * its point. showMarkView and the inherited mLastHighlighted carry state between taps, and density
 * must be set to the screen density for the check to be in dp. Every path returns false.
 */
package com.platform.chart.platform_chart;

import android.graphics.Matrix;
import android.util.Log;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.listener.BarLineChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;

public class YhLineChartTouchListener extends BarLineChartTouchListener{

    public YhLineChartTouchListener(BarLineChartBase<? extends BarLineScatterCandleBubbleData<? extends IBarLineScatterCandleBubbleDataSet<? extends Entry>>> chart, Matrix touchMatrix, float dragTriggerDist) {
        super(chart, touchMatrix, dragTriggerDist);
    }
    /**
     * True while a highlight set by this listener is shown, which enables the marker hit test.
     */
    boolean showMarkView = false;
    @Override
    public boolean onSingleTapUp(MotionEvent e) {

        mLastGesture = ChartGesture.SINGLE_TAP;

        OnChartGestureListener l = ((BarLineChartBase) mChart).getOnChartGestureListener();

        if (l != null) {
            l.onChartSingleTapped(e);
        }

        if (!((BarLineChartBase) mChart).isHighlightPerTapEnabled()) {
            return false;
        }

        // Computed before the marker check, but used only when the tap misses the marker.
        Highlight h = ((BarLineChartBase) mChart).getHighlightByTouchPoint(e.getX(),
                e.getY());

        // a tap inside the shown marker view reports the marker's entry
        if(showMarkView){
            YhMakerView markerView = (YhMakerView) ((BarLineChartBase) mChart).getMarker();
            float x = e.getX();
            float y = e.getY();
            float markX = markerView.getX();
            float markY = markerView.getY();
            float markRight = markX + markerView.width();
            float markBottom = markY + markerView.getHeight();
            if(x>=markX && x<=markRight && y>=markY && y<=markBottom){
                if(touchInterface != null && markerView.currentEntry != null){
                    touchInterface.clickMarkView(markerView.currentEntry);
                }
                // The chart is refreshed without clearing the highlight, so showMarkView stays
                // true.
                Log.d("chart","disable highlight");
                ((BarLineChartBase) mChart).notifyDataSetChanged();
                return false;
            }

        }

        // Tapping empty space, or the already highlighted point again, clears the highlight.
        if (h == null || h.equalTo(mLastHighlighted) ) {

            Log.d("chart","no highlight");
            ((BarLineChartBase) mChart).highlightValue(null, true);
            ((BarLineChartBase) mChart).notifyDataSetChanged();
            mLastHighlighted = null;
            showMarkView = false;
        } else {
            float xPos = h.getXPx();
            float yPos = h.getYPx();
            float x = e.getX();
            float y = e.getY();
            // Straight-line pixel distance: a highlight at (100, 200) and a tap at (130, 240) give
            // 50.
            float distance = (float) Math.sqrt(Math.pow(xPos - x ,2)+Math.pow(yPos - y ,2));
            Log.d("chart",String.format("x(%.0f %.0f) y(%.0f %.0f), distance(%s)",xPos,x,yPos,y,distance));
            // The threshold is 50dp, so with density 3 a tap more than 150 px away clears the
            // highlight and hides the marker.
            if(distance > 50*density){
                // Passing true to highlightValue also notifies the chart's value-selected
                // listener.
                Log.d("chart","distance > 50dp");
                ((BarLineChartBase) mChart).highlightValue(null, true);
                mLastHighlighted = null;
                showMarkView = false;
                return false;
            }else {
                ((BarLineChartBase) mChart).highlightValue(h, true);
                ((BarLineChartBase) mChart).notifyDataSetChanged();
                mLastHighlighted = h;
                showMarkView = true;
            }


        }

        return false;
    }

    public YhLineChartTouchInterface touchInterface;
    public void setOnClickMakeViewListener(YhLineChartTouchInterface touchInterface){
        this.touchInterface = touchInterface;
    }

    /**
     * Multiplier for the 50dp threshold; left at 1, the threshold is 50 px.
     */
    float density = 1;
}
