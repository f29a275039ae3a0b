/*
 * Bridges the Lua game scripts and Android through static methods that Lua calls by name. Every
 * result or event goes back to Lua through defaultCallback, which posts to the GL thread and
 * passes a JSON string to the one retained Lua function set by registerScriptHandler. Most of the
 * work needs the activity stored by setContext: some methods return quietly while it is null,
 * others use it unchecked, so setContext must come first. View work such as dialogs, video and the
 * embedded web view is posted to the UI thread. Local notifications share the static count, which
 * registerLocalNotification and unregisterAllLocalNotifications both use as the range of
 * PendingIntent request codes.
 */
package com.elvano.sanguohero.platform;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.twitter.Twitter;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.metaps.analytics.Analytics;
import com.elvano.sanguohero.tools.BrowerDialog;
import com.elvano.sanguohero.tools.DeviceUtils;
import com.elvano.sanguohero.tools.Downloader;
import com.elvano.sanguohero.tools.VideoView;

import java.io.IOException;
import java.security.MessageDigest;
import java.util.Calendar;
import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;

/**
 * All state is held in static fields, so one activity, one Lua handler and one embedded web view
 * are shared by every caller.
 */
public class NativeProxy {
    private static int luaFunctionId = 0; // Lua function registered as the callback handler
    /**
     * The activity that setContext stores, used for system services and for posting work to the UI
     * and GL threads.
     */
    private static Cocos2dxActivity mContext = null;
    /**
     * Read and written only inside runnables posted to the UI thread by openEmbedUrl and
     * closeEmbedUrl, so the two never race on it.
     */
    public static LinearLayout embedLayout = null;

    /**
     * Retaining keeps the Lua function alive across many callbacks. Each retain here is matched by
     * the release in unregisterScriptHandler, or here when another handler replaces it.
     */
    public static void registerScriptHandler(int luaFunctionId) {
        Log.v("cocos2d-x", "jv-NativeProxy:  registerScriptHandler");
        if (NativeProxy.luaFunctionId != 0) {
            Cocos2dxLuaJavaBridge.releaseLuaFunction(NativeProxy.luaFunctionId);
        }
        NativeProxy.luaFunctionId = luaFunctionId;
        // A zero id means no handler, so registering 0 releases the old function and leaves the
        // bridge in the same state as unregisterScriptHandler.
        if (NativeProxy.luaFunctionId != 0) {
            Cocos2dxLuaJavaBridge.retainLuaFunction(NativeProxy.luaFunctionId); //do not auto release the lua function after java has finish called it.
        }

    }

    /**
     * Returns the retained Lua function id, or 0 when no handler is registered.
     */
    public static int getScriptHandler() {
        return NativeProxy.luaFunctionId;
    }


    public static void unregisterScriptHandler() {
        Log.v("cocos2d-x", "jv-NativeProxy:  unregisterScriptHandler");
        if (NativeProxy.luaFunctionId != 0) {
            Cocos2dxLuaJavaBridge.releaseLuaFunction(NativeProxy.luaFunctionId);
        }
        // With the id at 0, defaultCallback logs that no callback exists instead of calling into
        // Lua.
        NativeProxy.luaFunctionId = 0;
    }

    /**
     * Returns false when no activity is set or there is no active network; otherwise it returns
     * NetworkInfo.isAvailable for the active network.
     */
    public static boolean hasNetwork() {
        boolean isAvailable = false;
        if (mContext != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(mContext.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                isAvailable = networkInfo.isAvailable();
            }
        }
        return isAvailable;
    }

    /**
     * Returns 0 when there is no active network; otherwise it returns the type constant from
     * NetworkInfo.getType.
     */
    public static int getCurNetworkType() {
        int networkType = 0;
        ConnectivityManager conMan = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = conMan.getActiveNetworkInfo();
        if (info == null) {
            return networkType;
        }

        networkType = info.getType();

        Log.i("status", "statuswifi = " + String.valueOf(networkType));
        return networkType;
    }

    /**
     * Reports the heap the Java runtime has currently reserved, from Runtime.totalMemory, in
     * kilobytes: 50,331,648 bytes gives 49,152.
     */
    public static int getUsedMemory() {
        long totalMen = Runtime.getRuntime().totalMemory();
        Log.v("cocos2d-x", "totalMemory:" + totalMen);
        return (int) (totalMen / 1024);
    }



    /**
     * Shows the page in a BrowerDialog built on the UI thread; nothing happens while no activity
     * is set.
     */
    public static void openInnerUrl(final String url, final String title) {
        Log.v("cocos2d-x", "jv-NativeProxy:  openInnerUrl:" + url);
        Log.v("cocos2d-x", "jv-NativeProxy:  title:" + title);
        if (mContext != null) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BrowerDialog dialog = new BrowerDialog(mContext);
                    dialog.setUrl(url);
                    dialog.setDialogTitle(title);
                    dialog.show();
                }
            });

        }
    }

    /**
     * Must be called with the running activity before the methods that use mContext without a null
     * check.
     */
    public static void setContext(Cocos2dxActivity context) {
        mContext = context;
    }

    public static Cocos2dxActivity getContext() {
        return mContext;
    }

    /**
     * Builds the Downloader and shows its dialog on the UI thread, because it creates views.
     */
    public static void download(final String url) {
        if (mContext != null) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Downloader download = new Downloader(mContext, url);
                    download.showDownloadDialog();
                }
            });

        }
    }

    /**
     * Lifecycle events reach Lua as ordinary callbacks with ret 0 and an empty param.
     */
    public static void onResume() {
        defaultCallback("onResume", 0, "");
    }

    public static void onPause() {
        defaultCallback("onPause", 0, "");
    }

    /**
     * The single path back to Lua. It builds a JSON object with the keys event, ret and param, for
     * example event "qr_code", ret 1 and the scanned text, and passes its string form to the Lua
     * function on the GL thread, where the Lua state runs. Calls made while no activity is set are
     * dropped.
     */
    public static void defaultCallback(final String event, final int ret, final String param) {
        if (mContext != null) {
            mContext.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Log.v("cocos2d-x", "callback running..");
                    try {
                        JSONObject jsonObj = new JSONObject();
                        jsonObj.put("event", event);
                        jsonObj.put("ret", ret);
                        jsonObj.put("param", param);
                        Log.v("cocos2d-x", jsonObj.toString());
                        // The id is read when the runnable runs, not when it was posted, so a
                        // handler unregistered in between receives nothing.
                        if (NativeProxy.luaFunctionId != 0) {
                            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(NativeProxy.luaFunctionId, jsonObj.toString());
                        } else {
                            Log.v("cocos2d-x", "no lua callback found");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    }

    /**
     * Plays a video from the app's assets over the whole window on a black, centered layout and
     * removes that layout when the VideoView reports the end. If the asset cannot be opened, the
     * IOException is printed and nothing is added.
     */
    public static void playMedia(final String filePath, String format) {
        if (mContext != null) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final VideoView videoView = new VideoView(mContext);
                    try {
                        AssetFileDescriptor afd = mContext.getAssets().openFd(filePath);
                        videoView.setVideo(afd);
                        final ViewGroup group = (ViewGroup) mContext.getWindow().getDecorView();
                        final LinearLayout linearLayout = new LinearLayout(mContext);
                        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        linearLayout.setLayoutParams(params);
                        linearLayout.setGravity(Gravity.CENTER);
                        linearLayout.setBackgroundColor(Color.BLACK);
                        linearLayout.addView(videoView);
                        // The overlay goes on the window's decor view, so it covers the game view
                        // until it is removed.
                        group.addView(linearLayout);
                        videoView.setZOrderMediaOverlay(true);
                        videoView.setOnVideoFinishListener(new VideoView.VideoFinishListener() {
                            @Override
                            public void onFinish() {
                                // Removing the wrapper layout also removes the VideoView inside
                                // it.
                                group.removeView(linearLayout);
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public static void openEmbedUrl(final String url, final int centerX, final int centerY, final int width, final int height) {
        Log.v("cocos2d-x", "jv-NativeProxy:  openEmbedUrl:");
        if (mContext != null) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The same embedLayout is reused until closeEmbedUrl removes it and sets it to
                    // null, so the next open builds a fresh one. An open before that replaces the
                    // web view in it.
                    if (embedLayout == null) {
                        embedLayout = new LinearLayout(mContext);
                    } else {
                        embedLayout.removeAllViews();
                    }
                    DisplayMetrics dm = new DisplayMetrics();
                    mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);
                    WebView embedWeb = new WebView(mContext);
                    embedWeb.getSettings().setJavaScriptEnabled(true);
                    // Returning true after loading the link in the same view keeps navigation
                    // inside the embedded web view instead of handing links to another app.
                    embedWeb.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            view.loadUrl(url);
                            return true;
                        }
                    });
                    ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                    embedWeb.setLayoutParams(params);
                    // With a 1080 by 1920 screen, center 540,960 and a size of 800 by 600, the
                    // padding works out to left 140, top 660, right 140 and bottom 660. Halves use
                    // integer division, so an odd width of 801 counts as 400 on each side.
                    embedLayout.addView(embedWeb);
                    // Padding places the web view at the requested center within the screen
                    embedLayout.setPadding(centerX - width / 2, centerY - height / 2,
                            dm.widthPixels - centerX - width / 2, dm.heightPixels - centerY - height / 2);
                    embedWeb.loadUrl(url);
                    ViewGroup group = (ViewGroup) mContext.getWindow().getDecorView();
                    // An open while a layout is already shown reuses the same object, and addView
                    // throws if the view already has a parent, so it is removed first; removeView
                    // does nothing when it is not attached.
                    group.removeView(embedLayout);
                    group.addView(embedLayout);
                }
            });

        }
    }

    /**
     * Does nothing when no embedded view is open; afterwards the next openEmbedUrl builds a new
     * layout.
     */
    public static void closeEmbedUrl() {
        if (mContext != null) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (embedLayout != null) {
                        ViewGroup group = (ViewGroup) mContext.getWindow().getDecorView();
                        group.removeView(embedLayout);
                        embedLayout = null;
                    }
                }
            });

        }
    }

    /**
     * Forwards to DeviceUtils and returns its string unchanged.
     */
    public static String getDeviceType() {
        Log.v("cocos2d-x", "jv-NativeProxy:  getDeviceType:");
        return DeviceUtils.getDeviceType();
    }

    public static String getDeviceMemory() {
        Log.v("cocos2d-x", "jv-NativeProxy:  getDeviceMemory:");
        // Passes the stored activity, so setContext must have been called.
        return DeviceUtils.getTotalMemory(mContext);
    }

    public static String getDeviceCpu() {
        Log.v("cocos2d-x", "jv-NativeProxy:  getDeviceCpu:");
        return DeviceUtils.getCurCpuFreq();
    }

    public static String getDeviceOSVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Sends the scanned text to Lua as event "qr_code" with ret 1.
     */
    public static void QRCodeScan(String result) {
        defaultCallback("qr_code", 1, result);
    }

    public static void onExitGame() {
        Log.d("cocos2d-x", "NativeProxy onExitGame");
        if (mContext == null) {
            try {
                throw new Exception("cocos2d-x context is null");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Finishing the activity and ending the process both run on the UI thread, and System.exit
        // ends the process, so no later queued work runs.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mContext.finish();
                System.exit(0);
            }
        });
    }

    /**
     * Returns the MD5 of the buffer as 32 lowercase hex characters, two per digest byte, or an
     * empty string if the digest cannot be made.
     */
    private static final String getMessagePlatformShader(byte[] buffer) {
        String s = "";
        char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8',
                '9', 'a', 'b', 'c', 'd', 'e', 'f' }; // 用来将字节转换成 16 进制表示的字符
        try {
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            mdInst.update(buffer);
            byte[] md = mdInst.digest();
            char str[] = new char[16 * 2]; // 每个字节用 16 进制表示的话，使用两个字符，所以表示成 16 进制需要 32
            // 个字符
            int k = 0; // 表示转换结果中对应的字符位置
            // For the byte -93 (0xA3), the high nibble after the shift and mask is 0xA, giving
            // 'a', and the low nibble is 3, giving '3', so the pair is "a3".
            for (int i = 0; i < 16; i++) { // 从第一个字节开始，对 MD5 的每一个字节转换成 16
                // 进制字符的转换
                byte byte0 = md[i]; // 取第 i 个字节
                str[k++] = hexDigits[byte0 >>> 4 & 0xf]; // 取字节中高 4 位的数字转换,
                // >>> 为逻辑右移，将符号位一起右移
                str[k++] = hexDigits[byte0 & 0xf]; // 取字节中低 4 位的数字转换
            }
            s = new String(str); // 换后的结果转换为字符串

        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * Returns the signatures of the named installed package, or null for a null or empty name, an
     * unknown package or a null PackageInfo.
     */
    private static Signature[] getRawPlatformShader(Context paramContext,
            String paramString) {
        if ((paramString == null) || (paramString.length() == 0))
            return null;
        PackageInfo localPackageInfo;
        PackageManager localPackageManager = paramContext
                .getPackageManager();
        try {
            localPackageInfo = localPackageManager
                    .getPackageInfo(paramString, 64);
            if (localPackageInfo == null)
                return null;
        } catch (PackageManager.NameNotFoundException localNameNotFoundException) {
            return null;
        }
        Signature[] arrayOfSignature = localPackageInfo.signatures;
        return arrayOfSignature;
    }

    /**
     * Concatenates the MD5 hex of each signature of this app's own package in array order: one
     * signature gives 32 characters, two give 64, and none gives an empty string.
     */
    public static String getPlatformShader() {
        String packageName = mContext.getPackageName();
        Signature[] signatures = getRawPlatformShader(mContext, packageName);
        String str = "";
        if (signatures == null || signatures.length == 0)
            return str;

        int length = signatures.length;
        for (int i = 0; i < length; i++) {
            Signature signature = signatures[i];
            byte[] paramSignature = signature.toByteArray();
            str = str + getMessagePlatformShader(paramSignature);
        }
        return str;
    }

    /**
     * Restarts the app: it schedules the launch intent 100 ms ahead with AlarmManager and then
     * ends the process, so the alarm starts the app again. If there is no launch intent, nothing
     * happens and the process keeps running.
     */
    public static void restartGameActivity() {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PackageManager pm = mContext.getPackageManager();
                if (pm != null) {
                    Intent intent = pm.getLaunchIntentForPackage(mContext
                            .getPackageName());
                    if (intent != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        int requestCode = 22334411;
                        // FLAG_CANCEL_CURRENT drops any PendingIntent already held under this
                        // request code, so the alarm carries the intent built here.
                        PendingIntent pendingIntent = PendingIntent
                                .getActivity(mContext, requestCode,
                                        intent, PendingIntent.FLAG_CANCEL_CURRENT);
                        AlarmManager mgr = (AlarmManager) mContext
                                .getSystemService(Context.ALARM_SERVICE);
                        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100,
                                pendingIntent);
                        System.exit(0);
                    }
                }
            }
        });
    }

    /**
     * Shared request-code counter for the notification alarms; it starts at 0 and
     * unregisterAllLocalNotifications sets it to 1.
     */
    public static int count = 0;

    /**
     * Each call uses a new request code, so earlier alarms are kept rather than replaced. The "id"
     * extra is count before the increment and the request code is count after it: with count 0, id
     * is 0 and the request code is 1. pushTime is in seconds from now. A request code used again
     * after unregisterAllLocalNotifications gets a new PendingIntent, with this call's text.
     */
    public static void registerLocalNotification(int pushTime, String message) {
        AlarmManager alarmManager = (AlarmManager) mContext
                .getSystemService(mContext.ALARM_SERVICE);
        Intent myIntent = new Intent(mContext, AlarmReceiver.class);
        myIntent.putExtra("msg", message);
        myIntent.putExtra("id", count);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, ++count, myIntent, 0);
        Calendar calendar = Calendar.getInstance();
        // The long literal keeps the product from overflowing int: pushTime 3600 gives 3,600,000
        // ms added to the current time.
        long triggerTime = calendar.getTimeInMillis() + pushTime * 1000L;
        alarmManager.set(AlarmManager.RTC, triggerTime, pendingIntent);

    }

    /**
     * Cancels the alarms set since the last reset (request codes 1 to count) with their
     * PendingIntents and the notifications already shown, and resets the counter to 1.
     */
    public static void unregisterAllLocalNotifications() {
        AlarmManager alarmManager = (AlarmManager) mContext
                .getSystemService(mContext.ALARM_SERVICE);
        // The Intents here have no extras, but PendingIntent matching ignores extras, so each one
        // matches the alarm that registerLocalNotification set with the same request code.
        for (int i = 1; i <= count; i++) {
            PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, i,
                    new Intent(mContext, AlarmReceiver.class), 0);
            alarmManager.cancel(pendingIntent);
            pendingIntent.cancel();
        }
        count = 1;
        NotificationManager notificationMgr = (NotificationManager) mContext
                .getSystemService(mContext.NOTIFICATION_SERVICE);
        // cancelAll removes every notification this app has posted, not only those started by
        // these alarms.
        notificationMgr.cancelAll();
    }

    /**
     * Returns true when the package is installed; a NameNotFoundException is printed and gives
     * false.
     */
    public static boolean isPackageNameExist(String packagename) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = mContext.getPackageManager().getPackageInfo(
                    packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Opens the URI with ACTION_VIEW in whichever app handles it; a failure to start the activity
     * is printed and no result reaches Lua.
     */
    public static void shareGame(final String uri) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Takes the same route as shareGame.
     */
    public static void openURL(String url) {
        shareGame(url);
    }

    /**
     * Posts a Twitter share through ShareSDK to the GL thread and reports the result to Lua as
     * event "twitterShareResult": ret 1 with "success", or ret 0 with "failed" or "cancel".
     * Because defaultCallback posts to the GL thread itself, the thread that runs the listener
     * does not matter.
     */
    public static void twitterShare(final String text, final String image) {
        mContext.runOnGLThread(new Runnable() {
            @Override
            public void run() {

                // The SDK is set up again on each share, so no separate setup call is needed
                // first.
                ShareSDK.initSDK(mContext);

                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setText(text);
                sp.setImageUrl(image);

                Platform twitter = ShareSDK.getPlatform(Twitter.NAME);
                twitter.setPlatformActionListener(new PlatformActionListener() {

                    @Override
                    public void onError(Platform platform, int action,
                            Throwable t) {
                        Log.e("cocos2d-x", "twitter onError");
                        t.printStackTrace();
                        NativeProxy.defaultCallback("twitterShareResult", 0,
                                "failed");

                    }

                    @Override
                    public void onComplete(Platform platform, int action,
                            HashMap<String, Object> res) {
                        Log.e("cocos2d-x", "twitter onComplete");
                        NativeProxy.defaultCallback("twitterShareResult", 1,
                                "success");

                    }

                    @Override
                    public void onCancel(Platform platform, int action) {
                        Log.e("cocos2d-x", "twitter onCancel");
                        NativeProxy.defaultCallback("twitterShareResult", 0,
                                "cancel");

                    }
                });

                twitter.share(sp);
            }
        });
    }

    /**
     * A value of 0 uses the overload without a value, so a zero value is never sent as a number.
     */
    public static void trackEvent(String category, String name, int value) {
        Log.v("yzj", "trackEvent:  category:" + category + "name:" + name + "value:" + value);
        if (value == 0) {
            Analytics.trackEvent(category, name);
        } else {
            Analytics.trackEvent(category, name, value);
        }

    }

    /**
     * Forwards the purchase unchanged to the Analytics SDK.
     */
    public static void trackPurchase(String productId, double price, String currency) {
        Log.v("yzj", "trackPurchase:  productId:" + productId + "price:" + price + "currency:" + currency);
        Analytics.trackPurchase(productId, price, currency);
    }

    /**
     * Forwards the spend unchanged to the Analytics SDK.
     */
    public static void trackSpend(String currency, String productId, int price) {
        Log.v("yzj", "trackSpend:  category:" + currency + "name:" + productId + "value:" + price);
        Analytics.trackSpend(currency, productId, price);
    }

    /**
     * Sends an Adjust event named by its token, with no revenue.
     */
    public static void trackAdjustEvent(String token) {
        Log.v("cocos2d-x", "trackAdjustEvent:  token:" + token);
        AdjustEvent event = new AdjustEvent(token);
        Adjust.trackEvent(event);
    }

    /**
     * The amount arrives as text and is reported as revenue in JPY: "120" becomes 120.0. Text that
     * does not parse throws NumberFormatException, which is caught and printed, so no event is
     * sent.
     */
    public static void trackAdjustEventWithAmount(String token, String amount) {
        try {
            Log.v("cocos2d-x", "trackAdjustEventWithAmount:  token:" + token);
            AdjustEvent event = new AdjustEvent(token);
            double revenue = Double.parseDouble(amount);
            Log.e("cocos2d-x", "trackAdjustEventWithAmount size = " + revenue);
            event.setRevenue(revenue, "JPY");
            Adjust.trackEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
