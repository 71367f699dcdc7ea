/*
 * Creates a native chart view for each Flutter platform-view request. Creation arguments are
 * decoded with StandardMessageCodec, and each new PlatformChartView gets the shared messenger, its
 * view id and the argument map.
 */
package com.platform.chart.platform_chart;

import android.content.Context;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.Map;

public class PlatformChartViewFactory extends PlatformViewFactory {
    private final BinaryMessenger binaryMessenger;
    public PlatformChartViewFactory(BinaryMessenger binaryMessenger) {
        super(StandardMessageCodec.INSTANCE);
        this.binaryMessenger = binaryMessenger;
    }

    @Override
    public PlatformView create(Context context, int viewId, Object args) {
        // The arguments must decode to a string-keyed map or the cast fails; null passes through
        // as a null map.
        Map<String, Object> map = (Map<String, Object>) args;
        return new PlatformChartView(context, binaryMessenger, viewId, map);
    }
}
