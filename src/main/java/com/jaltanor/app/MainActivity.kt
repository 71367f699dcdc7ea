/*
 * Hosts the Flutter UI and feeds it events that arrive outside Flutter. Push-notice intents are
 * parsed into pendingNotices, and App queues WeChat requests; onResume drains one of each into
 * Flutter after a delay. The "yaeher/main" channel answers flavor and policy queries and records
 * agreement, which starts analytics and a phone-state permission request whose outcome leads to
 * trackInstall.
 */
package com.jaltanor.app

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.getui.getuiflut.b
import com.galrenor.fluwx.a
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.GeneratedPluginRegistrant
import java.util.LinkedList
import org.json.JSONArray
import org.json.JSONObject

class MainActivity : FlutterActivity() {

    private lateinit var mMainChannel: MethodChannel

    /**
     * Filled from intents in onCreate and onNewIntent, and drained one item per onResume.
     */
    private val pendingNotices = LinkedList<PushNotice>()
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Methods not listed here get no reply at all, neither success nor notImplemented.
     */
    private fun onChannelCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "getFlavor" -> result.success("yingyongbao")
            "isAgreedPolicy" -> result.success(App.isPolicyAgreed())
            "initSensorSdk" -> {
                // 把协议同意状态写到本地
                Prefs.putInt("agree-policy", 1)
                // Agreement is stored first, so the value is no longer -1 and App starts analytics
                // itself on later launches.
                App.startSensors(this)

                // 申请读取手机状态权限
                requestPhonePermission()

                result.success("")
            }
        }
    }

    /**
     * Handles the engine's navigation channel; only moveTaskToBack is answered, sending the task
     * to the background instead of finishing the activity.
     */
    private fun onEngineCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "moveTaskToBack" -> {
                moveTaskToBack(true)
                result.success("")
            }
        }
    }

    private fun handleIntent(intent: Intent) {
        when {
            // The "notice" extra takes precedence; a "payload" extra is examined only when
            // "notice" is absent.
            intent.hasExtra("notice") -> {
                // Removing the extra keeps the same intent from queuing the notice again if it is
                // handled a second time.
                intent.removeExtra("notice")
                val page = intent.getStringExtra("page")
                val params = intent.getStringExtra("params")
                val notice =
                    PushNotice(
                        page,
                        params
                    )
                pendingNotices.offer(notice)
            }
            intent.hasExtra("payload") -> {
                val payload = intent.getStringExtra("payload")
                if (payload != null) {
                    // The payload must be a JSON object; only one with a "notice" key produces a
                    // notice, and its page defaults to an empty string.
                    val data = JSONObject(payload)

                    if (data.has("notice")) {
                        intent.removeExtra("payload")

                        val page = data.optString("page", "")
                        // params stays as JSON array text, or null when missing or not an array;
                        // dispatchNotice parses it again.
                        val params = data.optJSONArray("params")?.toString()

                        val notice =
                            PushNotice(
                                page,
                                params
                            )
                        pendingNotices.offer(notice)
                    }
                }
            }
        }
    }

    /**
     * 申请设备读取权限
     */
    private fun requestPhonePermission() {
        // Below API 23 permissions are granted at install time, so the install is tracked at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Android6.0以后调用
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
                // Request code 100 is the one matched in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(
                    this, arrayOf(Manifest.permission.READ_PHONE_STATE), 100
                )
            } else {
                trackInstall()
            }
        } else {
            // Android6.0以下直接追踪用户
            trackInstall()
        }
    }

    /**
     * Builds a map holding page and, only when present, params as a list of strings, then passes
     * it to b.l under the name onNotificationMessageClicked.
     */
    private fun dispatchNotice(notice: PushNotice) {
        val page: String = notice.page
        val paramsJson = notice.params

        val data = hashMapOf<String, Any>(
            "page" to page
        )

        // params 为 null 时不添加该字段
        if (paramsJson != null) {
            // 将参数数组中的每一项转换为字符串
            val params = JSONArray(paramsJson)
            val paramsStr = mutableListOf<String>()

            // Each element becomes its toString() form; for example, params text [3,"x",true]
            // gives ["3","x","true"].
            for (i in 0 until params.length()) {
                paramsStr.add(params.get(i).toString())
            }

            data["params"] = paramsStr
        }

        b.l(data,"onNotificationMessageClicked")
    }

    /**
     * Sets the icon badge count through a launcher content provider; any exception from the call
     * is only logged.
     */
    private fun updateBadge(count: Int) {
        try {
            val bundle = Bundle().apply {
                putString("package", packageName)
                putString("class", this@MainActivity.javaClass.name)
                putInt("badgenumber", count)
            }

            contentResolver.call(
                Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                "change_badge",
                null,
                bundle
            )
        } catch (exception: Exception) {
            Log.e("AppLog", ".", exception)
        }
    }

    /**
     * app 激活
     */
    private fun trackInstall() {
        try {
            // DownloadChannel 下载渠道
            val props = JSONObject().put("DownloadChannel", "yingyongbao")
            SensorsDataAPI.sharedInstance().trackAppInstall(props)
        } catch (exception: Exception) {
            Log.e("AppLog", ".", exception)
        }
    }

    private fun dispatchPendingWxRequest() {
        // Handles at most one queued WeChat request per resume; a polled request of any other type
        // is dropped.
        val req = App.pendingRequests.poll()?: return

        if (req.type == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX) {
            handler.postDelayed(
                {
                    handleWxMessage(req)
                },
                if (App.sdkEnabled) {
                    2000
                } else {
                    500
                }
            )
        }
    }

    private fun handleWxMessage(req: BaseReq) {
        // Passes the message's messageExt to a.d through b() and, if a() returns a channel, sends
        // it to Flutter as onWXShowMessageFromWX under the key extMsg.
        if (req is ShowMessageFromWX.Req) {
            val map = mapOf(
                Pair("extMsg", req.message.messageExt)
            )

            val plugin = a.d
            plugin.b(req.message.messageExt)
            val channel = plugin.a()
            channel?.invokeMethod("onWXShowMessageFromWX", map)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // 检查是否是唤起应用的意图
        val intent = getIntent()
        // The launching intent is parsed before super.onCreate, so its notice is already queued
        // when the first onResume runs.
        handleIntent(intent)

        super.onCreate(savedInstanceState)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The install is tracked whatever the user chose, because grantResults is not checked.
        if (requestCode == 100) {
             trackInstall()
        }
    }

    override fun onResume() {
        super.onResume()

        b.e = true
        // Only one notice is taken per resume and sent after 1000 ms; any others wait for later
        // resumes.
        val notice = pendingNotices.poll()
        notice?.let {
            handler.postDelayed(
                {
                    dispatchNotice(it)
                },
                1000
            )
        }

        // 清除角标
        updateBadge(0)

        // 处理微信唤起应用时留下的请求
        dispatchPendingWxRequest()

        // Cleared after the WeChat dispatch, so only the first resume uses the longer delay.
        App.sdkEnabled = false
    }

    override fun onStop() {
        super.onStop()
        b.e = false
    }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        GeneratedPluginRegistrant.registerWith(flutterEngine)

        mMainChannel = MethodChannel(flutterEngine.dartExecutor, "yaeher/main")
        mMainChannel.setMethodCallHandler(::onChannelCall)

        // 监听引擎导航渠道的消息
        flutterEngine.navigationChannel.setMethodCallHandler(::onEngineCall)
    }
}
