package com.mellerel.forgoogle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;
import com.mellerel.framework.MelleRelUrlManager;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboIntentSender;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import standin.BillingService;

/** The device's stores for the tests: which service answers a billing bind, and a store set to paid. */
public class Store {

    public static final Intent PLAY = new Intent(Constants.BILLING_ACTION).setPackage(Constants.BILLING_PACKAGE);

    /** The device's Google Play: the unpaid stand-in. */
    public static void bindStandIn() {
        bind(PLAY, Robolectric.setupService(BillingService.class).onBind(PLAY));
    }

    /** Has the device answer binds of intent with service (null: the store is missing). */
    public static void bind(Intent intent, IBinder service) {
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(intent,
                service == null ? null : new ComponentName(intent.getPackage(), "Billing"), service);
    }

    private static HttpServer refusing;

    /** Points order reports at a server that refuses each: PayHandler logs "refused <order id>". */
    public static void refuseReports() throws IOException {
        if (refusing == null) {
            refusing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            refusing.createContext("/", exchange -> {
                String orderId = new String(exchange.getRequestBody().readAllBytes()).replaceAll(".*order_id=(\\d*).*", "$1");
                byte[] body = ("{status:0,msg:'refused " + orderId + "'}").getBytes();
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
            refusing.start();
        }
        MelleRelUrlManager.HOST = "http://127.0.0.1:" + refusing.getAddress().getPort() + "/";
    }

    /** The payment plug-in's log lines (PayHandler's among them). */
    public static List<String> log() {
        return ShadowLog.getLogsForTag(Constants.TAG).stream().map(item -> item.msg).toList();
    }

    /** Runs the purchase screen the plug-in opened and hands its result back to the activity. */
    public static void completePurchase(Activity activity) throws Exception {
        ShadowActivity.IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
        Activity screen = Robolectric.buildActivity(Class.forName(purchaseScreen(activity).getComponent().getClassName())
                .asSubclass(Activity.class), purchaseScreen(activity)).setup().get();
        shadowOf(activity).callOnActivityResult(request.requestCode, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** The intent of the purchase screen the plug-in opened, or null. */
    public static Intent purchaseScreen(Activity activity) {
        ShadowActivity.IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
        return request == null ? null : shadowOf(((RoboIntentSender) request.intentSender).getPendingIntent()).getSavedIntent();
    }

    /** A store set to paid: each purchase is paid and held until it is consumed. */
    public static class Paid extends IInAppBillingService.Stub {
        public final Map<String, String> held = new ConcurrentHashMap<>();
        public final List<String> consumed = new CopyOnWriteArrayList<>();

        /** Holds a paid purchase of sku for the order orderId; returns its data. */
        public String hold(String sku, String orderId) throws Exception {
            String data = new JSONObject().put("orderId", "GPA." + orderId).put("productId", sku).put("purchaseState", 0)
                    .put("developerPayload", orderId).put("purchaseToken", "token-" + orderId).toString();
            held.put("token-" + orderId, data);
            return data;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
            Bundle result = new Bundle();
            try {
                Intent paid = new Intent(RuntimeEnvironment.getApplication(), Screen.class)
                        .putExtra("INAPP_PURCHASE_DATA", hold(sku, developerPayload)).putExtra("INAPP_DATA_SIGNATURE", "signed");
                result.putParcelable("BUY_INTENT", PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, paid, PendingIntent.FLAG_UPDATE_CURRENT));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return result;
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            Bundle result = new Bundle();
            result.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(held.values()));
            ArrayList<String> signatures = new ArrayList<>();
            for (String data : held.values()) signatures.add("signed");
            result.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
            return result;
        }

        @Override
        public int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException {
            consumed.add(purchaseToken);
            return held.remove(purchaseToken) == null ? 8 : 0;
        }

        @Override
        public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
            throw new UnsupportedOperationException();
        }
    }

    /** The paid store's purchase screen: it ends paid, with the purchase's data. */
    public static class Screen extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setResult(RESULT_OK, getIntent());
            finish();
        }
    }
}
