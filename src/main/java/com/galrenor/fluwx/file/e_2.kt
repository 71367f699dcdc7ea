/*
 * a() suspends, so callers need a coroutine, such as runBlocking.
 */
package com.galrenor.fluwx.file

/**
 * A file to share through WeChat: a() reads its bytes, b() gives its suffix.
 */
interface e_2 {
    suspend fun a(): ByteArray

    fun b(): String
}
