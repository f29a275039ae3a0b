/*
 * Tests that purchases still held by a billing store reach the framework when the game sends
 * "enterGame", and that paying before the login plug-in's init answers first signs in through the
 * guest button. In heldPurchasesAreReportedOnEnterGame, the order id from getOrderId is held on
 * the store and must come back as a consumed "token-" purchase, leaving nothing held. In the
 * second test the store is bound only after launch(), so nothing may be refused and the login
 * plug-in may log no exception. payBeforeInit runs both pay cases and returns whichever pay
 * callback fires first.
 */
package com.mellerel.fortstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.AsyncTask;

import com.elvano.sanguohero.AppTest;
import com.elvano.sanguohero.platform.NativeComSdkProxy;
import com.elvano.sdk.gtarcade.SdkActivity;
import com.elvano.sdk.gtarcade.constant.H;
import com.mellerel.forgoogle.Store;
import com.mellerel.framework.callbacklistener.IPayCallBack;
import com.mellerel.framework.data.GameData;
import com.mellerel.framework.platform.MelleRelComImpl;
import com.mellerel.openapi.MelleRelOpenApi;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class GtaStoreTest extends AppTest {

    /**
     * Binding a Store.Paid under this intent before launch() is what the first test depends on;
     * the second test binds under the same intent only after launch() for the opposite case.
     */
    private static final Intent T_STORE = new Intent(YzNStoreowned.BILLING_ACTION).setPackage(YzNStoreowned.BILLING_PACKAGE);

    @Test
    public void heldPurchasesAreReportedOnEnterGame() throws Exception {
        Store.Paid store = new Store.Paid();
        Store.bind(T_STORE, store);
        launch();
        AtomicReference<String> orderId = new AtomicReference<>();
        // The callback's third argument is the order id; the test waits for it so that the
        // purchase held next names an order the framework issued.
        MelleRelComImpl.getOrderId(120, "u1", "1", "s1", 0, "d1", "gem120", "Gems", "r1", "0", "x", (code, msg, id) -> orderId.set(id));
        await(() -> orderId.get() != null);
        store.hold("gem120", orderId.get());
        NativeComSdkProxy.onGameEvent("enterGame");
        // Consumption is seen as the token "token-" plus the order id, so a purchase held under
        // another order would make this wait time out.
        await(() -> store.consumed.contains("token-" + orderId.get()));
        assertTrue(store.held.isEmpty());
    }

    @Test
    public void enterGameWithNothingHeldOrStoreUnboundSendsNothing() throws Exception {
        launch();
        // Google Play holds nothing; the T store turns up after init's bind found none
        Store.Paid store = new Store.Paid();
        Store.bind(T_STORE, store);
        store.hold("gem120", "998");
        Store.refuseReports();
        // Counting earlier "maps is empty" lines lets the wait below tell the pass caused by this
        // "enterGame" from any pass before it.
        int ends = Collections.frequency(Store.log(), "maps is empty");
        NativeComSdkProxy.onGameEvent("enterGame");
        await(() -> Collections.frequency(Store.log(), "maps is empty") > ends);
        // With reports refused, a "refused" line would mean a report was attempted.
        assertTrue(Store.log().stream().noneMatch(line -> line.contains("refused")));
        assertTrue(ShadowLog.getLogsForTag("GtaOEMMellerelImpl").stream().noneMatch(item -> item.msg.contains("Exception")));
    }

    /**
     * Pays through the framework while the login plug-in's init answer is held back. The config is
     * an asset that a test can't vary: the test unsets its pay plug-in, so the login plug-in pays.
     */
    private String payBeforeInit(boolean serverDown) throws Exception {
        // Parking held.join on AsyncTask's serial executor keeps every task queued after it
        // waiting until held completes, which holds back the init answer while pay is called.
        CompletableFuture<Void> held = new CompletableFuture<>();
        AsyncTask.SERIAL_EXECUTOR.execute(held::join);
        AtomicReference<String> result = new AtomicReference<>();
        try {
            launch();
            Field payPlatform = MelleRelOpenApi.class.getDeclaredField("payPlatform");
            payPlatform.setAccessible(true);
            // The field is private, hence setAccessible; a renamed field fails here with
            // NoSuchFieldException.
            payPlatform.set(MelleRelOpenApi.getInstance(), null);
            GameData gameData = new GameData();
            gameData.setAccountId("u1");
            gameData.setServerId("s1");
            gameData.setRoleId("r1");
            MelleRelOpenApi.getInstance().pay(120, "gem120", "Gems", "120 gems", "10", "gem", "Shop", "x", 0, new IPayCallBack() {
                public void OnFinished(int code, String msg) {
                    result.set("pay " + code);
                }

                public void OnGetOrderIdSuccess(int code, String msg, String orderId) {
                    result.set("order " + code + " " + orderId);
                }
            }, gameData);
        } finally {
            // Completing in finally frees the serial executor even when launch or the reflection
            // throws, so later tests don't hang on it.
            held.complete(null);
        }
        SdkActivity screen = screen();
        // Port 1 on loopback refuses the connection, so only the guest login that follows fails,
        // giving -3003 in the second pay test.
        if (serverDown) H.HTTPS = "http://127.0.0.1:1/";
        click(screen, "gta_login_guest");
        await(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void gtaPayBeforeInitLogsInThenGetsAnOrder() throws Exception {
        // Code 1 followed by a numeric order id, e.g. "order 1 42".
        assertTrue(payBeforeInit(false).matches("order 1 \\d+"));
    }

    @Test
    public void gtaPayBeforeInitWithAFailedLoginGives3003() throws Exception {
        assertEquals("pay -3003", payBeforeInit(true));
    }
}
