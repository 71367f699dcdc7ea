/*
 * Sets up process-wide state shared with MainActivity: a static instance, a queue of WeChat
 * requests waiting for the activity, and a flag the activity clears after its first resume.
 * Analytics start at launch only if the policy preference already counts as agreed; otherwise
 * MainActivity starts them later.
 */
package com.jaltanor.app

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import com.galrenor.fluwx.b.b
import com.galrenor.fluwx.b.g_2
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import io.flutter.app.FlutterApplication
import java.util.LinkedList

class App: FlutterApplication() {
    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var instance: App

        val pendingRequests: LinkedList<BaseReq> = LinkedList()

        var sdkEnabled = true

        fun startSensors(context: Context) {
            // 初始化神策数据
            val config = SAConfigOptions("https://analytics.example/sa?project=production")
            config.setAutoTrackEventType(15).enableLog(false)
            SensorsDataAPI.startWithConfigOptions(context, config)
        }

        fun isPolicyAgreed(): Boolean {
            // Any stored value other than -1 counts as agreed.
            return Prefs.getInt("agree-policy") != -1
        }
    }
    override fun onCreate() {
        // Assigned before super.onCreate() so the instance is already available to code running
        // during it.
        instance = this
        super.onCreate()

        if (isPolicyAgreed()) {
            startSensors(this)
        }

        b.a_4.f(::onReqDelegate)

        g_2.a.i("YOUR_WECHAT_APP_ID", this, false)
    }

    /**
     * Only show-message requests are queued, but every request brings MainActivity forward and
     * finishes the activity that received it.
     */
    private fun onReqDelegate(req: BaseReq, activity: Activity) {
        if (req.type == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX) {
            pendingRequests.offer(req)
        }

        val intent = Intent(this, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        activity.startActivity(intent)
        activity.finish()
    }
}
