/*
 * Loads a local File's bytes for the e_2 interface, reading on the IO dispatcher, and pairs them
 * with a caller-given suffix that b() returns.
 */
package com.galrenor.fluwx.io

import com.galrenor.fluwx.file.e_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okio.BufferedSource
import okio.buffer
import okio.source
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

class WeChatFileFile(source: Any, private val suffix: String) : e_2 {
    val source: Any

    private val file: File

    init {
        require(source is File) { "source should be File but it's ${source.javaClass.name}" }
        this.source = source
        file = source
    }

    /**
     * Any open or read failure is swallowed and yields an empty array, so callers must treat zero
     * length as the failure signal.
     */
    override suspend fun a(): ByteArray = withContext(Dispatchers.IO) {
        var inputStream: BufferedSource? = null
        try {
            inputStream = file.source().buffer()
            return@withContext inputStream.readByteArray()
        } catch (e: FileNotFoundException) {
        } catch (e: IOException) {
        } finally {
            inputStream?.close()
        }
        return@withContext ByteArray(0)
    }

    override fun b(): String = suffix
}
