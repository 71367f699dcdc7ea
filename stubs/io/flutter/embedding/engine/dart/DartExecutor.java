// Stand-in for the Flutter embedding (the host engine, not served by any registry). It plays the
// Dart side of the channels: it calls native handlers by channel name and keeps what native code
// sends. Values pass as they are, with no encoding.
package io.flutter.embedding.engine.dart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class DartExecutor implements BinaryMessenger {
    private final Map<String, Object> handlers = new HashMap<>();
    private final Map<String, List<Object>> received = new HashMap<>();

    @Override
    public void setMessageHandler(String channel, Object handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    @Override
    public void send(String channel, Object message) {
        // The message is only kept in a per-channel list, so Dart never sees it. The real
        // DartExecutor.send takes a ByteBuffer and passes it to the engine.
        received.computeIfAbsent(channel, name -> new ArrayList<>()).add(message);
    }

    /** A reply as the Dart side sees it: a value, or notImplemented. */
    public static class Reply implements MethodChannel.Result {
        public boolean replied;
        public boolean notImplemented;
        public Object value;

        @Override
        public void success(Object result) {
            replied = true;
            value = result;
        }

        @Override
        public void notImplemented() {
            replied = true;
            notImplemented = true;
        }
    }

    /** Dart calls a method on a channel; with no handler the call is not implemented. */
    public Reply invokeMethod(String channel, String method, Object arguments) {
        Reply reply = new Reply();
        Object handler = handlers.get(channel);
        if (handler instanceof MethodChannel.MethodCallHandler) {
            ((MethodChannel.MethodCallHandler) handler).onMethodCall(new MethodCall(method, arguments), reply);
        } else {
            reply.notImplemented();
        }
        return reply;
    }

    /** Dart listens to an event channel: each event then arrives in received(channel). */
    public void listen(String channel) {
        ((EventChannel.StreamHandler) handlers.get(channel)).onListen(null, event -> send(channel, event));
    }

    /** What native code sent on a channel: MethodCalls for method channels, events otherwise. */
    public List<Object> received(String channel) {
        return received.getOrDefault(channel, new ArrayList<>());
    }
}
