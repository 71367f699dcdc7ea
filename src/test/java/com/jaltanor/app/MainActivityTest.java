/*
 * Drives MainActivity under Robolectric and plays the Dart side through the engine's DartExecutor:
 * invokeMethod sends a call and returns its reply, and received lists what the activity sent on a
 * channel. The tests follow state across lifecycle steps: the policy flag persisted through Prefs,
 * analytics started by App, notices queued from intents and sent after resume, and the foreground
 * and badge calls. Robolectric gives each test a fresh application, so preferences written in one
 * test do not carry into the next.
 */
package com.jaltanor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.getui.getuiflut.b;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPIEmptyImplementation;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Each setup builds a new activity with its own engine, so the executor is fetched per
     * controller.
     */
    private static DartExecutor dart(ActivityController<MainActivity> controller) {
        return controller.get().getFlutterEngine().getDartExecutor();
    }

    /**
     * Sends the call with null arguments and returns only the reply value.
     */
    private static Object reply(DartExecutor dart, String channel, String method) {
        return dart.invokeMethod(channel, method, null).value;
    }

    @Test
    public void flavorAndPolicyAgreementSurviveARestart() {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        // The flavor comes back as the plain string yingyongbao.
        assertEquals("yingyongbao", reply(dart(first), "yaeher/main", "getFlavor"));
        assertEquals(false, reply(dart(first), "yaeher/main", "isAgreedPolicy"));

        // initSensorSdk replies with an empty string and records the agreement that the later
        // activity reads.
        assertEquals("", reply(dart(first), "yaeher/main", "initSensorSdk"));

        // A second activity in the same test shares the application and its preferences, which
        // makes it a restart as far as the stored flag is concerned.
        ActivityController<MainActivity> later = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(true, reply(dart(later), "yaeher/main", "isAgreedPolicy"));
        assertEquals(1, Prefs.INSTANCE.getInt("agree-policy"));
        // -1 is the value Prefs returns for a key that was never written.
        assertEquals(-1, Prefs.INSTANCE.getInt("absent"));
    }

    @Test
    public void analyticsStartAtLaunchOnlyOnceThePolicyIsAgreed() {
        App app = (App) RuntimeEnvironment.getApplication();
        // Without agreement, the shared instance is the SDK's empty implementation.
        assertTrue(SensorsDataAPI.sharedInstance(app) instanceof SensorsDataAPIEmptyImplementation);
        Prefs.INSTANCE.putInt("agree-policy", 1);
        // a later launch of the app
        app.onCreate();
        // Calling App.onCreate again reads the flag written just before and starts the SDK, so
        // sharedInstance no longer returns the empty implementation.
        assertFalse(SensorsDataAPI.sharedInstance(app) instanceof SensorsDataAPIEmptyImplementation);
    }

    @Test
    public void initSensorSdkAsksForThePhoneStateAndTheAnswerTracksTheInstall() throws InterruptedException {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The reply is ignored; what matters is the permission request the call triggers.
        reply(dart(controller), "yaeher/main", "initSensorSdk");

        ShadowActivity.PermissionsRequest request = shadowOf(controller.get()).getLastRequestedPermission();
        // Request code 100 is the one passed back unchanged to onRequestPermissionsResult below.
        assertEquals(100, request.requestCode);
        assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE), Arrays.asList(request.requestedPermissions));

        BlockingQueue<JSONObject> installs = new LinkedBlockingQueue<>();
        // The callback is set before the permission result so that the install event is caught; it
        // lets every event through and records only $AppInstall.
        SensorsDataAPI.sharedInstance().setTrackEventCallBack((event, properties) -> {
            if (event.equals("$AppInstall")) {
                installs.add(properties);
            }
            return true;
        });
        // a refusal still tracks the install
        controller.get().onRequestPermissionsResult(100, request.requestedPermissions, new int[]{-1});
        // The -1 passed above is PackageManager.PERMISSION_DENIED. poll waits up to ten seconds
        // for the callback; if none comes, it returns null and the test fails on optString.
        assertEquals("yingyongbao", installs.poll(10, TimeUnit.SECONDS).optString("DownloadChannel"));
    }

    @Test
    public void moveTaskToBackRepliesAndMovesTheTaskBack() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The call goes to flutter/navigation rather than yaeher/main, and the reply is an empty
        // string.
        assertEquals("", reply(dart(controller), "flutter/navigation", "moveTaskToBack"));
        // The shadow records the move, so no real task switch is needed.
        assertTrue(shadowOf(controller.get()).isTaskMovedToBack());
    }

    /**
     * Keeps only onNotificationMessageClicked calls on the getuiflut channel and returns their
     * arguments in the order they were sent.
     */
    private static List<Object> clickedNotices(ActivityController<MainActivity> controller) {
        List<Object> sent = new ArrayList<>();
        for (Object call : dart(controller).received("getuiflut")) {
            if (((MethodCall) call).method.equals("onNotificationMessageClicked")) {
                sent.add(((MethodCall) call).arguments);
            }
        }
        return sent;
    }

    @Test
    public void aNoticeIsSentASecondAfterResumeWithItsParamsAsStrings() {
        // The extras carry the page and the params as JSON array text, and notice marks the intent
        // as holding a notice.
        Intent intent = new Intent().putExtra("notice", true).putExtra("page", "growth").putExtra("params", "[3,\"a\"]");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // 900 ms after setup nothing has been sent; the further 200 ms passes the one-second mark
        // and the notice goes out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertEquals(0, clickedNotices(controller).size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Map<String, Object> expected = new HashMap<>();
        expected.put("page", "growth");
        // The array [3,"a"] arrives as a list of strings: the number 3 becomes "3".
        expected.put("params", Arrays.asList("3", "a"));
        assertEquals(Arrays.asList(expected), clickedNotices(controller));

        // the notice was taken off the intent: a later resume sends nothing more
        controller.pause().stop().restart().resume();
        // Two seconds covers the one-second delay, so a second send would have shown up here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, clickedNotices(controller).size());
    }

    @Test
    public void payloadsQueueOneNoticePerResume() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Paused, so the three intents pile up before a single resume.
        controller.pause();
        // This payload has no page, so the page is sent as an empty string, and 1.5 is sent as the
        // string "1.5".
        controller.newIntent(new Intent().putExtra("payload", "{\"notice\":1,\"params\":[1.5]}"));
        controller.newIntent(new Intent().putExtra("payload", "{\"page\":\"diary\",\"notice\":1}"));
        // This payload has no notice key, so it is never sent, as the third resume shows.
        controller.newIntent(new Intent().putExtra("payload", "{\"page\":\"ignored\"}"));
        controller.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Map<String, Object> first = new HashMap<>();
        first.put("page", "");
        first.put("params", Arrays.asList("1.5"));
        // Only the first queued notice goes out on this resume.
        assertEquals(Arrays.asList(first), clickedNotices(controller));

        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Map<String, Object> second = new HashMap<>();
        second.put("page", "diary");
        // The second notice has no params, and its map lacks the key entirely; a params entry
        // mapped to null would not equal the expected map.
        assertEquals(Arrays.asList(first, second), clickedNotices(controller));

        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Only the payload without a notice was left, so the count stays at 2.
        assertEquals(2, clickedNotices(controller).size());
    }

    /** Stands for the launcher's badge provider. */
    public static class Launcher extends ContentProvider {
        /**
         * Each call is recorded as method, package, class and badge number joined by spaces; a
         * missing badgenumber reads as 0 from getInt.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            calls.add(method + " " + extras.getString("package") + " " + extras.getString("class") + " " + extras.getInt("badgenumber"));
            return null;
        }

        @Override
        public boolean onCreate() {
            // true lets the provider be set up; call is the only method the test uses, and the
            // other overrides just satisfy ContentProvider.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void theAppIsInTheForegroundFromResumeToStop() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // resume also asked a launcher for the badge, which is missing here: only logged
        assertTrue(b.e);
        // b.e is checked again only after both pause and stop.
        controller.pause().stop();
        assertFalse(b.e);
        // Registering Launcher under this authority lets the next resume reach it instead of only
        // logging.
        Launcher launcher = Robolectric.setupContentProvider(Launcher.class, "com.huawei.android.launcher.settings");
        // restart, start and resume replay a return to the foreground.
        controller.restart().start().resume();
        assertTrue(b.e);
        // There is exactly one call, since the resume before the provider existed left no record,
        // and the badge number sent is 0.
        assertEquals(Arrays.asList("change_badge com.jaltanor.app com.jaltanor.app.MainActivity 0"), launcher.calls);
    }
}
