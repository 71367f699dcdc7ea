// Stand-in for the Flutter embedding (the host engine, not served by any registry): the engine's
// "flutter/navigation" channel.
package io.flutter.embedding.engine.systemchannels;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

public class NavigationChannel {
    private final MethodChannel channel;

    public NavigationChannel(BinaryMessenger messenger) {
        // The real channel encodes with JSONMethodCodec; this one encodes nothing.
        channel = new MethodChannel(messenger, "flutter/navigation");
    }

    public void setMethodCallHandler(MethodChannel.MethodCallHandler handler) {
        channel.setMethodCallHandler(handler);
    }
}
