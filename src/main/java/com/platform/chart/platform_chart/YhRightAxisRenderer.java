/*
 * Replaces the y-axis labels with the titles from a PercentInfo array once one is passed to
 * update; without one, it behaves like the base renderer. getTransformedPositions gives each title
 * a value-space y, either its own y or, when a line data set has the same label, that set's value
 * interpolated at the chart's highest visible x, and then converts the values to pixels.
 * drawYLabels reads those pixels at odd indices, drops labels too close to the previous one, and
 * reports the first label's position through the callback. A callback must be registered with
 * listenIconPosition before labels are drawn from percents. dataSetsByTitle caches title lookups
 * until the next update.
 */
package com.platform.chart.platform_chart;

import android.graphics.Canvas;
import android.graphics.Point;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class YhRightAxisRenderer extends YAxisRenderer {
    public YhRightAxisInterface callbackInterface;
    LineChart mChart;
    public YhRightAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans, LineChart chart) {
        super(viewPortHandler, yAxis, trans);
        mChart = chart;
    }
    public PercentInfo[] percents;
    @Override
    protected void drawYLabels(Canvas c, float fixedPosition, float[] positions, float offset) {
        if(percents==null) {
            super.drawYLabels(c, fixedPosition, positions, offset);
            return;
        }
        int length = percents.length;

        // skip labels that would overlap the previously drawn one
        float minSpace = mAxisLabelPaint.getTextSize()*0.6f;
        // -1 marks that no label has been drawn yet, so the first label is never skipped.
        float previousY = -1;
        for (int i = 0; i < length; i++) {
            String text = percents[i].title;

            float y = positions[i * 2 + 1] + offset;
            // For example, a text size of 30 px gives minSpace 18; after a label at y=100, one at
            // y=110 is skipped.
            if(previousY != -1 && Math.abs(y - previousY) < minSpace){
                continue;
            }
            previousY = y;
            // Only the first title reports its position, moved down 14 px from its text baseline.
            if(i == 0){
                callbackInterface.updateHelpIconPosition(new Point((int)fixedPosition,(int) y + 12+2));
            }
            c.drawText(text, fixedPosition, y, mAxisLabelPaint);
        }
    }
    /**
     * Reused for every data set so no bounds object is allocated per draw.
     */
    XBounds mXBounds = new XBounds();

    HashMap<String,ILineDataSet> dataSetsByTitle = new HashMap<>();

    @Override
    protected float[] getTransformedPositions() {
        if(percents==null) {
            return super.getTransformedPositions();
        }
        // Reallocated only when the number of titles changes.
        if (mGetTransformedPositionsBuffer.length != percents.length * 2) {
            mGetTransformedPositionsBuffer = new float[percents.length * 2];
        }
        float[] positions = mGetTransformedPositionsBuffer;

        for (int i = 0; i < positions.length; i = i + 2) {
            // only fill y values, x values are not needed for y-labels
            positions[i + 1] = percents[i/2].y;
            String title = percents[i/2].title;
            // A cached match skips the scan of the chart's data sets.
            ILineDataSet dataSet = dataSetsByTitle.get(title);
            if (dataSet == null) {
                List<ILineDataSet> dataSets = mChart.getLineData().getDataSets();
                // Scans from the last data set down to index 1; when several labels match, the one
                // at the lowest index visited is kept.
                for (int k = dataSets.size()-1;k>0;k--) {
                    ILineDataSet newDataSet = dataSets.get(k);
                    if (Objects.equals(newDataSet.getLabel(), title)) {
                        dataSetsByTitle.put(title, newDataSet);
                        dataSet = newDataSet;
                    }
                }
            }
            if(dataSet != null){
                // Computes the visible entry index range from the chart's current zoom and
                // animation.
                mXBounds.set(mChart, dataSet, mChart.getAnimator());
                int vb = mXBounds.min + mXBounds.range ;
                float endX = mChart.getHighestVisibleX();
                // vb>0 keeps vb-1 valid and vb < count keeps vb in range; otherwise the
                // PercentInfo y stays.
                if (vb>0 && vb < dataSet.getEntryCount()) {
                    // interpolate the value at the right edge of the visible range
                    Entry entry = dataSet.getEntryForIndex(vb ); // get the last visible one
                    Entry entry2 = dataSet.getEntryForIndex(vb - 1); // the one before it
                    // Linear interpolation fraction; for example, x values 4 and 6 with endX 5
                    // give d=0.5, so y values 10 and 20 give 15.
                    float d = (endX - entry2.getX()) / (entry.getX() - entry2.getX());
                    positions[i + 1] =  entry.getY() - entry2.getY() ;
                    positions[i + 1] *= d ;
                    positions[i + 1] += entry2.getY() ;
                }
            }
        }

        // Converts the value pairs to pixels in place; drawYLabels uses only the y results.
        mTrans.pointValuesToPixel(positions);
        return positions;
    }

    public void listenIconPosition(YhRightAxisInterface <Point> callbackInterface) {
        this.callbackInterface = callbackInterface;
    }
    /**
     * Clearing the cache makes titles bind again to the data sets present at the next draw.
     */
    public void update(PercentInfo [] data){
        percents = data;
        dataSetsByTitle.clear();
    }

}
