// Stand-in for the Flutter embedding (the host engine, not served by any registry): the legacy
// registrar that a host hands to a plug-in's registerWith.
package io.flutter.plugin.common;

import io.flutter.plugin.platform.PlatformViewRegistry;

public interface PluginRegistry {
    /**
     * The real Registrar also offers context(), activity() and more.
     */
    interface Registrar {
        BinaryMessenger messenger();

        PlatformViewRegistry platformViewRegistry();
    }
}
