/*
 * Shares state through the companion: onAttachedToEngine sets the one channel on
 * com.galrenor/fluwx, and b() is the only way to change extMsg from outside, since its setter is
 * private.
 */
package com.galrenor.fluwx

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodChannel

/**
 * The WeChat plugin. Its channel exists only while it is attached to an engine.
 */
class a : FlutterPlugin {
    companion object d {
        private var channel: MethodChannel? = null

        /** The ext text of the last message WeChat asked the app to show. */
        var extMsg: String? = null
            private set

        fun b(ext: String?) {
            extMsg = ext
        }

        /**
         * Null before the first attach and after a detach, so callers must check the result.
         */
        fun a(): MethodChannel? = channel
    }

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // A second engine's attach replaces the channel, and any detach clears it for all callers.
        channel = MethodChannel(binding.binaryMessenger, "com.galrenor/fluwx")
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel = null
    }
}
