/*
 * Downloads a URL's bytes with OkHttp for the e_2 interface, running the blocking call on the IO
 * dispatcher, and reports a caller-given suffix from b().
 */
package com.galrenor.fluwx.io

import android.util.Log
import com.galrenor.fluwx.file.e_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

internal class WeChatNetworkFile(source: Any, private val suffix: String) : e_2 {
    val source: Any

    private val url: String

    init {
        require(source is String) { "source should be String but it's ${source.javaClass.name}" }
        this.source = source
        url = source
    }

    override suspend fun a(): ByteArray = withContext(Dispatchers.IO) {
        // A fresh client is built on every a() call, so nothing is shared or reused between
        // downloads.
        val client = OkHttpClient.Builder()
            .build()

        val req = Request.Builder()
            .url(url)
            .get()
            .build()

        try {
            val resp = client.newCall(req).execute()
            val body = resp.body

            // A non-2xx response or a missing body gives an empty array, as does an IOException
            // below, which is only logged.
            return@withContext if (!resp.isSuccessful || body == null) {
                resp.close()
                ByteArray(0)
            } else {
                body.bytes()
            }
        } catch (e: IOException) {
            Log.w("Fluwx", "reading file from $url failed")
            return@withContext ByteArray(0)
        }
    }

    override fun b(): String = suffix
}
