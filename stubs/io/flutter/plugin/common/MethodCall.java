// Stand-in for the Flutter embedding (the host engine, not served by any registry): a method call
// with its arguments as they were sent.
package io.flutter.plugin.common;

import java.util.Map;

public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        // A JSONObject argument fails the Map cast here, while the real class reads it.
        return arguments == null ? null : (T) ((Map<?, ?>) arguments).get(key);
    }
}
