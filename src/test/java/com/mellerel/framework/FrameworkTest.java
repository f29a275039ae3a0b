/*
 * Drives the framework through NativeComSdkProxy, as the game's Lua side does, with Lua function 3
 * registered as the script handler, and checks the lines that reach Lua through awaitLua, the logs
 * and the forms sent to a local HTTP server. Init is checked with the config asset readable and
 * with it hidden by the NoConfig shadow. Guest login on the account screen is checked with
 * verification passing and with it refused. The other tests cover logout, exit, game events fanned
 * out to the login and pay plug-ins with held purchases reported, the info queries, the login
 * plug-in's other functions, and falling back across several URLs.
 */
package com.mellerel.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.util.Log;

import com.elvano.sanguohero.AppTest;
import com.elvano.sanguohero.platform.NativeComSdkProxy;
import com.mellerel.forgoogle.Constants;
import com.mellerel.forgoogle.PluginBase;
import com.mellerel.forgoogle.Store;
import com.mellerel.forgoogle.YzGooglePayowned;
import com.mellerel.framework.callbacklistener.IOtherFunctionCallBack;
import com.mellerel.openapi.MelleRelOpenApi;
import com.sun.net.httpserver.HttpServer;

import java.io.FileNotFoundException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;
import org.robolectric.shadows.ShadowLog;

import standin.AccountServer;
import standin.OrderServer;

public class FrameworkTest extends AppTest {

    /** Both plug-ins start (the pay one binds its store); the cached version check reaches Lua on init(). */
    @Test
    public void initReplaysVersionCheck() throws Exception {
        launch();
        NativeComSdkProxy.registerScriptHandler(3);
        NativeComSdkProxy.init();
        assertTrue(awaitLua("OPCheckVersion").contains("\"ret\":2"));
        assertNotNull(YzGooglePayowned.getInstece().getmService());
    }

    /** With the handler registered first, the version check arrives without init(). */
    @Test
    public void versionCheckReachesRegisteredHandler() throws Exception {
        NativeComSdkProxy.registerScriptHandler(3);
        launch();
        assertTrue(awaitLua("OPCheckVersion").contains("\"ret\":2"));
    }

    /** The device's assets without the platform config. */
    @Implements(AssetManager.class)
    public static class NoConfig extends ShadowArscAssetManager14 {
        @Implementation
        protected static long nativeOpenAsset(long ptr, String name, int mode) throws FileNotFoundException {
            // For this one name the native asset pointer is 0 instead of an opened asset; every
            // other asset goes to the normal shadow.
            return name.equals("mellerel_config.json") ? 0 : ShadowArscAssetManager14.nativeOpenAsset(ptr, name, mode);
        }
    }

    /** An unreadable config at start is a failed init, and no version check reaches Lua. */
    @Test
    @Config(shadows = NoConfig.class)
    public void unreadableConfigReportsReadFailure() {
        NativeComSdkProxy.registerScriptHandler(3);
        launch();
        NativeComSdkProxy.init();
        idle();
        assertTrue(ShadowLog.getLogsForTag("MelleRelOpenApi").get(0).msg.startsWith("read mellerel_config.json failed"));
        assertTrue(ShadowLog.getLogsForTag("cocos2d-x").stream().anyMatch(item -> item.msg.equals("初始化失败..")));
        assertFalse(lua.toString().contains("OPCheckVersion"));
    }

    /** A guest login of the account SDK, verified by the server, reaches Lua with its result. */
    @Test
    public void loginMode2Verified() throws Exception {
        String line = loginMode2AsGuest();
        // The Lua line has a prefix before its JSON, so parsing starts at the first '{'; "param"
        // is itself a JSON string and is parsed a second time.
        JSONObject result = new JSONObject(new JSONObject(line.substring(line.indexOf('{'))).getString("param"));
        assertTrue(line.contains("\"ret\":1"));
        assertTrue(result.getBoolean("isguest"));
        assertFalse(result.getString("account").isEmpty());
    }

    /** A verify server that never saw the account server's session refuses the token. */
    @Test
    public void loginMode2RefusedToken() throws Exception {
        // The new AccountServer starts with no sessions, so the token the app got elsewhere is
        // unknown to the verify server built on it.
        MelleRelUrlManager.HOST = OrderServer.start(AccountServer.start()).url();
        String line = loginMode2AsGuest();
        assertTrue(line.contains("\"ret\":-3001") && line.contains("invalid token"));
    }

    @Test
    public void logoutReachesLua() throws Exception {
        launch();
        NativeComSdkProxy.registerScriptHandler(3);
        NativeComSdkProxy.logout();
        assertTrue(awaitLua("OPLogout").contains("\"ret\":1"));
    }

    @Test
    public void exitReachesLua() throws Exception {
        launch();
        NativeComSdkProxy.registerScriptHandler(3);
        NativeComSdkProxy.exitGame();
        assertTrue(awaitLua("OPExitGame").contains("\"ret\":3"));
    }

    /** Events reach the login plug-in, those in its list the pay plug-in too, with the GameData set. */
    @Test
    public void gameEventsReachPlugins() throws Exception {
        List<String> forms = new CopyOnWriteArrayList<>();
        // Port 0 takes a free port; each request body is kept in forms and answered with status 1.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            forms.add(new String(exchange.getRequestBody().readAllBytes()));
            // A length of 0 makes the HttpServer send the body chunked, so it can be written after
            // the headers.
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write("{\"status\":1,\"msg\":\"ok\"}".getBytes());
            exchange.close();
        });
        server.start();
        MelleRelUrlManager.HOST = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        Store.Paid store = new Store.Paid();
        Store.Paid tstore = new Store.Paid();
        Store.bind(Store.PLAY, store);
        // The Play store reports with payment_sdk_id 2 and this T store with 1, as the checks on
        // orders 1 to 3 below expect.
        Store.bind(new Intent("com.tstore.billing.InAppBillingService.BIND").setPackage("com.tstore"), tstore);
        launch();
        for (String key : new String[] {"serverId", "serverName", "accountId", "roleId", "roleName", "roleLevel", "loginData", "other"}) {
            // Each GameData key is set to its own name, which is why reported looks for
            // user_id=accountId and the like.
            NativeComSdkProxy.setGameData(key, key);
        }
        store.hold("gem", "1");
        NativeComSdkProxy.onGameEvent("resumeGame");
        // Order 1 has to be reported before more is held, so that later forms can't be mistaken
        // for this one.
        await(() -> reported(forms, "1", "2"));
        store.hold("gem", "2");
        tstore.hold("gem", "3");
        // Clearing the log leaves only the callback lines of the six events below.
        ShadowLog.clear();
        for (String event : new String[] {"enterGame", "createRole", "levelUp", "exitGame", "resumeGame", "pauseGame"}) {
            NativeComSdkProxy.onGameEvent(event);
        }
        List<String> login = new ArrayList<>();
        List<String> pay = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Only lines starting with "on" are plug-in callbacks; the pay plug-in's lines are
            // counted only at DEBUG under Constants.TAG.
            if (!item.msg.startsWith("on")) continue;
            if (item.tag.equals("GtaOEMMellerelImpl")) login.add(item.msg);
            else if (item.tag.equals(Constants.TAG) && item.type == Log.DEBUG) pay.add(item.msg);
        }
        // "onCreatRole" is the spelling the login plug-in logs.
        assertEquals(List.of("onEnterGame", "onCreatRole", "onLevelUp", "onExitGame", "onResumeGame", "onPauseGame"), login);
        assertEquals(List.of("onEnterGame", "onResumeGame", "onPauseGame"), pay);
        // After these events, order 2 from the Play store and order 3 from the T store must both
        // be reported.
        await(() -> reported(forms, "2", "2") && reported(forms, "3", "1"));
        server.stop(0);
    }

    /** Whether the plug-in of sdkId reported held order orderId with the GameData set. */
    private static boolean reported(List<String> forms, String orderId, String sdkId) {
        // A form matches only if its &-separated pairs include all five, compared as raw text
        // without URL decoding.
        return forms.stream().anyMatch(form -> List.of(form.split("&")).containsAll(List.of("order_id=" + orderId,
                "payment_sdk_id=" + sdkId, "user_id=accountId", "server_id=serverId", "game_role_id=roleId")));
    }

    @Test
    public void infoCalls() {
        launch();
        assertTrue(NativeComSdkProxy.hasFastLogin());
        assertEquals(115, NativeComSdkProxy.getLogoutType());
        assertEquals(NativeComSdkProxy.getDeviceId(), NativeComSdkProxy.getDeviceId());
        // "1001" comes from the config asset; a key it lacks gives back the default passed in.
        assertEquals("1001", NativeComSdkProxy.getConfigParam("osdk_conf_id", "none"));
        assertEquals("none", NativeComSdkProxy.getConfigParam("no_such_key", "none"));
        assertFalse(NativeComSdkProxy.hasForum() || NativeComSdkProxy.hasPlatformCenter() || NativeComSdkProxy.hasFloatWindow());
        NativeComSdkProxy.stAccountInfo("acc1", "s1", "r1", "hero", "east");
        idle();
        PluginBase.getInstance().setlog("error", "detail");
        // The account from stAccountInfo must show up in the first stat log line that setlog
        // writes.
        assertTrue(ShadowLog.getLogsForTag("MelleRelStatLog").get(0).msg.contains("account=acc1"));
    }

    /** Getfbid answers "-1" without a Facebook login, languagePath reaches the account SDK, other names get nothing. */
    @Test
    public void otherFunctionsOfLoginPlugin() {
        launch();
        List<String> results = new ArrayList<>();
        IOtherFunctionCallBack callBack = (function, code, result) -> results.add(function + " " + code + " " + result);
        MelleRelOpenApi.getInstance().callOtherFunction("getfbid", "", callBack);
        MelleRelOpenApi.getInstance().callOtherFunction("languagePath", "/data/lang", callBack);
        MelleRelOpenApi.getInstance().callOtherFunction("noSuchFunction", "", callBack);
        idle();
        // Only getfbid calls back; languagePath and an unknown name add nothing to results.
        assertEquals(List.of("getfbid -1 -1"), results);
        assertEquals("/data/lang", activity.getSharedPreferences(com.elvano.sdk.gtarcade.constant.Constants.PREFERENCE_CONFIG, Context.MODE_PRIVATE)
                .getString(com.elvano.sdk.gtarcade.constant.Constants.KEY_LANGUAGE_DIR, null));
    }

    /** Several URLs are tried in turn. */
    @Test
    public void urlsTriedInTurn() {
        // Nothing listens on port 1 on loopback, so a non-null answer means sendSync went on to
        // the second URL.
        String[] urls = {"http://127.0.0.1:1/order/create", orders.url() + "order/create"};
        assertNotNull(new MelleRelHttpApi().sendSync(MelleRelHttpApi.MelleRelHttpMethod.POST, urls, Map.of("product_id", "p1")));
    }

    /** Starts the game, asks for login mode 2 and plays as guest on the account SDK's login screen. */
    private String loginMode2AsGuest() throws Exception {
        NativeComSdkProxy.registerScriptHandler(3);
        launch();
        // Waiting for the version check first makes the login request come after init has
        // answered.
        awaitLua("OPCheckVersion");
        NativeComSdkProxy.showLoginMode2();
        click(screen(), "gta_login_guest");
        return awaitLua("OPLoginPlatform");
    }
}
