// Stand-in for the Flutter embedding (the host engine, not served by any registry). Values pass
// between the sides as they are, so a codec here encodes nothing.
package io.flutter.plugin.common;

/**
 * Declares none of the real encodeMessage and decodeMessage methods.
 */
public interface MessageCodec<T> {
}
