package com.platform.chart.platform_chart;

import android.os.Build;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry.Registrar;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class PlatformChartPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
    /// The channel for the communication between Flutter and native Android
    ///
    /// This local reference serves to register the plugin with the Flutter Engine and unregister it
    /// when the Flutter Engine is detached
    private MethodChannel channel;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {
        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "plugins.flutter.io/platform_chart");
        channel.setMethodCallHandler(this);

        // The view type uses the same id string as the method channel, and callers must match it
        // exactly.
        flutterPluginBinding.getPlatformViewRegistry().registerViewFactory("plugins.flutter.io/platform_chart", new PlatformChartViewFactory(flutterPluginBinding.getBinaryMessenger()));
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        // Clears the handler so the channel stops calling into this plugin once detached.
        channel.setMethodCallHandler(null);
    }

    // Registration through a registrar, doing the same work as onAttachedToEngine.
    public static void registerWith(Registrar registrar) {
        MethodChannel channel = new MethodChannel(registrar.messenger(), "plugins.flutter.io/platform_chart");
        // Each registration builds a new plugin instance, and the channel field of that instance
        // stays unset.
        channel.setMethodCallHandler(new PlatformChartPlugin());

        registrar.platformViewRegistry().registerViewFactory("plugins.flutter.io/platform_chart", new PlatformChartViewFactory(registrar.messenger()));
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // Only getPlatformVersion returns a value, and every other method name takes the else
        // branch.
        if (call.method.equals("getPlatformVersion")) {
            result.success("Android " + Build.VERSION.RELEASE);
        } else {
            result.notImplemented();
        }
    }
}
