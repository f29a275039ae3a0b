/*
 * Exercises the Google Play payment plug-in, with Store choosing what answers the billing bind.
 * pay sets account, server and role game data, starts a purchase and waits for the plug-in to open
 * a purchase screen; Store.completePurchase then runs that screen and feeds its result back. Held
 * purchases are reported to the order server on the enterGame and resumeGame events. The tests
 * follow this through the plug-in's log lines, the Paid store's held and consumed collections, and
 * the recharge dialog. Sku details are queried through the get_currency_type other-function.
 */
package com.mellerel.forgoogle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.RemoteException;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvano.sanguohero.AppTest;
import com.elvano.sanguohero.platform.NativeComSdkProxy;

import com.mellerel.framework.MelleRelUrlManager;
import com.mellerel.openapi.MelleRelOpenApi;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class GooglePayTest extends AppTest {

    private void pay() throws InterruptedException {
        NativeComSdkProxy.setGameData("accountId", "u1");
        NativeComSdkProxy.setGameData("serverId", "s1");
        NativeComSdkProxy.setGameData("roleId", "r1");
        NativeComSdkProxy.pay(120, "gem120", "Gems", "120 gems", 10, "gem", "Shop", "x");
        // Returns once the activity has a purchase screen intent recorded.
        await(() -> Store.purchaseScreen(activity) != null);
    }

    @Test
    public void unpaidPurchaseGivesNoPayResult() throws Exception {
        launch();
        pay();
        // The purchase screen's developerPayload extra must be a string of digits.
        assertTrue(Store.purchaseScreen(activity).getStringExtra("developerPayload").matches("\\d+"));
        Store.completePurchase(activity);
        idle();
        // No recharge dialog is shown when the purchase isn't paid.
        assertNull(NativeComSdkProxy.mRechargeProcessDialog);
    }

    @Test
    public void paidPurchaseIsReportedAndConsumed() throws Exception {
        // The Paid store is bound before launch, so the plug-in binds to it.
        Store.Paid store = new Store.Paid();
        Store.bind(Store.PLAY, store);
        launch();
        pay();
        Store.completePurchase(activity);
        idle();
        // The recharge dialog's content holds a ViewGroup whose second child is the message
        // TextView, which must show the expected Japanese text.
        ViewGroup content = (ViewGroup) NativeComSdkProxy.mRechargeProcessDialog.findViewById(android.R.id.content);
        TextView text = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(1);
        assertEquals("チャージが反映されるまで、しばらく時間がかかります", text.getText().toString());
        // Consumption happens in the background; once it is seen, nothing may remain held.
        await(() -> !store.consumed.isEmpty());
        assertTrue(store.held.isEmpty());
    }

    @Test
    public void heldPurchasesAreSentAgain() throws Exception {
        Store.Paid store = new Store.Paid();
        Store.bind(Store.PLAY, store);
        launch();
        pay();
        // The order id is the purchase data's developerPayload. Paid.hold also uses it in the
        // token, so the consumed token is "token-" plus that id.
        String orderId = new JSONObject(Store.purchaseScreen(activity).getStringExtra("INAPP_PURCHASE_DATA")).getString("developerPayload");
        // enterGame starts a report pass over the held purchases.
        NativeComSdkProxy.onGameEvent("enterGame");
        await(() -> store.consumed.contains("token-" + orderId));

        // a refused order is tried again and then dropped: its pass ends with nothing left to send
        store.hold("gem600", "999");
        // refuseReports points MelleRelUrlManager.HOST at a loopback server that answers each
        // report with status 0 and "refused <order id>".
        Store.refuseReports();
        NativeComSdkProxy.onGameEvent("resumeGame");
        String refused = "json result error:0,refused 999";
        // Waits until a refusal has been logged and "maps is empty" follows the last one, marking
        // the end of that pass.
        await(() -> {
            List<String> log = Store.log();
            return log.contains(refused) && log.subList(log.lastIndexOf(refused), log.size()).contains("maps is empty");
        });
        // The refused order is logged exactly six times in all, and its token is never consumed.
        assertEquals(6, Collections.frequency(Store.log(), refused));
        assertFalse(store.consumed.contains("token-999"));
    }

    @Test
    public void reportPassEndsWhenUnansweredOrNotConsumed() throws Exception {
        // consumePurchase always throws RemoteException, so an accepted order can never be
        // consumed.
        Store.Paid store = new Store.Paid() {
            @Override
            public int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException {
                throw new RemoteException("store gone");
            }
        };
        Store.bind(Store.PLAY, store);
        launch();
        store.hold("gem600", "777");
        // Saved so the order server can be restored for the second pass.
        String orderServer = MelleRelUrlManager.HOST;
        // no answer from the order server: tried a few times, then the pass ends
        MelleRelUrlManager.HOST = "http://127.0.0.1:1/";
        // The log is cleared before each pass so "maps is empty" matches only that pass's end.
        ShadowLog.clear();
        NativeComSdkProxy.onGameEvent("enterGame");
        await(() -> Store.log().contains("maps is empty"));
        // accepted, but the store can't consume it: not sent again, and still held for the next pass
        MelleRelUrlManager.HOST = orderServer;
        ShadowLog.clear();
        NativeComSdkProxy.onGameEvent("resumeGame");
        await(() -> Store.log().contains("maps is empty"));
        // The purchase is still held after a pass the server accepted, because consuming it
        // failed.
        assertTrue(store.held.containsKey("token-777"));
    }

    @Test
    public void skuDetails() throws Exception {
        launch();
        AtomicReference<String> answer = new AtomicReference<>();
        // Skus are joined by "|"; the answer must be code 1 with a JSON array listing gem120
        // before gem600.
        MelleRelOpenApi.getInstance().callOtherFunction("get_currency_type", "gem120|gem600", (function, code, result) -> answer.set(code + " " + result));
        await(() -> answer.get() != null);
        assertTrue(answer.get(), answer.get().matches("1 \\[\\{.*\"productId\":\"gem120\".*\"productId\":\"gem600\".*"));
    }

    @Test
    public void skuDetailsWithoutStoreFail() throws Exception {
        // Binding null leaves no store, so the query answers OTHER_FAILED with an empty result.
        Store.bind(Store.PLAY, null);
        launch();
        AtomicReference<String> answer = new AtomicReference<>();
        MelleRelOpenApi.getInstance().callOtherFunction("get_currency_type", "gem120", (function, code, result) -> answer.set(code + " " + result));
        await(() -> answer.get() != null);
        assertEquals(ErrorCode.OTHER_FAILED + " ", answer.get());
    }
}
