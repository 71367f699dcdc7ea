/*
 * Wraps an in-memory byte array and a suffix behind e_2: a() hands back the given array without
 * any I/O, and b() returns the suffix.
 */
package com.galrenor.fluwx.c

import com.galrenor.fluwx.file.e_2

internal class g_2(source: Any, private val suffix: String) : e_2 {
    val source: Any

    private val bytes: ByteArray

    init {
        require(source is ByteArray) { "source should be String but it's ${source.javaClass.name}" }
        this.source = source
        bytes = source
    }

    override suspend fun a(): ByteArray = bytes

    override fun b(): String = suffix
}
