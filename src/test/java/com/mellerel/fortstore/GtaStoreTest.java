package com.mellerel.fortstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.elvano.sanguohero.AppTest;
import com.elvano.sanguohero.platform.NativeComSdkProxy;
import com.elvano.sdk.gtarcade.SdkActivity;
import com.elvano.sdk.gtarcade.constant.H;
import com.mellerel.forgoogle.Store;
import com.mellerel.forgta.GtaOEMMellerelImpl;
import com.mellerel.framework.callbacklistener.IPayCallBack;
import com.mellerel.framework.data.GameData;
import com.mellerel.framework.platform.MelleRelComImpl;
import com.mellerel.openapi.MelleRelOpenApi;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class GtaStoreTest extends AppTest {

    @Test
    public void heldPurchasesAreReportedOnEnterGame() throws Exception {
        Store.Paid store = new Store.Paid();
        Store.bind(new Intent(YzNStoreowned.BILLING_ACTION).setPackage(YzNStoreowned.BILLING_PACKAGE), store);
        launch();
        AtomicReference<String> orderId = new AtomicReference<>();
        MelleRelComImpl.getOrderId(120, "u1", "1", "s1", 0, "d1", "gem120", "Gems", "r1", "0", "x", (code, msg, id) -> orderId.set(id));
        await(() -> orderId.get() != null);
        store.hold("gem120", orderId.get());
        NativeComSdkProxy.onGameEvent("enterGame");
        await(() -> store.consumed.contains("token-" + orderId.get()));
        assertTrue(store.held.isEmpty());
    }

    @Test
    public void withoutTheStoreEnterGameSendsNothing() throws Exception {
        launch();
        NativeComSdkProxy.onGameEvent("enterGame");
        idle();
        assertTrue(ShadowLog.getLogsForTag("GtaOEMMellerelImpl").stream().noneMatch(item -> item.msg.contains("Exception")));
    }

    /** The framework as it is where no pay plug-in is configured, before the login plug-in's init. */
    private String payBeforeInit(boolean serverDown) throws Exception {
        MelleRelOpenApi api = MelleRelOpenApi.getInstance();
        set(api, "payPlatform", null);
        set(api, "loginPlatform", new GtaOEMMellerelImpl());
        GameData gameData = new GameData();
        gameData.setAccountId("u1");
        gameData.setServerId("s1");
        gameData.setRoleId("r1");
        AtomicReference<String> result = new AtomicReference<>();
        api.pay(120, "gem120", "Gems", "120 gems", "10", "gem", "Shop", "x", 0, new IPayCallBack() {
            public void OnFinished(int code, String msg) {
                result.set("pay " + code);
            }

            public void OnGetOrderIdSuccess(int code, String msg, String orderId) {
                result.set("order " + code + " " + orderId);
            }
        }, gameData);
        SdkActivity screen = screen();
        String url = H.HTTPS;
        if (serverDown) H.HTTPS = "http://127.0.0.1:1/";
        click(screen, "gta_login_guest");
        await(() -> result.get() != null);
        H.HTTPS = url;
        return result.get();
    }

    @Test
    public void gtaPayLogsInThenGetsAnOrder() throws Exception {
        launch();
        assertEquals("pay -3003", payBeforeInit(true));
        assertTrue(payBeforeInit(false).matches("order 1 \\d+"));
    }

    private static void set(Object target, String name, Object value) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
