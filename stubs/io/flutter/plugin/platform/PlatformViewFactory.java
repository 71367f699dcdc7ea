// Stand-in for the Flutter embedding (the host engine, not served by any registry): makes a
// platform view from its creation arguments.
package io.flutter.plugin.platform;

import android.content.Context;

import io.flutter.plugin.common.MessageCodec;

/**
 * The real factory also offers getCreateArgsCodec, which is absent here.
 */
public abstract class PlatformViewFactory {
    /** Creation arguments reach create as they are, so the codec is not used. */
    public PlatformViewFactory(MessageCodec<Object> createArgsCodec) {
    }

    public abstract PlatformView create(Context context, int viewId, Object args);
}
