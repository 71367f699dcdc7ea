/*
 * Sends a show-message request through the SDK's sender, builds WXEntryActivity from the intent it
 * started, and follows the intent the entry activity starts into MainActivity. MainActivity's
 * engine then receives onWXShowMessageFromWX on com.galrenor/fluwx. The test times the delay
 * before the first message, checks that a later one delivered through onNewIntent arrives sooner,
 * and checks that extMsg on the companion always holds the latest ext text.
 */
package com.jaltanor.app.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.galrenor.fluwx.a;
import com.jaltanor.app.App;
import com.jaltanor.app.MainActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import io.flutter.plugin.common.MethodCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    /** Opens the entry activity the way WeChat does, with a show-message request; returns what it started. */
    private static Intent showMessageFromWeChat(String ext) {
        Application app = RuntimeEnvironment.getApplication();
        // The request carries only the ext text in its media message; toBundle writes it into the
        // bundle that send delivers.
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = new WXMediaMessage();
        req.message.messageExt = ext;
        MMessageActV2.Args args = new MMessageActV2.Args();
        // Target package and class make the started intent point at this app's entry activity.
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = new Bundle();
        req.toBundle(args.bundle);
        args.content = "weixin://sendreq?appid=YOUR_WECHAT_APP_ID";
        // The wrapper overrides only getPackageName, so send sees the sending context under that
        // package name rather than the app's.
        Context weChat = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
        MMessageActV2.send(weChat, args);
        // getNextStartedActivity takes the intent that send started from the application; the
        // wx_token_key extra is added before the entry activity is built from it.
        Intent intent = shadowOf(app).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token");

        // setup runs onCreate, which hands the intent to the registered IWXAPI; the entry must be
        // finishing afterwards.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
        assertTrue(entry.isFinishing());
        // The intent the entry activity started after handling the request, which the caller
        // checks and then opens MainActivity with.
        return shadowOf(entry).getNextStartedActivity();
    }

    /**
     * Counts every call sent on com.galrenor/fluwx, and fails if any of them is not
     * onWXShowMessageFromWX.
     */
    private static int shownMessages(ActivityController<MainActivity> controller) {
        List<Object> sent = controller.get().getFlutterEngine().getDartExecutor().received("com.galrenor/fluwx");
        for (Object call : sent) {
            assertEquals("onWXShowMessageFromWX", ((MethodCall) call).method);
        }
        return sent.size();
    }

    @Test
    public void aMessageFromWeChatReachesDartAfterTheFirstResumeDelayThenSooner() {
        App.Companion.setSdkEnabled(true);
        Intent toMain = showMessageFromWeChat("first-ext");
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        // The flags equal FLAG_ACTIVITY_REORDER_TO_FRONT alone, so a MainActivity already in the
        // task is brought forward rather than a new one stacked.
        assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, toMain.getFlags());

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, toMain).setup();
        // After 1800 ms nothing has been sent, and by 2100 ms one message has, so the first delay
        // lies between those two marks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));
        assertEquals(0, shownMessages(controller));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(1, shownMessages(controller));
        MethodCall call = (MethodCall) controller.get().getFlutterEngine().getDartExecutor().received("com.galrenor/fluwx").get(0);
        // The arguments are a one-entry map holding the ext text under extMsg.
        assertEquals(Collections.singletonMap("extMsg", "first-ext"), call.arguments);
        // The companion d of a keeps the same text.
        assertEquals("first-ext", a.d.getExtMsg());

        // Pause, deliver the new intent, then resume: the path taken when MainActivity is already
        // running and a second message comes in.
        controller.pause();
        controller.newIntent(showMessageFromWeChat("second-ext"));
        controller.resume();
        // 600 ms is enough this time, well under the 1800 ms that passed without a message on the
        // first resume.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(2, shownMessages(controller));
        assertEquals("second-ext", a.d.getExtMsg());
    }
}
