/*
 * Follows the start-up path a device would take. The launch intent comes from the package manager,
 * so the activity is whatever class the manifest declares, and asSubclass throws
 * ClassCastException if it is not a FlutterActivity. Replies are printed rather than asserted. The
 * only lasting result is the PNG written at the end.
 */
package com.jaltanor.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.Base64;
import android.view.View;

import com.platform.chart.platform_chart.PlatformChartViewTest;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.dart.DartExecutor;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android does, from its manifest, with Robolectric as the device, and plays
 * the Dart side: the main channel's calls, then a chart view with data, saved as target/chart.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends FlutterActivity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(FlutterActivity.class);
        // setup runs create, start and resume, so the engine exists before getFlutterEngine is
        // called.
        FlutterActivity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("application: " + app.getClass().getName() + ", activity: " + activity.getClass().getName());

        DartExecutor dart = activity.getFlutterEngine().getDartExecutor();
        // isAgreedPolicy is asked before and after initSensorSdk, so the printout shows the
        // agreement take effect.
        for (String method : new String[]{"getFlavor", "isAgreedPolicy", "initSensorSdk", "isAgreedPolicy"}) {
            System.out.println("yaeher/main " + method + " -> " + dart.invokeMethod("yaeher/main", method, null).value);
        }

        // The id 1 given here is the one in the platform.chart.view/1 channel name below, just as
        // PlatformChartViewTest pairs id 7 with its /7 channels.
        View chart = activity.getFlutterEngine().getPlatformViewRegistry()
                .createView("plugins.flutter.io/platform_chart", activity, 1, PlatformChartViewTest.creationParams()).getView();
        // Made the content view so that layout gives it a size; createBitmap below throws on a
        // zero width or height.
        activity.setContentView(chart);
        dart.invokeMethod("platform.chart.view/1", "setChartData", PlatformChartViewTest.chartData());
        // the data is parsed off the UI thread, then applied on it; the screen then draws a frame
        for (int i = 0; i < 20; i++) {
            // Twenty rounds of 50 ms give the parsing thread about a second, and idling the main
            // looper each round runs what it posts back.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Drawing into an unused bitmap does the frame's drawing, and the idle after it runs
        // whatever the draw posted.
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();

        // The reply is the chart image as base64 text; a null reply would make image.length()
        // below throw.
        String image = (String) dart.invokeMethod("platform.chart.view/1", "getBase64ImgStr", null).value;
        // The path is relative to the working directory, and Files.write does not create a missing
        // target directory.
        File png = new File("target/chart.png");
        Files.write(png.toPath(), Base64.decode(image, Base64.DEFAULT));
        System.out.println("platform.chart.view/1 getBase64ImgStr -> " + image.length() + " base64 characters, saved as " + png.getPath());
    }
}
