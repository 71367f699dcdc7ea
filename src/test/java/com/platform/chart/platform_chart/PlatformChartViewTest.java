/*
 * Builds a PlatformChartView inside a real MainActivity and drives it as Dart would: method calls
 * on the view's channel, events read back from its event channel, and taps and frames made by
 * hand. Every call goes through call(), which idles the view's parsing thread and then the main
 * looper, so data parsed off the UI thread is on the chart before the assertions run. Positions
 * come from pixel(), which reads the chart's current transform, so tests draw a frame after
 * changing data or zoom before measuring. creationParams and chartData are public static so
 * StartExample can reuse them.
 */
package com.platform.chart.platform_chart;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.jaltanor.app.MainActivity;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.plugin.platform.PlatformViewRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PlatformChartViewTest {
    /**
     * The 7 in both channel names matches the view id that showChart passes to createView.
     */
    private static final String CHANNEL = "platform.chart.view/7";
    private static final String EVENTS = "platform.chart.view.event/7";

    private MainActivity activity;
    private DartExecutor dart;
    private PlatformChartView view;

    /**
     * Reads its arguments as key, value pairs; keys must be Strings, and an odd count throws
     * ArrayIndexOutOfBoundsException on the last key.
     */
    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /**
     * Turns a flat x, y, x, y list into point maps, so points(0, 2.5f, 180, 6.5f) gives {x=0,
     * y=2.5} and {x=180, y=6.5}.
     */
    static List<Object> points(float... xy) {
        List<Object> points = new ArrayList<>();
        for (int i = 0; i < xy.length; i += 2) {
            points.add(map("x", xy[i], "y", xy[i + 1]));
        }
        return points;
    }

    /**
     * The x axis runs 0 to 360 in steps of 30, which is 12 steps and so the 13 labels asked for;
     * the y axis runs 0 to 20 in steps of 5.
     */
    public static Map<String, Object> creationParams() {
        return map("unit", map("suffix", "kg"),
                "xAxis", map("min", 0, "max", 360, "granularity", 30, "labelCount", 13, "force", true),
                "yAxis", map("min", 0, "max", 20, "granularity", 5),
                "isDateTime", true, "maxScaleX", 4, "enableTooltip", true, "curveType", "CDC", "dataSource", 0);
    }

    /** A band, the dashlines P97 and P3, and the main line with a low warning at x 180. */
    public static Map<String, Object> chartData() {
        // The warning flags travel with each point and come back in the clickMaskView event when
        // that point's marker is tapped.
        List<Object> line = new ArrayList<>();
        float[][] values = {{0, 3.3f}, {60, 5.5f}, {120, 7f}, {180, 8f}, {270, 9.5f}, {360, 11f}};
        for (float[] v : values) {
            line.add(map("x", v[0], "y", v[1], "warningLow", v[0] == 180, "warningHigh", false));
        }
        return map("area", map("min", points(0, 2.5f, 180, 6.5f, 360, 8.5f), "max", points(0, 4.5f, 180, 9.5f, 360, 12.5f)),
                "dashlines", Arrays.asList(map("title", "P97", "line", points(0, 4.4f, 180, 9.2f, 360, 12f)),
                        map("title", "P3", "line", points(0, 2.5f, 180, 6.5f, 360, 8.6f))),
                "line", line);
    }

    @Before
    public void showChart() {
        // Each test gets a new MainActivity, and with it its own engine and Dart executor.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        dart = activity.getFlutterEngine().getDartExecutor();
        showChart(creationParams());
    }

    private void showChart(Map<String, Object> params) {
        // Creating through the registry runs the plugin's factory; the cast fails if the factory
        // returns another type.
        view = (PlatformChartView) activity.getFlutterEngine().getPlatformViewRegistry()
                .createView("plugins.flutter.io/platform_chart", activity, 7, params);
        activity.setContentView(view.getView());
        // listen makes received(EVENTS) collect what the view sends on its event channel.
        dart.listen(EVENTS);
        // Idling runs the layout that the content change posted, so the chart has a size before
        // anything is drawn.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void call(String method, Object arguments) {
        dart.invokeMethod(CHANNEL, method, arguments);
        // The parsing thread is idled first: it posts its result to the main looper, which the
        // next line runs. The reverse order would leave the data unapplied when the assertions
        // run.
        shadowOf(view.handlerThread.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** As the screen does: draw, then lay out what the draw moved. */
    private void drawFrame() {
        // The bitmap takes the view's current size, so the view must already be laid out; a zero
        // size makes createBitmap throw.
        view.getView().draw(new Canvas(Bitmap.createBitmap(view.getView().getWidth(), view.getView().getHeight(), Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private float[] pixel(float x, float y) {
        float[] pixel = {x, y};
        // Uses the left axis transform as it is now, so the result changes with zoom, translation
        // and axis range; compute it after the frame that applied those.
        view.mChart.getTransformer(YAxis.AxisDependency.LEFT).pointValuesToPixel(pixel);
        return pixel;
    }

    private void tap(float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same spot, 50 ms apart, make a single tap.
        view.mChart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.mChart.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The frame after the tap moves the marker to the new highlight, so its position can be
        // read next.
        drawFrame();
    }

    private Map<?, ?> lastEvent() {
        List<Object> events = dart.received(EVENTS);
        // Throws when nothing has been sent on the event channel yet.
        return (Map<?, ?>) events.get(events.size() - 1);
    }

    private List<String> labels() {
        List<String> labels = new ArrayList<>();
        // Data set labels in the order they were added, which is also the order they are drawn.
        for (ILineDataSet set : view.mChart.getLineData().getDataSets()) {
            labels.add(set.getLabel());
        }
        return labels;
    }

    private float[] matrixValues() {
        float[] values = new float[9];
        // The nine matrix values are read by index, such as Matrix.MSCALE_X and Matrix.MTRANS_X.
        view.mChart.getViewPortHandler().getMatrixTouch().getValues(values);
        return values;
    }

    @Test
    public void thePluginAnswersItsChannelAndRegistersTheFactoryOnBothPaths() throws InterruptedException {
        // The plugin's own channel answers getPlatformVersion and reports any other method as not
        // implemented.
        assertEquals("Android " + Build.VERSION.RELEASE, dart.invokeMethod("plugins.flutter.io/platform_chart", "getPlatformVersion", null).value);
        assertTrue(dart.invokeMethod("plugins.flutter.io/platform_chart", "other", null).notImplemented);

        DartExecutor legacyDart = new DartExecutor();
        PlatformViewRegistry legacyViews = new PlatformViewRegistry();
        // The Registrar path must register both the channel on the given messenger and the view
        // factory on the given registry; both are checked next through this separate executor and
        // registry.
        PlatformChartPlugin.registerWith(new PluginRegistry.Registrar() {
            @Override
            public DartExecutor messenger() {
                return legacyDart;
            }

            @Override
            public PlatformViewRegistry platformViewRegistry() {
                return legacyViews;
            }
        });
        assertEquals("Android " + Build.VERSION.RELEASE, legacyDart.invokeMethod("plugins.flutter.io/platform_chart", "getPlatformVersion", null).value);
        // Id 8 keeps this view apart from the one with id 7 built in setup.
        assertTrue(legacyViews.createView("plugins.flutter.io/platform_chart", activity, 8, creationParams()) instanceof PlatformChartView);

        // leaving the screen ends the view's parsing thread
        view.dispose();
        // join waits at most a second, then isAlive shows whether dispose ended the thread.
        view.handlerThread.join(1000);
        assertFalse(view.handlerThread.isAlive());
    }

    @Test
    public void chartDataIsAppliedInDrawingOrderWithTheConfiguredAxes() {
        // Before any data arrives, the help icon is fully transparent.
        assertEquals(0, view.helpIcon.getImageAlpha());
        call("setChartData", chartData());

        // Bands come first, then the dashlines, then the main line, so the line is drawn on top.
        assertEquals(Arrays.asList("min", "max", "P97", "P3", "line"), labels());
        assertEquals(0f, view.mChart.getAxisLeft().mAxisMinimum, 0f);
        assertEquals(20f, view.mChart.getAxisLeft().mAxisMaximum, 0f);
        // Five labels: 0, 5, 10, 15 and 20, from the y range 0 to 20 with granularity 5.
        assertEquals(5, view.mChart.getAxisLeft().getLabelCount());
        assertEquals(360f, view.mChart.getXAxis().mAxisMaximum, 0f);
        assertEquals(255, view.helpIcon.getImageAlpha());
        float[] cdc = new float[13];
        for (int i = 0; i < cdc.length; i++) {
            cdc[i] = i * 30;
        }
        // With the CDC curve type, the x renderer holds 13 values, 0, 30, … up to 360, one every
        // 30 up to the axis maximum.
        assertArrayEquals(cdc, view.xAxisRenderer.yhEntries, 0f);

        // a partial update keeps the rest: only the curve type changes
        call("configChartView", map("curveType", "WHO_SD"));
        // The data is sent again after the curve type changes, and the checks below apply to this
        // second load.
        call("setChartData", chartData());
        assertEquals(0, view.helpIcon.getImageAlpha());
        // Under WHO_SD the icon hides and the renderer has no x values of its own, while the axes
        // and unit suffix stay as first configured.
        assertNull(view.xAxisRenderer.yhEntries);
        assertEquals(20f, view.mChart.getAxisLeft().mAxisMaximum, 0f);
        assertEquals("kg", view.markerView.suffix);

        // a chart configured with no curve type still shows its data and the help icon
        Map<String, Object> params = creationParams();
        // With curveType removed from the creation params, showChart builds a new view with id 7
        // that replaces the one from setup.
        params.remove("curveType");
        showChart(params);
        call("setChartData", chartData());
        assertEquals(Arrays.asList("min", "max", "P97", "P3", "line"), labels());
        assertEquals(255, view.helpIcon.getImageAlpha());
    }

    @Test
    public void testDataFillsTheConfiguredAxes() {
        // Only the axis ranges change; the test data must fill x from 30 to 90 and stay within y
        // from 40 to 60.
        call("configChartView", map("xAxis", map("min", 30, "max", 90), "yAxis", map("min", 40, "max", 60)));
        call("loadTestData", null);

        assertEquals(Arrays.asList("min", "max", "P97", "P3", "line"), labels());
        LineData data = view.mChart.getLineData();
        assertEquals(30f, data.getXMin(), 0f);
        // The small delta allows for float rounding at the x maximum.
        assertEquals(90f, data.getXMax(), 0.001f);
        assertTrue(data.getYMin() >= 40 && data.getYMax() <= 60);
    }

    @Test
    public void matrixCallsMoveTheViewportAndSyncIt() {
        call("setChartData", chartData());
        // A frame first gives the viewport its content area, which the matrix calls act on.
        drawFrame();
        // setMatrix writes the touch matrix values directly: scale 2 and a shift of 100 px to the
        // left.
        call("setMatrix", map("MSCALE_X", 2, "MTRANS_X", -100));
        assertEquals(2f, matrixValues()[Matrix.MSCALE_X], 0f);
        assertEquals(-100f, matrixValues()[Matrix.MTRANS_X], 0f);

        // saveMatrix keeps the current matrix, at scale 2, before the absolute scale that follows.
        call("scaleChart", map("saveMatrix", true));
        // A factor of 10 around the origin asks for more zoom than maxScaleX allows.
        call("scaleChart", map("absA", 10, "x", 0, "y", 0));
        // maxScaleX 4 caps the zoom
        assertEquals(4f, matrixValues()[Matrix.MSCALE_X], 0f);
        assertEquals("syncMatrix", lastEvent().get("method"));
        // Each change goes back to Dart as a syncMatrix event carrying the new values, here the
        // capped scale 4.
        assertEquals(4f, ((Map<?, ?>) lastEvent().get("argument")).get("MSCALE_X"));
        // zoomed in, the y axes fit the entries in view
        drawFrame();
        assertTrue(view.mChart.getAxisLeft().mAxisMaximum < 20f);

        // Translation starts from wherever the capped zoom left it.
        float transX = matrixValues()[Matrix.MTRANS_X];
        // tx and distX ask for a move to the right by 10 dp.
        call("translatedChart", map("tx", 1, "distX", 10));
        float density = activity.getResources().getDisplayMetrics().density;
        // distX is scaled by density: 10 at density 2 moves the chart 20 px right, and the event
        // reports the same translation.
        assertEquals(transX + 10 * density, matrixValues()[Matrix.MTRANS_X], 0.01f);
        assertEquals(transX + 10 * density, ((Map<?, ?>) lastEvent().get("argument")).get("MTRANS_X"));

        // A factor of 0.1 would shrink the chart below scale 1, which is where it stops.
        call("scaleChart", map("absA", 0.1, "x", 0, "y", 0));
        assertEquals(1f, matrixValues()[Matrix.MSCALE_X], 0f);
        drawFrame();
        // Back at scale 1, the next frame restores the configured y range of 0 to 20.
        assertEquals(0f, view.mChart.getAxisLeft().mAxisMinimum, 0f);
        assertEquals(20f, view.mChart.getAxisLeft().mAxisMaximum, 0f);
    }

    @Test
    public void tapsShowAndClearTheMarkerAndReachDart() {
        call("setChartData", chartData());
        drawFrame();
        // (180, 8) is the point with warningLow; its pixel is taken after the frame, so it matches
        // what was drawn.
        float[] warned = pixel(180, 8);
        // A tap 5 px right of and below the point still selects it.
        tap(warned[0] + 5, warned[1] + 5);
        assertTrue(view.mChart.valuesToHighlight());
        TextView content = view.markerView.findViewById(R.id.tvContent);
        // The marker shows the y value followed by the unit suffix, with no trailing .0 for a
        // whole number.
        assertEquals("8kg", content.getText().toString());

        // A tap just inside the marker's top left corner sends clickMaskView with the point's two
        // flags.
        tap(view.markerView.getX() + 2, view.markerView.getY() + 2);
        assertEquals(map("method", "clickMaskView", "argument", map("warningLow", true, "warningHigh", false)), lastEvent());
        // the marker is centered on the point: its left half takes taps too
        int events = dart.received(EVENTS).size();
        // Half the marker width left of the point is the marker's left edge when it is centered,
        // so adding 2 lands inside its left half.
        tap(warned[0] - view.markerView.width() / 2 + 2, view.markerView.getY() + 2);
        assertEquals(events + 1, dart.received(EVENTS).size());

        // the same point again, beside the marker, clears it
        tap(warned[0] - 3, warned[1] + 3);
        // valuesToHighlight false means no point is selected, so the marker is gone.
        assertFalse(view.mChart.valuesToHighlight());

        float[] plain = pixel(60, 5.5f);
        tap(plain[0], plain[1]);
        // 5.5 keeps its decimal in the marker text.
        assertEquals("5.5kg", content.getText().toString());
        float density = activity.getResources().getDisplayMetrics().density;
        // The marker's position is saved before it disappears, for a tap on that spot later.
        float markerX = view.markerView.getX() + 2, markerY = view.markerView.getY() + 2;
        float[] next = pixel(120, 7);
        // A tap 51 dp below the point at (120, 7), converted to px with the density, selects
        // nothing and clears the marker from (60, 5.5).
        tap(next[0], next[1] + 51 * density);
        assertFalse(view.mChart.valuesToHighlight());
        // the hidden marker takes no taps
        events = dart.received(EVENTS).size();
        tap(markerX, markerY);
        // No event: the spot where the marker was no longer counts as a marker click.
        assertEquals(events, dart.received(EVENTS).size());

        view.helpIcon.performClick();
        // The help icon sends clickHelpIcon with no argument entry.
        assertEquals(map("method", "clickHelpIcon"), lastEvent());

        // near the top the marker is drawn below the point, and takes taps there
        call("configChartView", map("yAxis", map("max", 8.2)));
        // With the y maximum lowered to 8.2, the point at y 8 sits near the top edge; the data is
        // sent again and a frame drawn before measuring.
        call("setChartData", chartData());
        drawFrame();
        warned = pixel(180, 8);
        tap(warned[0], warned[1]);
        events = dart.received(EVENTS).size();
        // One marker height below the point lands inside the marker, which shows it is drawn below
        // the point rather than above it.
        tap(warned[0], warned[1] + view.markerView.getHeight());
        assertEquals(events + 1, dart.received(EVENTS).size());
    }

    @Test
    public void theHelpIconStandsBesideTheFirstDashlineTitleAndTheImageShowsTheChart() {
        call("setChartData", chartData());
        drawFrame();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.helpIcon.getLayoutParams();
        // (360, 12) is the last P97 point, and the icon's top margin must fall within 40 px below
        // its pixel.
        float[] p97 = pixel(360, 12f);
        // The icon's left margin is at or beyond the right edge of the content area, outside the
        // plotted region.
        assertTrue(params.leftMargin >= view.mChart.getViewPortHandler().contentRight());
        assertTrue(params.topMargin > p97[1] && params.topMargin < p97[1] + 40);

        // getBase64ImgStr returns a PNG as base64 text, which is decoded here into a Bitmap.
        String base64 = (String) dart.invokeMethod(CHANNEL, "getBase64ImgStr", null).value;
        byte[] png = Base64.decode(base64, Base64.DEFAULT);
        Bitmap image = BitmapFactory.decodeByteArray(png, 0, png.length);
        float density = activity.getResources().getDisplayMetrics().density;
        // The image is 10 dp wider than the chart and as tall as the whole view: at density 2, a
        // 400 px chart gives 420.
        assertEquals(view.mChart.getWidth() + (int) (10 * density), image.getWidth());
        assertEquals(view.getView().getHeight(), image.getHeight());
        // the main line, halfway between its first two points
        assertTrue(lineShown(image, 30, 4.4f));
        // it is a smooth curve: a quarter of the way along it runs below the straight line
        assertTrue(lineShown(image, 15, 3.53f));
        // 3.85 is the straight line's value at x 15: 3.3 plus a quarter of the 2.2 rise to 5.5. No
        // line pixel there shows the curve runs away from it.
        assertFalse(lineShown(image, 15, 3.85f));
    }

    /**
     * Looks within 2 px of the point's pixel in each direction, which assumes the chart sits at
     * the image's top left, since pixel() gives chart coordinates.
     */
    private boolean lineShown(Bitmap image, float valueX, float valueY) {
        float[] middle = pixel(valueX, valueY);
        boolean lineShown = false;
        for (int x = (int) middle[0] - 2; x <= middle[0] + 2; x++) {
            for (int y = (int) middle[1] - 2; y <= middle[1] + 2; y++) {
                int pixel = image.getPixel(x, y);
                // A pixel counts when its green channel exceeds its red by more than 60, and one
                // such pixel in the 5 by 5 box is enough.
                lineShown |= Color.green(pixel) - Color.red(pixel) > 60;
            }
        }
        return lineShown;
    }

    @Test
    public void xLabelsShowWholeNumbersMonthsOrYears() {
        // With isDateTime on, the value 75 is labelled 2.
        assertEquals("2", view.mChart.getXAxis().getValueFormatter().getFormattedValue(75));
        call("configChartView", map("unit", map("unitIsYear", true)));
        // With unitIsYear set, the value 800 is labelled 2.
        assertEquals("2", view.mChart.getXAxis().getValueFormatter().getFormattedValue(800));
        call("configChartView", map("isDateTime", false));
        // With isDateTime off, 2.6 is rounded to 3 rather than cut down to 2.
        assertEquals("3", view.mChart.getXAxis().getValueFormatter().getFormattedValue(2.6f));
    }
}
