// Stand-in for the Flutter embedding (the host engine, not served by any registry): the link
// between native channels and the Dart side.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /** The native handler of a channel: a MethodCallHandler or a StreamHandler; null removes it. */
    void setMessageHandler(String channel, Object handler);

    /** Sends a method call or an event from native code to the Dart side. */
    void send(String channel, Object message);
}
