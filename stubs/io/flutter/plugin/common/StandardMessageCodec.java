// Stand-in for the Flutter embedding (the host engine, not served by any registry): the standard
// codec, which encodes nothing here.
package io.flutter.plugin.common;

public class StandardMessageCodec implements MessageCodec<Object> {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();
}
