// Stand-in for the Flutter embedding (the host engine, not served by any registry): a named
// channel whose events stream to the Dart side while it listens.
package io.flutter.plugin.common;

public class EventChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public EventChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setStreamHandler(StreamHandler handler) {
        messenger.setMessageHandler(name, handler);
    }

    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    /**
     * The real EventSink also has error and endOfStream.
     */
    public interface EventSink {
        void success(Object event);
    }
}
