// Stand-in for the Flutter embedding (the host engine, not served by any registry): view factories
// by view type; the Dart side creates a view through them.
package io.flutter.plugin.platform;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class PlatformViewRegistry {
    private final Map<String, PlatformViewFactory> factories = new HashMap<>();

    public boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory) {
        if (factories.containsKey(viewTypeId)) {
            return false;
        }
        factories.put(viewTypeId, factory);
        return true;
    }

    /** Dart asks for a view of a registered type, as an AndroidView widget does. */
    public PlatformView createView(String viewTypeId, Context context, int viewId, Object args) {
        return factories.get(viewTypeId).create(context, viewId, args);
    }
}
