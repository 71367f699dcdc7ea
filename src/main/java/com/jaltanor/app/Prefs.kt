/*
 * Every call reads the private preferences file named app through App.instance, which must already
 * be set.
 */
package com.jaltanor.app

import android.content.Context

/**
 * Ints stored in the app's SharedPreferences.
 */
object Prefs {
    private val preferences
        get() = App.instance.getSharedPreferences("app", Context.MODE_PRIVATE)

    /** The stored int, or -1 when the key is absent. */
    fun getInt(key: String): Int = preferences.getInt(key, -1)

    fun putInt(key: String, value: Int) {
        // apply() saves in the background, and getInt sees the new value at once.
        preferences.edit().putInt(key, value).apply()
    }
}
