/*
 * Hosts a Flutter platform view that shows an MPAndroidChart line chart inside a white
 * FrameLayout, with a help icon laid over it. Dart drives it through a method channel keyed by the
 * view id, and it reports back over a matching event channel: help-icon taps, marker taps and the
 * current zoom/pan matrix. Chart data is parsed on a private background thread and then posted to
 * the UI thread, where setEntriesData builds the area band, the dashed lines and the main series.
 * Axis ranges, label counts and flags stored by configChartView are read later by setEntriesData,
 * the gesture listener and the x-axis formatter. Range changes therefore show only when the next
 * data set is applied.
 */
package com.platform.chart.platform_chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance serves a single view id as the view itself, the method-call handler and the event
 * stream handler.
 */
public class PlatformChartView implements PlatformView, MethodChannel.MethodCallHandler, EventChannel.StreamHandler {

    private MethodChannel methodChannel;
    private EventChannel eventChannel;
    /**
     * Null until Dart starts listening and again after onCancel, so every sender checks it first
     * and silently drops events when it is null.
     */
    private EventChannel.EventSink eventSink;

    ImageView helpIcon;
    FrameLayout fl;
    YhMakerView markerView;
    LineChart mChart;
    YhAreaLineChartRenderer lineChartRenderer;
    YhXAxisRenderder xAxisRenderer;
    YhRightAxisRenderer rightAxisRenderer;//右轴的指示图形
    Context context;
    Handler handler;
    /**
     * Exists only to run parseAndPostChartData off the UI thread. It is quit in dispose.
     */
    HandlerThread handlerThread;

    private String birthday;
    /**
     * The x range is applied to the axis in setEntriesData, and currentXAxisMin is also the first
     * fixed label position in CDC mode.
     */
    private float currentXAxisMin;
    private float currentXAxisMax;
    /**
     * The configured y range is applied on every data load and restored whenever the user zooms
     * back out to scale 1.
     */
    private float currentYAxisMin;
    private float currentYAxisMax;
    /**
     * The x label count from config, kept so the gesture listener can reapply it with or without
     * forcing.
     */
    private int labelCount;
    /**
     * "CDC" switches to fixed x label positions, and "WHO_SD" keeps the help icon hidden after
     * data loads.
     */
    private String curveType;

    /**
     * Both flags steer the x-axis value formatter built in setXAxis.
     */
    private boolean isDateTime = true;
    private boolean unitIsYear = false;
    private boolean enableTooltip = true;

    /**
     * Converts Dart's logical-pixel pan distances to device pixels, and is passed to the image
     * export.
     */
    private float mDensity = 1.0f;
    /**
     * Spacing of left-axis labels, used to derive how many y labels to force.
     */
    private float granularityY = 1f;
    private YhDataSource dataSource = YhDataSource.UNKNOWN;

    /**
     * Both matrix fields stay null until a scaleChart call carrying "saveMatrix" arrives, and a
     * scale request before that finds lastMatrix null.
     */
    Matrix touchMatrix;

    Matrix lastMatrix;

    public PlatformChartView(Context context, BinaryMessenger messenger, int id, Map<String, Object> params) {
        Log.d("on init", "创建一个View");
        this.context = context;
        fl = new FrameLayout(context);
        fl.setBackgroundColor(Color.WHITE);

        // The background looper is started before the channels are registered, so a setChartData
        // arriving at any time has a thread to post to.
        handlerThread = new HandlerThread("platform.chart.view");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());

        // Suffixing the channel names with the view id keeps several charts on screen from
        // receiving each other's calls.
        methodChannel = new MethodChannel(messenger, "platform.chart.view/" + id);
        methodChannel.setMethodCallHandler(this);
        eventChannel = new EventChannel(messenger, "platform.chart.view.event/" + id);
        eventChannel.setStreamHandler(this);

        // This local chart shadows the field until the assignment further down, so the setup
        // helpers receive it as a parameter.
        LineChart mChart = new LineChart(context);
        mChart.getDescription().setEnabled(false);
        mChart.setTouchEnabled(true);
        mChart.setDragEnabled(true);
        mChart.setAutoScaleMinMaxEnabled(true);
        mChart.setDragDecelerationEnabled(true);
        // A very low friction coefficient makes a fling stop almost immediately after the finger
        // lifts.
        mChart.setDragDecelerationFrictionCoef(0.01f);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setBorderWidth(0.5f);
        mChart.setBorderColor(ColorUtils.cE0());
        mChart.setDrawBorders(true);
        mChart.setPinchZoom(false);

        // The marker must exist before configChartView runs, because that method writes the unit
        // suffix into markerView.
        markerView = new YhMakerView(context);
        markerView.setChartView(mChart);
        markerView.setBackgroundColor(Color.TRANSPARENT);
        configChartView(mChart, params, true);
        mChart.setMarker(markerView);

        // The custom renderers replace the library defaults, and the x-axis renderer maps values
        // through the left-axis transformer.
        lineChartRenderer = new YhAreaLineChartRenderer(mChart, mChart.getAnimator(), mChart.getViewPortHandler());
        xAxisRenderer = new YhXAxisRenderder(mChart.getViewPortHandler(), mChart.getXAxis(), mChart.getTransformer(YAxis.AxisDependency.LEFT));

        mChart.setRenderer(lineChartRenderer);
        mChart.setXAxisRenderer(xAxisRenderer);

        // setYAxis also creates rightAxisRenderer, which setEntriesData needs whenever dashed
        // lines are present.
        setYAxis(mChart);
        setXAxis(mChart);

        // Dragging pans the chart instead of moving the highlight, so the marker only changes on a
        // tap.
        mChart.setHighlightPerDragEnabled(false);
        mChart.setOnChartGestureListener(listener);

        mChart.setBackgroundColor(Color.WHITE);

        mChart.setNoDataText("");

        mChart.invalidate();

        mDensity = this.context.getResources().getDisplayMetrics().density;

        // Extra right and bottom padding around the plot area, on top of the library's automatic
        // offsets.
        mChart.setExtraOffsets(0, 0, 10, 8);

        this.mChart = mChart;

        this.helpIcon = new ImageView(context);
        helpIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        helpIcon.setImageResource(R.drawable.charts_icon_help_black);
        helpIcon.setOnClickListener(this::onHelpIconClicked);
        // The icon image starts fully transparent and becomes visible only after data is applied.
        helpIcon.setImageAlpha(0);
        helpIcon.setBackgroundColor(Color.WHITE);
        helpIcon.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // The chart is added first so that the help icon draws above it in the FrameLayout.
        fl.addView(mChart);
        fl.addView(helpIcon);

        // Replaces the chart's default touch handling, and the density value lets the listener
        // work in device pixels.
        YhLineChartTouchListener touchListener = new YhLineChartTouchListener(mChart, mChart.getViewPortHandler().getMatrixTouch(),  3f);
        touchListener.density = mDensity;
        mChart.setOnTouchListener(touchListener);
        // Marker taps come back here together with the tapped entry.
        touchListener.setOnClickMakeViewListener(entity -> this.onMaskViewClicked(touchListener, entity));
    }

    /**
     * Only onChartScale does anything. scaleChart and translatedChart also call it directly with a
     * null event, so its logic runs after every programmatic zoom or pan.
     */
    final OnChartGestureListener listener = new OnChartGestureListener() {

        // Forcing places exactly labelCount evenly spaced labels; without forcing, the library may
        // round the positions to nicer values.
        private void resetXAxisLabelCount(boolean force) {
            mChart.getXAxis().setLabelCount(labelCount, force);
        }

        // Skipped when no positive y range has been configured. Otherwise it reapplies the current
        // left-axis count with the new force flag.
        private void resetLeftAxisLabelCount(boolean force) {
            if (currentYAxisMax - currentYAxisMin > 0) {
                int labelCount = mChart.getAxisLeft().getLabelCount();
                mChart.getAxisLeft().setLabelCount(labelCount, force);
            }
        }

        @Override
        public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

        }

        @Override
        public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        }

        @Override
        public void onChartLongPressed(MotionEvent me) {

        }

        @Override
        public void onChartDoubleTapped(MotionEvent me) {

        }

        @Override
        public void onChartSingleTapped(MotionEvent me) {

        }

        @Override
        public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

        }

        @Override
        public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
            // The matrix is posted before the axes change, so Dart always learns the new scale and
            // translation.
            postChartMatrix();
            Matrix mMatrixTouch = mChart.getViewPortHandler().getMatrixTouch();
            float[] points = new float[9];
            mMatrixTouch.getValues(points);
            // A scale of 1.0 or less means fully zoomed out, so the fixed configured y range and
            // forced labels come back; at 2.5, for example, the bounds reset and auto-scaling fits
            // the visible points.
            if (points[Matrix.MSCALE_X] <= 1.0) {
                //还原初始值；
                mChart.getAxisLeft().setAxisMinimum(currentYAxisMin);
                mChart.getAxisLeft().setAxisMaximum(currentYAxisMax);
                mChart.getAxisRight().setAxisMinimum(currentYAxisMin);
                mChart.getAxisRight().setAxisMaximum(currentYAxisMax);
                resetXAxisLabelCount(true);
                resetLeftAxisLabelCount(true);
            } else {
                mChart.getAxisLeft().resetAxisMinimum();
                mChart.getAxisLeft().resetAxisMaximum();
                mChart.getAxisRight().resetAxisMinimum();
                mChart.getAxisRight().resetAxisMaximum();
                resetXAxisLabelCount(false);
                resetLeftAxisLabelCount(false);
            }
        }

        @Override
        public void onChartTranslate(MotionEvent me, float dX, float dY) {
        }

    };

    /**
     * Sends a map with method "clickHelpIcon" and no argument.
     */
    private void onHelpIconClicked(View view) {
        if (eventSink == null) {
            return;
        }
        Map<String, Object> callback = new HashMap<>();
        callback.put("method", "clickHelpIcon");
        eventSink.success(callback);
    }

    /**
     * Forwards a tap only while the marker is showing. It reads the warning flags from the map
     * that setEntriesData attaches to main-line entries.
     */
    private void onMaskViewClicked(YhLineChartTouchListener touchListener, Entry entity) {
        if (!touchListener.showMarkView) {
            return;
        }
        if (eventSink == null) {
            return;
        }
        Map<String, Object> callback = new HashMap<>();
        callback.put("method", "clickMaskView");
        Map<String, Object> argument = new HashMap<>();
        Map<String, Object> extra = (Map<String, Object>) entity.getData();
        argument.put("warningLow", extra.get("warningLow"));
        argument.put("warningHigh", extra.get("warningHigh"));
        callback.put("argument", argument);
        eventSink.success(callback);
    }

    /**
     * Returns an empty list when there is no area. Otherwise it returns exactly two sets, min then
     * max, even when either point list is empty.
     */
    private List<LineDataSet> configArea(YhChartDataEntry entry) {
        List<LineDataSet> areaDataSets = new ArrayList<>();
        if (entry.area == null) {
            return areaDataSets;
        }
        List<Entry> minEntities = new ArrayList<>();
        if (entry.area.min != null) {
            for (int i = 0; i < entry.area.min.size(); i++) {
                Line point = entry.area.min.get(i);
                minEntities.add(new Entry(point.x, point.y));
            }
        }
        // The min boundary keeps configDataSet's dashed grey style and acts as the lower edge of
        // the fill.
        LineDataSet minDataSet = configDataSet(minEntities, "min");
        areaDataSets.add(minDataSet);
        List<Entry> maxEntities = new ArrayList<>();
        if (entry.area.max != null) {
            for (int i = 0; i < entry.area.max.size(); i++) {
                Line point = entry.area.max.get(i);
                maxEntities.add(new Entry(point.x, point.y));
            }
        }
        LineDataSet maxDataSet = configDataSet(maxEntities, "max");
        maxDataSet.setFillColor(ColorUtils.hexColor(13421772, 20));//填充色
        maxDataSet.setFillAlpha(50);
        maxDataSet.setDrawValues(false);
        maxDataSet.setDrawFilled(true);
        // The max line gets zero width so that only the shaded band between the two curves shows.
        maxDataSet.setLineWidth(0.0f);
        // 从最大值曲线填充到最小值曲线
        maxDataSet.setFillFormatter(new AreaFillFormatter(minDataSet));
        maxDataSet.setMode(LineDataSet.Mode.LINEAR);
        areaDataSets.add(maxDataSet);
        return areaDataSets;
    }

    /**
     * Every key is optional, and an absent key leaves the earlier value untouched, so partial
     * updates from Dart merge into the current state. Values go through toString and parse, so
     * numbers and numeric strings both work; non-numeric text throws a NumberFormatException out
     * of this method.
     */
    private void configChartView(LineChart mChart, Map<String, Object> config, boolean init) {
        Object unitObj = config.get("unit");
        if (unitObj != null) {
            Map<String, Object> unit = (Map<String, Object>) unitObj;
            Object suffix = unit.get("suffix");
            if (suffix != null) {
                markerView.suffix = suffix.toString();
            }
            Object uiy = unit.get("unitIsYear");
            if (uiy != null) {
                unitIsYear = Boolean.parseBoolean(uiy.toString());
            }
        }
        // The x min and max are only stored here, while granularity and label count take effect on
        // the axis immediately.
        Object xAxisObj = config.get("xAxis");
        if (xAxisObj != null) {
            Map<String, Object> xAxis = (Map<String, Object>) xAxisObj;
            Object granularity = xAxis.get("granularity");
            Object xMin = xAxis.get("min");
            Object xMax = xAxis.get("max");
            if (xMin != null) {
                currentXAxisMin = Float.parseFloat(xMin.toString());
            }
            if (xMax != null) {
                currentXAxisMax = Float.parseFloat(xMax.toString());
            }
            if (granularity != null) {
                mChart.getXAxis().setGranularity(Float.parseFloat(granularity.toString()));
                mChart.getXAxis().setGranularityEnabled(true);
            }
            Object labelCountObj = xAxis.get("labelCount");
            Object force = xAxis.get("force");
            if (labelCountObj != null) {
                labelCount = Integer.parseInt(labelCountObj.toString());
                // Without a "force" key, the library's single-argument overload chooses the force
                // behaviour.
                if (force != null) {
                    mChart.getXAxis().setLabelCount(labelCount, Boolean.parseBoolean(force.toString()));
                } else {
                    mChart.getXAxis().setLabelCount(labelCount);
                }
            }
        }
        Object yAxisObj = config.get("yAxis");
        if (yAxisObj != null) {
            Map<String, Object> yAxis = (Map<String, Object>) yAxisObj;
            Object yMin = yAxis.get("min");
            Object yMax = yAxis.get("max");
            Object yGranularity = yAxis.get("granularity");
            if (yMin != null) {
                currentYAxisMin = Float.parseFloat(yMin.toString());
            }
            if (yMax != null) {
                currentYAxisMax = Float.parseFloat(yMax.toString());
            }
            // Besides setting the axis granularity, granularityY later decides how many y labels
            // setEntriesData forces.
            if (yGranularity != null) {
                granularityY = Float.parseFloat(yGranularity.toString());
                mChart.getAxisLeft().setGranularity(granularityY);
                mChart.getAxisLeft().setGranularityEnabled(true);
            }
        }
        Object bir = config.get("birthday");
        if (bir != null) {
            birthday = bir.toString();
        }
        Object isDT = config.get("isDateTime");
        if (isDT != null) {
            isDateTime = Boolean.parseBoolean(isDT.toString());
        }

        // Caps how far the user can zoom in horizontally.
        Object mSx = config.get("maxScaleX");
        if (mSx != null) {
            float maxScaleX = Float.parseFloat(mSx.toString());
            mChart.getViewPortHandler().setMaximumScaleX(maxScaleX);
        }

        Object tooltip = config.get("enableTooltip");
        if (tooltip != null) {
            this.enableTooltip = Boolean.parseBoolean(tooltip.toString());
        }
        Object curveTypeObj = config.get("curveType");
        if (curveTypeObj != null) {
            curveType = curveTypeObj.toString();
        }

        Object dataSourceObj = config.get("dataSource");
        if (dataSourceObj != null) {
            // Integers outside 0 to 4 map to UNKNOWN.
            dataSource = tryParseYhDataSource(Integer.parseInt(dataSourceObj.toString()));
        }

        mChart.invalidate();
    }

    /**
     * Styles the main measured series with hollow primary-colour circles. setEntriesData later
     * replaces the bezier mode set here with CUBIC_BEZIER.
     */
    private LineDataSet configDataPointDataSet(List<Entry> entities, String label) {
        LineDataSet barDataSet = new LineDataSet(entities, label);
        barDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

        barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        barDataSet.setDrawCircleHole(true);
        barDataSet.setCircleHoleColor(Color.WHITE);
        barDataSet.setColor(ColorUtils.primaryColor());
        barDataSet.setCircleColor(ColorUtils.primaryColor());

        barDataSet.setLineWidth(1.0f);
        barDataSet.setCircleHoleRadius(1.5f);
        barDataSet.setCircleRadius(4f);
        barDataSet.setDrawHorizontalHighlightIndicator(false);
        barDataSet.setDrawVerticalHighlightIndicator(false);
        return barDataSet;
    }

    /**
     * Shared style for the area boundaries and percentile lines: dashed light grey, no circles, no
     * fill and no highlight, so taps never select these sets.
     */
    private LineDataSet configDataSet(List<Entry> entities, String label) {
        LineDataSet barDataSet = new LineDataSet(entities, label);
        barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        barDataSet.setColor(Color.LTGRAY);//线的颜色。
        barDataSet.setDrawCircles(false);
        barDataSet.setDrawFilled(false);
        barDataSet.setDrawCircleHole(false);
        barDataSet.setFillColor(Color.argb(0, 0, 0, 0));//填充色
        barDataSet.setHighlightEnabled(false);//是否绘制高亮线
        barDataSet.enableDashedLine(4f, 4f, 0f);//绘制成虚线的距离关系
        barDataSet.setHighLightColor(Color.argb(255,51, 51, 51));//高亮线颜色。
        return barDataSet;
    }

    /**
     * Runs on the background handler thread. Parsing happens off the UI thread, and the result is
     * posted to the view so the chart is only touched on the UI thread; parse failures are printed
     * and the chart is left as it was.
     */
    private void parseAndPostChartData(final MethodCall methodCall) {
        try {
            final YhChartDataEntry entry = YhChartDataEntry.formJson((Map<String, Object>) methodCall.arguments);
            getView().post(() -> applyEntriesData(entry));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void applyEntriesData(YhChartDataEntry entry) {
        setEntriesData(entry);
    }

    /**
     * Called by the right-axis renderer with a point. It centres the icon horizontally on that
     * point, so a 40-pixel-wide icon at x=300 gets a left margin of 280, and puts the icon's top
     * at point.y.
     */
    private void positionHelpIcon(Point point) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) helpIcon.getLayoutParams();
        layoutParams.leftMargin = point.x - (int) (helpIcon.getWidth() * 0.5);
        layoutParams.topMargin = point.y;
        helpIcon.setLayoutParams(layoutParams);
        helpIcon.requestLayout();
    }

    /**
     * Builds the data sets in this order: area min, area max, dash lines, main line, so later sets
     * draw over earlier ones. Any exception, such as a dash line with no points, is logged and
     * leaves the chart unchanged.
     */
    private void setEntriesData(YhChartDataEntry entry) {
        if (mChart == null) {
            return;
        }
        try {
            List<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.addAll(configArea(entry));
            if (entry.dashlines != null) {
                List<LineDataSet> dashDataSets = new ArrayList<LineDataSet>();
                // The last y value and title of each dash line are handed to the right-axis
                // renderer for its indicator.
                PercentInfo[] percentInfos = new PercentInfo[entry.dashlines.size()];
                for (int i = 0; i < entry.dashlines.size(); i++) {
                    DashLine dashline = entry.dashlines.get(i);
                    List<Entry> entities = new ArrayList<>();
                    for (int j = 0; j < dashline.line.size(); j++) {
                        Line point = dashline.line.get(j);
                        entities.add(new Entry(point.x, point.y));
                    }
                    LineDataSet dataSet = configDataSet(entities, dashline.title);
                    dashDataSets.add(dataSet);
                    percentInfos[i] = new PercentInfo(dashline.line.get(dashline.line.size() - 1).y, dashline.title);
                }
                rightAxisRenderer.update(percentInfos);
                if (!dashDataSets.isEmpty()) {
                    dataSets.addAll(dashDataSets);
                }
            }
            if (entry.line != null && !entry.line.isEmpty()) {
                List<Entry> lineEntities = new ArrayList<>();
                for (int i = 0; i < entry.line.size(); i++) {
                    Line point = entry.line.get(i);
                    // 实现一个额外数据的传递
                    Map<String, Object> extra = new HashMap<>();
                    extra.put("warningLow", point.warningLow);
                    extra.put("warningHigh", point.warningHigh);
                    lineEntities.add(new Entry(point.x, point.y, extra));
                }
                LineDataSet lineDataSet = configDataPointDataSet(lineEntities, "line");
                lineDataSet.setHighlightEnabled(this.enableTooltip);
                lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                dataSets.add(lineDataSet);
            }
            LineData data = new LineData(dataSets);
            data.setDrawValues(false);
            // Cleared on every load so that fixed label positions apply only while curveType is
            // CDC.
            xAxisRenderer.yhEntries = null;

            if("CDC".equals(curveType)) {
                int count = mChart.getXAxis().getLabelCount();
                float[] entries = new float[count];
                for (int i = 0; i < count; i++) {
                    // For example, a label count of 5, granularity 30 and a minimum of 0 give
                    // labels at 0, 30, 60, 90 and 120.
                    entries[i] = i * mChart.getXAxis().getGranularity() + currentXAxisMin;
                }
                xAxisRenderer.yhEntries = entries;
            }
            mChart.getXAxis().setAxisMinimum(currentXAxisMin);
            mChart.getXAxis().setAxisMaximum(currentXAxisMax);
            // 第一次显示
            if (mChart.getData() == null) {
                mChart.setData(data);
            } else {
                // On a reload, the touch matrix is reset to identity first, which discards any
                // zoom or pan the user had.
                mChart.getViewPortHandler().refresh(new Matrix(), mChart, true);
                mChart.setData(data);
                // 刷新了数据之后
                mChart.notifyDataSetChanged();
            }
            mChart.getLegend().setEnabled(false);
            //设置Y左轴
            mChart.getAxisLeft().setAxisMinimum(currentYAxisMin);
            mChart.getAxisLeft().setAxisMaximum(currentYAxisMax);
            //设置Y右轴
            mChart.getAxisRight().setAxisMinimum(currentYAxisMin);
            mChart.getAxisRight().setAxisMaximum(currentYAxisMax);
            // For example, a range of 0 to 20 with granularity 5 forces 5 labels, while 0 to 22
            // truncates 4.4 to 4 and also gives 5.
            int yLabelCount = (int)((currentYAxisMax - currentYAxisMin) / granularityY) + 1;
            mChart.getAxisLeft().setLabelCount(yLabelCount, true);

            mChart.invalidate();
            // 帮助按钮的展示
            helpIcon.setImageAlpha("WHO_SD".equals(curveType) ? 0 : 255);
            helpIcon.invalidate();
            helpIcon.requestLayout();

            // Clears any highlight left over from the old data so that a stale marker is not
            // shown.
            mChart.highlightValue(null, true);
            ViewUtils.count = 0;
        } catch (Exception ex) {
            Log.e("chart", "chart", ex);
        }
    }

    /**
     * Grid lines only, with no axis line, and labels under the plot.
     */
    private void setXAxis(LineChart mChart) {
        XAxis xAxis = mChart.getXAxis();
        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(false);
        xAxis.setGridLineWidth(0.5f);

        xAxis.setXOffset(10f);
        xAxis.setTextColor(ColorUtils.c333());
        xAxis.setGridColor(ColorUtils.cE0());
        xAxis.setAxisLineColor(ColorUtils.cE0());
        xAxis.setTextSize(8f);//字的大小
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // In date mode the value is divided by 30, or by 365 when unitIsYear is set, and
                // truncated toward zero: 95 gives 3, 400 in years gives 1, and -45 gives -1.
                if (!isDateTime) {
                    return String.format("%.0f", value);
                }
                int d = 30;
                if (unitIsYear) {
                    d = 365;
                }
                int v = (int) (value / d);
                return String.valueOf(v);
            }
        });
    }

    /**
     * The left axis carries grid and labels and Y zoom is disabled. The right axis draws no grid
     * and uses the custom renderer, which reports where the help icon belongs.
     */
    private void setYAxis(LineChart mChart) {
        mChart.getAxisLeft().setDrawGridLines(true);
        mChart.getAxisLeft().setDrawLabels(true);
        mChart.getAxisLeft().setDrawAxisLine(false);
        mChart.getAxisLeft().setYOffset(8f);
        mChart.getAxisLeft().setGridLineWidth(0.5f);
        mChart.getAxisLeft().setXOffset(10f);
        mChart.getAxisLeft().setTextColor(ColorUtils.c333());
        mChart.getAxisLeft().setGridColor(ColorUtils.cE0());
        mChart.getAxisLeft().setAxisLineColor(ColorUtils.cE0());
        // 锁定左轴
        mChart.setScaleYEnabled(false);

        YAxis rightAxis = mChart.getAxisRight();

        rightAxis.setYOffset(8f);
        rightAxis.setEnabled(true);
        rightAxis.setGridLineWidth(0.5f);

        rightAxis.setDrawGridLines(false);
        rightAxis.setXOffset(10f);
        rightAxis.setTextColor(ColorUtils.c333());
        rightAxis.setGridColor(ColorUtils.cE0());
        rightAxis.setAxisLineColor(ColorUtils.cE0());

        rightAxisRenderer = new YhRightAxisRenderer(mChart.getViewPortHandler(), mChart.getAxisRight(), mChart.getTransformer(YAxis.AxisDependency.RIGHT), mChart);
        // The renderer calls back with a point whenever it computes the icon position.
        rightAxisRenderer.listenIconPosition(this::positionHelpIcon);
        mChart.setRendererRightYAxis(rightAxisRenderer);
    }


    @Override
    public View getView() {
        // Returns the container rather than the chart, so the help icon is part of what Flutter
        // embeds. It returns null after dispose.
        return fl;
    }

    @Override
    public void dispose() {
        // Detaches the gesture listener and nulls the view references, so any later onMethodCall
        // returns at its mChart check.
        if (mChart != null) {
            mChart.setOnChartGestureListener(null);
        }
        methodChannel = null;
        eventChannel = null;
        helpIcon = null;
        mChart = null;
        fl = null;
        markerView = null;
        lineChartRenderer = null;
        xAxisRenderer = null;
        rightAxisRenderer = null;
        // Quitting the looper drops queued parse requests that have not started yet.
        handlerThread.quit();
    }

    @Override
    public void onListen(Object arguments, EventChannel.EventSink events) {
        this.eventSink = events;
    }

    @Override
    public void onCancel(Object arguments) {
        eventSink = null;
    }

    @Override
    public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        if (mChart == null) {
            return;
        }
        switch (methodCall.method) {
            case "setChartData":
                setChartData(methodCall, result);
                break;
            case "loadTestData":
                loadTestData();
                break;
            case "setMatrix":
                // Uses the same keys that postChartMatrix sends, so a syncMatrix payload can be
                // fed straight back. Both values are required, and the other matrix entries are
                // kept.
                Object x = methodCall.argument("MSCALE_X");
                Object y = methodCall.argument("MTRANS_X");
                if (x != null && y != null) {
                    double scaleX = Double.parseDouble(x.toString());
                    double mTransX = Double.parseDouble(y.toString());
                    float[] points = new float[9];
                    Matrix matrix = mChart.getViewPortHandler().getMatrixTouch();
                    matrix.getValues(points);
                    points[Matrix.MSCALE_X] = (float) scaleX;
                    points[Matrix.MTRANS_X] = (float) mTransX;
                    matrix.setValues(points);
                    mChart.getViewPortHandler().refresh(matrix, mChart, true);
                }
                break;
            case "scaleChart":
                Map<String, Object> scaleArg = (Map<String, Object>) methodCall.arguments;
                scaleChart(mChart, scaleArg);
                break;
            case "translatedChart":
                Map<String , Object> translatedArg = (Map<String, Object>) methodCall.arguments;
                translatedChart(mChart, translatedArg);
                break;
            case "configChartView":
                Map markConfig = (Map<String, Object>) methodCall.arguments;
                configChartView(mChart, markConfig, false);
                break;
            case "getBase64ImgStr":
                // Captures the whole container, including the help icon, scaled by the screen
                // density.
                String base64str = ViewUtils.base64Img(getView(), mDensity);
                result.success(base64str);
                break;
            default:
                break;
        }
    }

    /**
     * Maps the integers 0 to 4 to their data sources, and any other value to UNKNOWN.
     */
    YhDataSource tryParseYhDataSource(int value) {
        switch (value) {
            case 0:
                return YhDataSource.WEIGHT;
            case 1:
                return YhDataSource.HEIGHT;
            case 2:
                return YhDataSource.HEAD_SIZE;
            case 3:
                return YhDataSource.BMI;
            case 4:
                return YhDataSource.HEIGHT_AND_WEIGHT;
            default:
                return YhDataSource.UNKNOWN;
        }
    }

    /**
     * Hides the help icon at once so it does not show over stale data, then queues parsing on the
     * background thread.
     */
    private void setChartData(MethodCall methodCall, MethodChannel.Result result) {
        helpIcon.setImageAlpha(0);
        handler.post(() -> parseAndPostChartData(methodCall));
    }

    /**
     * Builds 11 evenly spaced points across the current x range, each series a straight line over
     * a fraction of the y range. With y from 0 to 100, for example, the band runs from 20–40 up to
     * 50–80, P97 from 50 to 90, P3 from 10 to 40, and the main line from 30 to 65.
     */
    private void loadTestData() {
        float dx = (currentXAxisMax - currentXAxisMin) / 10, dy = currentYAxisMax - currentYAxisMin;
        List<Line> min = new ArrayList<>(), max = new ArrayList<>(), p97 = new ArrayList<>(), p3 = new ArrayList<>(), line = new ArrayList<>();
        for (int i = 0; i <= 10; i++) {
            float x = currentXAxisMin + i * dx, t = i / 10f;
            min.add(new Line(x, currentYAxisMin + dy * (0.2f + 0.3f * t), false, false));
            max.add(new Line(x, currentYAxisMin + dy * (0.4f + 0.4f * t), false, false));
            p97.add(new Line(x, currentYAxisMin + dy * (0.5f + 0.4f * t), false, false));
            p3.add(new Line(x, currentYAxisMin + dy * (0.1f + 0.3f * t), false, false));
            line.add(new Line(x, currentYAxisMin + dy * (0.3f + 0.35f * t), false, false));
        }
        setEntriesData(new YhChartDataEntry(line, new Area(min, max), Arrays.asList(new DashLine("P97", p97), new DashLine("P3", p3))));
    }

    /**
     * Reports only the horizontal scale and translation, since vertical zoom is disabled.
     */
    private void postChartMatrix() {
        if (this.eventSink != null && this.mChart != null) {
            Matrix matrix = this.mChart.getViewPortHandler().getMatrixTouch();
            float[] points = new float[9];
            matrix.getValues(points);
            Map<String, Object> argument = new HashMap<>();
            argument.put("MSCALE_X", points[Matrix.MSCALE_X]);
            argument.put("MTRANS_X", points[Matrix.MTRANS_X]);
            Map<String, Object> callback = new HashMap<>();
            callback.put("method", "syncMatrix");
            callback.put("argument", argument);
            this.eventSink.success(callback);
        }
    }

    /**
     * Has two modes. Any value under "saveMatrix" only records the touch matrix; otherwise the
     * chart scales horizontally by absA around pixel x, with the y axis left unscaled. It then
     * runs the gesture listener's scale logic to resync Dart and the axes.
     */
    private void scaleChart(LineChart mChart, Map<String, Object> args) {
        Object sMatrix = args.get("saveMatrix");
        if (sMatrix != null) {
            this.touchMatrix = this.mChart.getViewPortHandler().getMatrixTouch();
            this.lastMatrix = this.mChart.getViewPortHandler().getMatrixTouch();
            return;
        }
        float scaleA = Float.parseFloat(args.get("absA").toString());
        float x = Float.parseFloat(args.get("x").toString());
        float y = Float.parseFloat(args.get("y").toString());
        this.lastMatrix.set(this.mChart.getViewPortHandler().getMatrixTouch());
        this.lastMatrix.postScale(scaleA, 1.0f, x, 0.0f);
        this.mChart.getViewPortHandler().refresh(this.lastMatrix, mChart, true);
        this.listener.onChartScale(null, 0.0f, 0.0f);
    }

    /**
     * Does nothing unless "tx" is present, but the actual shift comes from "distX", multiplied by
     * the density. At density 3, for example, a distX of 10 moves the chart 30 pixels.
     */
    private void translatedChart(LineChart mChart, Map<String, Object> args) {
        Object t = args.get("tx");
        if (t == null) {
            return;
        }
        float x = Float.parseFloat(t.toString());
        Matrix mMatrix = mChart.getViewPortHandler().getMatrixTouch();
        float deltaX = Float.parseFloat(args.get("distX").toString());
        mMatrix.postTranslate(deltaX * mDensity, 0.0f);
        this.mChart.getViewPortHandler().refresh(mMatrix, this.mChart, true);
        // Reuses the scale handler so that a pan also posts the matrix and reapplies the axis
        // rules.
        this.listener.onChartScale(null, 0.0f, 0.0f);
    }


}
