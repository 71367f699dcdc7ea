/*
 * Adds three plugin instances to one engine in a fixed order; adding a() runs its
 * onAttachedToEngine, which creates the com.galrenor/fluwx channel.
 */
package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Registers the app's plugins with the engine.
 */
public final class GeneratedPluginRegistrant {
    public static void registerWith(FlutterEngine flutterEngine) {
        flutterEngine.getPlugins().add(new com.platform.chart.platform_chart.PlatformChartPlugin());
        flutterEngine.getPlugins().add(new com.galrenor.fluwx.a());
        flutterEngine.getPlugins().add(new com.getui.getuiflut.b());
    }
}
