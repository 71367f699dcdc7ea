/*
 * onCreate passes the intent to the IWXAPI kept by g_2, which calls onReq or onResp back on this
 * activity. A response only finishes the activity. When api is null, as it is before i() runs, the
 * check against true fails and the activity finishes at once.
 */
package com.jaltanor.app.wxapi

import android.app.Activity
import android.os.Bundle
import com.galrenor.fluwx.b.b
import com.galrenor.fluwx.b.g_2
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/**
 * WeChat opens this activity with a request. The registered IWXAPI reads the intent, and each
 * request goes to the delegate kept by fluwx. An intent it cannot read finishes the activity.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (g_2.a.api?.handleIntent(intent, this) != true) {
            finish()
        }
    }

    override fun onReq(req: BaseReq) {
        b.a_4.onReq(req, this)
    }

    override fun onResp(resp: BaseResp) {
        finish()
    }
}
