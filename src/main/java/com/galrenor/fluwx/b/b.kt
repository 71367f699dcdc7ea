/*
 * The companion holds one app-wide delegate. f() replaces it, and onReq() forwards each request
 * together with its activity. Until f() has been called, requests are dropped silently.
 */
package com.galrenor.fluwx.b

import android.app.Activity
import com.tencent.mm.opensdk.modelbase.BaseReq

/**
 * Keeps the app's delegate for the requests that WeChat brings to the entry activity.
 */
class b {
    companion object a_4 {
        private var delegate: ((BaseReq, Activity) -> Unit)? = null

        fun f(delegate: (BaseReq, Activity) -> Unit) {
            this.delegate = delegate
        }

        fun onReq(req: BaseReq, activity: Activity) {
            delegate?.invoke(req, activity)
        }
    }
}
