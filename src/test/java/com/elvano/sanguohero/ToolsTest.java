/*
 * Calls the app's native helpers the way Lua would, through static methods on NativeProxy and
 * NativeComSdkProxy after launch, and checks what they leave behind: dialogs, web views, started
 * intents, alarms, notifications, files, log lines, Adjust packages and lines printed back to Lua.
 * Each test starts from the static state that AppTest puts back before it runs, so fields such as
 * NativeProxy.embedLayout hold their first values. Work that finishes on other threads is polled
 * with a ten-second limit, idling the main looper between checks so posted UI work runs.
 */
package com.elvano.sanguohero;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adjust.sdk.ActivityPackage;
import com.elvano.sanguohero.platform.NativeComSdkProxy;
import com.elvano.sanguohero.platform.NativeProxy;
import com.elvano.sanguohero.tools.ActionSheet;
import com.elvano.sanguohero.tools.BrowerDialog;
import com.elvano.sanguohero.tools.VideoView;
import com.elvano.sdk.gtarcade.common.LoadingDialog;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The game-side tools, share, analytics and Adjust, as Lua calls them through the proxies. */
public class ToolsTest extends AppTest {

    /**
     * Collects the text of every TextView in the dialog's window in drawing order, so a test can
     * check both what is shown and where it sits in the list.
     */
    static List<String> texts(Dialog dialog) {
        List<String> texts = new ArrayList<>();
        for (TextView v : views(dialog.getWindow().getDecorView(), TextView.class)) texts.add(v.getText().toString());
        return texts;
    }

    /**
     * Cast to ViewGroup so tests can count the decor's children and check which view a layout is
     * attached to.
     */
    private ViewGroup decor() {
        return (ViewGroup) activity.getWindow().getDecorView();
    }

    @Test
    public void innerUrlShowsBrowserWithTitle() {
        launch();
        NativeProxy.openInnerUrl("http://127.0.0.1/notice", "Notice");
        idle();
        // The browser is shown as a dialog only after idle() runs what openInnerUrl posted to the
        // main looper, so the latest dialog is read after that.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof BrowerDialog && dialog.isShowing());
        assertTrue(texts(dialog).contains("Notice"));
        // The URL is loaded into the first WebView in the dialog, and the shadow records the last
        // URL loaded.
        WebView web = views(dialog.getWindow().getDecorView(), WebView.class).get(0);
        assertEquals("http://127.0.0.1/notice", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    @Config(qualifiers = "w1280dp-h720dp-mdpi")
    public void embedUrlIsPaddedToItsCentreAndReopensAfresh() {
        launch();
        NativeProxy.openEmbedUrl("http://127.0.0.1/a", 640, 360, 400, 300);
        idle();
        LinearLayout first = NativeProxy.embedLayout;
        assertSame(decor(), first.getParent());
        // At 1280 by 720 dp and mdpi, one dp is one pixel, so a 400 by 300 view centred at 640,
        // 360 leaves 640 − 200 = 440 on the left and right and 360 − 150 = 210 above and below.
        assertEquals(Arrays.asList(440, 210, 440, 210), Arrays.asList(first.getPaddingLeft(), first.getPaddingTop(), first.getPaddingRight(), first.getPaddingBottom()));
        assertEquals("http://127.0.0.1/a", shadowOf((WebView) first.getChildAt(0)).getLastLoadedUrl());
        NativeProxy.closeEmbedUrl();
        idle();
        // Closing detaches the layout from the decor, so the next open must build a new one, as
        // the following assertions check.
        assertNull(first.getParent());
        NativeProxy.openEmbedUrl("http://127.0.0.1/b", 640, 360, 400, 300);
        idle();
        assertNotSame(first, NativeProxy.embedLayout);
        // One child means only the new WebView is inside the new layout.
        assertEquals(1, NativeProxy.embedLayout.getChildCount());
        // Opened again before a close, it shows the new page in place of the old.
        NativeProxy.openEmbedUrl("http://127.0.0.1/c", 640, 360, 400, 300);
        idle();
        assertSame(decor(), NativeProxy.embedLayout.getParent());
        // Still one child: the earlier page's WebView was replaced, not stacked beside the new
        // one.
        assertEquals(1, NativeProxy.embedLayout.getChildCount());
        assertEquals("http://127.0.0.1/c", shadowOf((WebView) NativeProxy.embedLayout.getChildAt(0)).getLastLoadedUrl());
    }

    @Test
    public void openUrlStartsView() {
        launch();
        NativeProxy.openURL("http://127.0.0.1/page");
        idle();
        // openURL hands the address on through an ACTION_VIEW intent, which Robolectric records
        // instead of starting another app.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://127.0.0.1/page", intent.getDataString());
    }

    @Test
    public void downloadAsksThenFetchesIntoStorage() throws Exception {
        // A fixed 50000-byte body lets the saved file be compared byte for byte with what the
        // server sent.
        byte[] body = new byte[50000];
        Arrays.fill(body, (byte) 7);
        AtomicInteger requests = new AtomicInteger();
        // Port 0 lets the system pick a free loopback port; the handler counts requests so the
        // test can show the declined prompt fetched nothing.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/files/patch.zip", exchange -> {
            requests.incrementAndGet();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            launch();
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/files/patch.zip";
            NativeProxy.download(url);
            idle();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            idle();
            // After the refusal a second call shows a fresh prompt, and this time the positive
            // button accepts it.
            NativeProxy.download(url);
            idle();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
            // After accepting, the latest dialog is the download's progress dialog; the loop waits
            // up to ten seconds for it to close, idling each pass so its dismissal can run.
            Dialog progress = ShadowDialog.getLatestDialog();
            long end = System.currentTimeMillis() + 10000;
            while (progress.isShowing() && System.currentTimeMillis() < end) {
                Thread.sleep(20);
                idle();
            }
            assertFalse(progress.isShowing());
            // The file lands in the app's external Downloads folder, named after the URL's last
            // path segment.
            File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "patch.zip");
            assertArrayEquals(body, Files.readAllBytes(file.toPath()));
            // Exactly one request proves only the accepted prompt fetched the file.
            assertEquals(1, requests.get());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void mediaPlaysOverTheGameUntilItEnds() {
        // Every source reports a 1000 ms duration with no preparation delay, so the two-second
        // idle at the end runs past its completion.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        launch();
        // Child count before playback; a playing video adds one child holding the VideoView and
        // removes it when done.
        int children = decor().getChildCount();
        NativeProxy.playMedia("missing.mp4", "mp4");
        idle();
        // A name that matches no asset adds nothing over the game.
        assertEquals(children, decor().getChildCount());
        // A shipped asset that aapt leaves uncompressed, so openFd opens it; the shadow player "plays" it.
        NativeProxy.playMedia("gtarcade/image/yz_ic_show.png", "mp4");
        idle();
        assertTrue(((ViewGroup) decor().getChildAt(children)).getChildAt(0) instanceof VideoView);
        // Two seconds of looper time pass the 1000 ms duration, so playback completes and its
        // overlay is removed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(children, decor().getChildCount());
    }

    @Test
    public void localNotificationShowsAppNameAndText() throws Exception {
        launch();
        ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        NativeProxy.registerLocalNotification(60, "Stamina full");
        // An empty text is registered too; only one notification appears after every alarm fires,
        // so the empty one shows nothing.
        NativeProxy.registerLocalNotification(60, "");
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        // Sixty seconds ahead gives a trigger 60000 ms from now, allowing two seconds of slack for
        // the test's own running time.
        assertEquals(60000, scheduled.get(0).triggerAtTime - System.currentTimeMillis(), 2000);
        for (ShadowAlarmManager.ScheduledAlarm alarm : scheduled) alarm.operation.send();
        idle();
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        // The title is the app's name; the registered text becomes the body.
        assertEquals("Sangoku Blaze", shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Stamina full", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        NativeProxy.unregisterAllLocalNotifications();
        // Unregistering also clears notifications already on show.
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
        NativeProxy.registerLocalNotification(30 * 24 * 3600, "Market open");
        scheduled = alarms.getScheduledAlarms();
        // A single scheduled alarm shows the earlier two were removed by
        // unregisterAllLocalNotifications.
        assertEquals(1, scheduled.size());
        // Thirty days is 30 × 24 × 3600 = 2592000 s; times 1000 that passes the int range, so the
        // expectation is computed as a double.
        assertEquals(30 * 24 * 3600 * 1000.0, scheduled.get(0).triggerAtTime - System.currentTimeMillis(), 2000);
        scheduled.get(0).operation.send();
        idle();
        shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Market open", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void deviceFactsComeFromTheSystem() throws Exception {
        launch();
        assertEquals(Build.MODEL, NativeProxy.getDeviceType());
        // A number, possibly with a dot or comma, then a space and a unit from kB to TB.
        assertTrue(NativeProxy.getDeviceMemory(), NativeProxy.getDeviceMemory().matches("[\\d.,]+ [kMGT]B"));
        String cpu = NativeProxy.getDeviceCpu();
        // When the cpu0 scaling frequency file can be read the result is its digits; otherwise it
        // is N/A.
        assertTrue(cpu, new File("/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq").canRead() ? cpu.matches("\\d+") : cpu.equals("N/A"));
        assertEquals(Build.VERSION.RELEASE, NativeProxy.getDeviceOSVersion());
        // Used memory is in kB and compared with the JVM's total heap, allowing 64 MB of
        // difference.
        assertEquals(Runtime.getRuntime().totalMemory() / 1024, NativeProxy.getUsedMemory(), 1024 * 64);
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(NativeProxy.hasNetwork());
        assertEquals(ConnectivityManager.TYPE_WIFI, NativeProxy.getCurNetworkType());
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(NativeProxy.hasNetwork());
        // With no active network, hasNetwork is false and the type is reported as 0.
        assertEquals(0, NativeProxy.getCurNetworkType());
        String pkg = activity.getPackageName();
        // Two signatures, bytes 0a 0b and 0c; getPlatformShader must join the MD5 hex of each, in
        // signature order.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(pkg).signatures =
                new Signature[] {new Signature("0a0b"), new Signature("0c")};
        assertEquals(md5(new byte[] {10, 11}) + md5(new byte[] {12}), NativeProxy.getPlatformShader());
        assertTrue(NativeProxy.isPackageNameExist(pkg));
        assertFalse(NativeProxy.isPackageNameExist("com.example.absent"));
    }

    private static String md5(byte[] bytes) throws Exception {
        // Signum 1 keeps the digest positive and %032x keeps leading zeros, so the hex is always
        // 32 lowercase digits.
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
    }

    @Test
    public void twitterShareReportsToLua() throws Exception {
        launch();
        NativeProxy.registerScriptHandler(1);
        NativeProxy.twitterShare("Join me", "http://127.0.0.1/i.png");
        // A non-empty text reports ret 1 and success to handler 1.
        assertEquals("lua 1 {\"event\":\"twitterShareResult\",\"ret\":1,\"param\":\"success\"}", awaitLua("twitterShareResult"));
        // Cleared so the next wait cannot match the first result.
        lua.clear();
        // An empty text reports ret 0 and failed.
        NativeProxy.twitterShare("", "http://127.0.0.1/i.png");
        assertEquals("lua 1 {\"event\":\"twitterShareResult\",\"ret\":0,\"param\":\"failed\"}", awaitLua("twitterShareResult"));
    }

    @Test
    public void analyticsGetsEachCall() {
        launch();
        // A count of 0 is left out of the logged line, as the first expected entry shows.
        NativeProxy.trackEvent("battle", "win", 0);
        NativeProxy.trackEvent("battle", "win", 3);
        NativeProxy.trackPurchase("gem", 1.5, "USD");
        NativeProxy.trackSpend("gem", "sword", 30);
        List<String> calls = new ArrayList<>();
        // Gathers the messages logged under the Analytics tag, in the order they were logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) calls.add(item.msg);
        assertEquals(Arrays.asList("trackEvent battle win", "trackEvent battle win 3", "trackPurchase gem 1.5 USD",
                "trackSpend gem sword 30"), calls);
    }

    @Test
    public void adjustTracksEventsInItsSandbox() throws Exception {
        launch();
        // An amount that is not a number: only three event packages come from these five calls, in
        // the order checked below.
        NativeProxy.trackAdjustEventWithAmount("abc123", "x");
        NativeProxy.trackAdjustEvent("frxybw");
        NativeProxy.trackAdjustEventWithAmount("abc123", "120");
        NativeComSdkProxy.setGameData("roleLevel", "5");
        NativeComSdkProxy.onGameEvent("levelUp");
        List<Map<String, String>> events = new ArrayList<>();
        long end = System.currentTimeMillis() + 10000;
        // Packages arrive asynchronously, so the events are rebuilt from a copy taken under the
        // list's lock each pass until three arrive or ten seconds pass.
        while (events.size() < 3 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            events.clear();
            synchronized (AdjustPackages.sent) {
                for (ActivityPackage p : AdjustPackages.sent) if (p.getPath().equals("/event")) events.add(p.getParameters());
            }
        }
        // The first package sent carries the sandbox environment and the app token.
        Map<String, String> session = AdjustPackages.sent.get(0).getParameters();
        assertEquals(Arrays.asList("sandbox", "sandboxtoken"), Arrays.asList(session.get("environment"), session.get("app_token")));
        assertEquals(3, events.size());
        assertEquals("frxybw", events.get(0).get("event_token"));
        // Amount 120 is sent as revenue with five decimals and JPY as its currency.
        assertEquals(Arrays.asList("abc123", "120.00000", "JPY"),
                Arrays.asList(events.get(1).get("event_token"), events.get(1).get("revenue"), events.get(1).get("currency")));
        // The last event is the one sent for the levelUp game event.
        assertEquals("frxybw", events.get(2).get("event_token"));
    }

    @Test
    public void actionSheetReportsTheTappedItem() throws Exception {
        launch();
        NativeComSdkProxy.registerScriptHandler(3);
        // The fourth argument "1" lets a touch outside cancel the sheet; "0" below turns that off.
        NativeComSdkProxy.showActionSheet3("buy", "Title", "Text", "1", "A", "B", "C");
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof ActionSheet && shadowOf(sheet).isCancelableOnTouchOutside());
        assertEquals(Arrays.asList("Title", "Text", "A", "B", "C"), texts(sheet));
        // Index 3 is B after title, text and A; the reported param 2 is B's 1-based place among
        // the items.
        views(sheet.getWindow().getDecorView(), TextView.class).get(3).performClick();
        assertEquals("lua 3 {\"event\":\"buy\",\"ret\":1,\"param\":\"2\"}", awaitLua("\"buy\""));
        // The tap also dismisses the sheet.
        assertFalse(sheet.isShowing());
        NativeComSdkProxy.showActionSheet3("buy", "Title", "Text", "0", "A", "B", "C");
        idle();
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelableOnTouchOutside());
    }

    @Test
    public void rechargeDialogKeepsItsFirstText() {
        launch();
        NativeComSdkProxy.showRechargeProgressDialog("first");
        idle();
        // The dialog is kept in a static field, which is how close finds it.
        LoadingDialog dialog = NativeComSdkProxy.mRechargeProcessDialog;
        assertTrue(dialog.isShowing());
        NativeComSdkProxy.showRechargeProgressDialog("second");
        idle();
        // A second show while one is open keeps the first dialog and its text.
        assertTrue(texts(dialog).contains("first") && !texts(dialog).contains("second"));
        NativeComSdkProxy.closeRechargeProgressDialog();
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void qrCodeResultReachesLua() throws Exception {
        launch();
        NativeProxy.registerScriptHandler(1);
        NativeProxy.QRCodeScan("r");
        // The scan's argument comes back to handler 1 as param, with ret 1.
        assertEquals("lua 1 {\"event\":\"qr_code\",\"ret\":1,\"param\":\"r\"}", awaitLua("qr_code"));
    }
}
