// Stand-in for the push plug-in (a third-party Flutter plug-in that no registry serves): the
// foreground flag the app sets, and method calls that the app sends to Dart on the plug-in's
// channel.
package com.getui.getuiflut;

import java.util.Map;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodChannel;

public class b implements FlutterPlugin {
    /** True while the app is in the foreground. */
    public static boolean e;

    private static MethodChannel channel;

    /** Invokes the method with the map on the plug-in's channel; nothing before attach. */
    public static void l(Map<String, Object> map, String method) {
        if (channel != null) {
            channel.invokeMethod(method, map);
        }
    }

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        channel = new MethodChannel(binding.getBinaryMessenger(), "getuiflut");
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        channel = null;
    }
}
