package com.platform.chart.platform_chart;

import android.os.Build;

import g.a.d.a.i_2;
import g.a.d.a.j_2;
import g.a.d.a.n;

import io.flutter.embedding.engine.i.a;

public class PlatformChartPlugin implements a, j_2.c {
    /// The channel for the communication between Flutter and native Android
    ///
    /// This local reference serves to register the plugin with the Flutter Engine and unregister it
    /// when the Flutter Engine is detached
    private j_2 channel;

    @Override
    public void onAttachedToEngine(b flutterPluginBinding) {
        channel = new j_2(flutterPluginBinding.b(), "plugins.flutter.io/platform_chart");
        channel.e(this);

        // The view type uses the same id string as the method channel, and callers must match it
        // exactly.
        flutterPluginBinding.e().a("plugins.flutter.io/platform_chart", new PlatformChartViewFactory(flutterPluginBinding.b()));
    }

    @Override
    public void onDetachedFromEngine(b binding) {
        // Clears the handler so the channel stops calling into this plugin once detached.
        channel.e(null);
    }

    // Registration through a registrar, doing the same work as onAttachedToEngine.
    public static void registerWith(n registrar) {
        j_2 channel = new j_2(registrar.g(), "plugins.flutter.io/platform_chart");
        // Each registration builds a new plugin instance, and the channel field of that instance
        // stays unset.
        channel.e(new PlatformChartPlugin());

        registrar.h().a("plugins.flutter.io/platform_chart", new PlatformChartViewFactory(registrar.g()));
    }

    @Override
    public void onMethodCall(i_2 call, j_2.d_2 result) {
        // Only getPlatformVersion returns a value, and every other method name takes the else
        // branch.
        if (call.a.equals("getPlatformVersion")) {
            result.b("Android " + android.os.Build.VERSION.RELEASE);
        } else {
            result.c();
        }
    }
}
