/*
 * i() creates the IWXAPI from the application context of whatever context is passed, then
 * registers the same app id with it. api stays null until i() runs, and each later call replaces
 * it.
 */
package com.galrenor.fluwx.b

import android.content.Context
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Keeps the IWXAPI that the app registers with WeChat at start-up.
 */
class g_2 {
    companion object a {
        var api: IWXAPI? = null
            private set

        fun i(appId: String, context: Context, checkSignature: Boolean) {
            api = WXAPIFactory.createWXAPI(context.applicationContext, appId, checkSignature)
            api?.registerApp(appId)
        }
    }
}
