/*
 * Pairs a page with its parameter text; unlike page, params stays null when absent.
 */
package com.jaltanor.app

/**
 * A tapped notification: the page to open, "" when missing, and its params as a JSON array text,
 * or null.
 */
class PushNotice(page: String?, val params: String?) {
    val page: String = page ?: ""
}
