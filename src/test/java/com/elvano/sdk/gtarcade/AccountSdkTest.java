/*
 * Drives the account SDK end to end under Robolectric. Every test but the database one starts the
 * SDK with the inherited startSdk. It then triggers a flow through NativeComSdkProxy or a manager,
 * walks the SdkActivity screens that open, and checks the Lua lines (awaitLua), toasts, stored
 * preferences and the yz_grarcade.db account table. The inherited accounts server backs
 * registration, login and sessions. Failures are forced by repointing H.HTTP or H.HTTPS at a
 * refusing loopback server or a closed port. The helpers wrap the callback-based guest login in a
 * blocking wait, read the stored guest, seed server accounts by posting forms, and check which
 * model the next screen shows.
 */
package com.elvano.sdk.gtarcade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.elvano.android.framework.CryptUtils;
import com.elvano.android.framework.DbUtils;
import com.elvano.android.framework.db.sqlite.Selector;
import com.elvano.android.framework.db.sqlite.WhereBuilder;
import com.elvano.sanguohero.AppTest;
import com.elvano.sanguohero.platform.NativeComSdkProxy;
import com.elvano.sdk.gtarcade.callback.AuthInfo;
import com.elvano.sdk.gtarcade.callback.LoginCallback;
import com.elvano.sdk.gtarcade.common.LoadingDialog;
import com.elvano.sdk.gtarcade.common.util.PreferenceTools;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.common.view.CaptchaLayout;
import com.elvano.sdk.gtarcade.constant.Errors;
import com.elvano.sdk.gtarcade.constant.H;
import com.elvano.sdk.gtarcade.module.base.Account;
import com.elvano.sdk.gtarcade.module.login.GtarcadeLoginModel;
import com.elvano.sdk.gtarcade.module.login.LoginManager;
import com.elvano.sdk.gtarcade.module.login.LoginModel;
import com.elvano.sdk.gtarcade.module.login.VerifyModel;
import com.elvano.sdk.gtarcade.module.login.view.LoginDialogLayout;
import com.elvano.sdk.gtarcade.module.login.view.LoginScreenLayout;
import com.elvano.sdk.gtarcade.module.register.RegisterManager;
import com.mellerel.forgta.GtaOEMMellerelImpl;
import com.mellerel.framework.data.SdkConfig;
import com.mellerel.openapi.MelleRelOpenApi;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountSdkTest extends AppTest {

    @Test
    public void firstLoginShowsLoginScreenWithServerSocialButtons() throws Exception {
        startSdk();
        // With no stored session, showLoginMode2 opens the full-screen layout: exactly one
        // LoginScreenLayout in the decor tree.
        NativeComSdkProxy.showLoginMode2();
        SdkActivity screen = screen(LoginModel.class);
        assertEquals(1, views(decor(screen), LoginScreenLayout.class).size());
        // The labels are resolved through Tools.getString rather than hard-coded, so they match
        // the current language's strings.
        for (String key : new String[] {"gta_login_facebook", "gta_login_google", "gta_login_twitter", "gta_login_guest"}) {
            text(decor(screen), Tools.getString(screen, key));
        }
        // Clicking the first Button found in the decor tree must finish the login screen.
        views(decor(screen), Button.class).get(0).performClick();
        assertTrue(screen.isFinishing());
        // Back from the account form shows the login screen as loginUi does, not as a dialog.
        LoginManager.getInstance().loginGtarcade(activity);
        screen(GtarcadeLoginModel.class).onBackPressed();
        // getBooleanExtra defaults to true here, so this passes only when the intent carries
        // theme_dialog set explicitly to false.
        assertFalse(screen(LoginModel.class).getIntent().getBooleanExtra("theme_dialog", true));
        // The account form's guest link logs in as a guest.
        LoginManager.getInstance().loginGtarcade(activity);
        click(screen(GtarcadeLoginModel.class), "gta_play_as_guest");
        // A successful platform login reaches Lua as an OPLoginPlatform line whose JSON carries
        // ret 1.
        assertTrue(awaitLua("OPLoginPlatform").contains("\"ret\":1"));
    }

    @Test
    public void guestLoginThenReuseWithoutScreen() throws Exception {
        startSdk();
        NativeComSdkProxy.showLoginMode2();
        click(screen(LoginModel.class), "gta_login_guest");
        assertTrue(awaitLua("OPLoginPlatform").contains("\"ret\":1"));
        // The guest name stored by the first login; the second login must reuse it unchanged.
        String guest = storedGuest();

        // This login goes through SdkManager directly, with no login screen involved.
        AuthInfo again = guestLogin();
        // Account type 0 marks a guest, the same value storedGuest filters on.
        assertEquals(0, again.getAccountType());
        assertTrue(accounts.hasSession(again.getUuid(), again.getToken()));
        assertEquals(guest, storedGuest());
        // No activity was started for the second login, so reusing a stored guest needs no screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void unknownGuestIsDroppedAndRegisteredAgain() throws Exception {
        startSdk();
        // A row saved straight into the SDK's database under a name the server never issued. After
        // guest login, the stored guest must be a guest_ name with a session the server accepts.
        Account ghost = new Account();
        ghost.setUsername("ghost");
        ghost.setPassword("nothing");
        DbUtils.create(activity, "yz_grarcade.db").saveOrUpdate(ghost);
        AuthInfo info = guestLogin();
        assertTrue(accounts.hasSession(info.getUuid(), info.getToken()));
        assertTrue(storedGuest().startsWith("guest_"));
    }

    @Test
    public void failedRequestReachesOnFailed() throws Exception {
        startSdk();
        // The server refuses the guest registration: its text is shown.
        HttpServer refusing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        refusing.createContext("/", exchange -> {
            // The answer is HTTP 200 with status 9, so the failure comes from the body rather than
            // the HTTP code, and its desc text must be toasted.
            byte[] body = "{\"status\":9,\"desc\":\"Registration closed\"}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        refusing.start();
        H.HTTP = "http://127.0.0.1:" + refusing.getAddress().getPort() + "/";
        // failedGuestLogin returns "status msg", so the prefix check pins the status to
        // Errors.DATA whatever the message is.
        assertTrue(failedGuestLogin().startsWith(Errors.DATA + " "));
        assertToast("Registration closed");
        refusing.stop(0);
        // The server can't be reached, for the registration and then for the login.
        H.HTTP = "http://127.0.0.1:1/";
        assertTrue(failedGuestLogin().startsWith(Errors.DATA + " "));
        H.HTTP = accounts.url();
        // This login succeeds and leaves a stored guest, so the next attempt skips registration
        // and reaches the login request over H.HTTPS.
        guestLogin();
        H.HTTPS = "http://127.0.0.1:1/";
        assertTrue(failedGuestLogin().startsWith(Errors.DATA + " "));
    }

    /**
     * Runs a guest login that is expected to fail and returns "status msg" from onFailed. A
     * success is ignored, leaving failed[0] null and the wait unmet.
     */
    private String failedGuestLogin() throws Exception {
        // A one-element array lets the anonymous callback hand back its result while the local
        // stays effectively final.
        final String[] failed = new String[1];
        SdkManager.getInstance().guestLogin(activity, new LoginCallback() {
            public void onSuccess(AuthInfo authInfo) {
            }

            public void onFailed(int status, String msg) {
                failed[0] = status + " " + msg;
            }
        });
        await(() -> failed[0] != null);
        return failed[0];
    }

    @Test
    public void accountLoginFromDialog() throws Exception {
        // Seeds the account on the server before the SDK starts, posting the password as its MD5
        // hash from CryptUtils.
        post("register", "type=2&username=login.user&password=" + CryptUtils.getMD5("secret1"));
        startSdk();
        // The plug-in initialised again with sdktype "1" in its config.
        SdkConfig.getInstance().getMapByName(GtaOEMMellerelImpl.class.getName()).put("sdktype", "1");
        // lua is cleared first so awaitLua waits for the OPCheckVersion from this re-init, not the
        // one left by startSdk; the changed sdktype then makes the login show the dialog layout.
        lua.clear();
        GtaOEMMellerelImpl.getInstance().init(activity);
        awaitLua("OPCheckVersion");
        NativeComSdkProxy.showLoginMode2();
        SdkActivity dialog = screen(LoginModel.class);
        assertEquals(1, views(decor(dialog), LoginDialogLayout.class).size());
        click(dialog, "gta_login_with_gtacade");
        assertTrue(dialog.isFinishing());
        SdkActivity form = screen(GtarcadeLoginModel.class);
        List<EditText> inputs = views(decor(form), EditText.class);
        // Submitting the empty form must toast the account prompt before any request is made.
        click(form, "gta_login");
        assertToast(Tools.getString(form, "gta_input_account"));

        inputs.get(0).setText("login.user");
        inputs.get(1).setText("wrong1");
        click(form, "gta_login");
        // The latest dialog is the loading dialog shown while the login request runs; it carries
        // the gta_logging text.
        LoadingDialog loading = (LoadingDialog) ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        text(loading.getWindow().getDecorView(), Tools.getString(form, "gta_logging"));
        // Waits for the request to end before checking the error toast it leaves.
        await(() -> !loading.isShowing());
        assertToast("Wrong password");
        // After a wrong password, the third input (the captcha answer) becomes visible.
        assertTrue(inputs.get(2).isShown());
        // Tapping the captcha loads another and clears the typed answer.
        inputs.get(2).setText("12");
        views(decor(form), CaptchaLayout.class).get(0).getChildAt(1).performClick();
        assertEquals("", inputs.get(2).getText().toString());
        // The links under the button: guest login, and the server's password reset page.
        text(decor(form), Tools.getString(form, "gta_play_as_guest"));
        click(form, "gta_forgot_password");
        // The reset page is opened as an intent whose data is the accounts server URL followed by
        // forgotPassword.
        assertEquals(accounts.url() + "forgotPassword", shadowOf(form).getNextStartedActivity().getDataString());

        inputs.get(1).setText("secret1");
        inputs.get(2).setText("1234");
        click(form, "gta_login");
        assertTrue(awaitLua("OPLoginPlatform").contains("\"ret\":1"));
        // A successful login from the form also finishes the form.
        assertTrue(form.isFinishing());
    }

    @Test
    public void nextStartLogsInWithStoredSession() throws Exception {
        startSdk();
        guestLogin();
        // restart keeps the stored session, so the next showLoginMode2 goes through the
        // VerifyModel screen and logs in without the login screen.
        restart();
        NativeComSdkProxy.showLoginMode2();
        screen(VerifyModel.class);
        assertTrue(awaitLua("OPLoginPlatform").contains("\"ret\":1"));
    }

    @Test
    public void expiredSessionOpensLoginScreen() throws Exception {
        startSdk();
        guestLogin();
        restart();
        // Overwriting the stored sessionId with a value the server won't accept makes verification
        // fail. VerifyModel then finishes and LoginModel is started.
        PreferenceTools.saveString(activity, "sessionId", "expired");
        NativeComSdkProxy.showLoginMode2();
        SdkActivity verify = screen(VerifyModel.class);
        screen(LoginModel.class);
        assertTrue(verify.isFinishing());
    }

    @Test
    public void registerChecksTheAccountThenLogsIn() throws Exception {
        // Seeds an existing server account so that signing up with the same name hits the server's
        // taken-name check.
        post("register", "type=2&username=taken.user&password=" + CryptUtils.getMD5("secret1"));
        startSdk();
        NativeComSdkProxy.showLoginMode2();
        screen(LoginModel.class);
        RegisterManager.getInstance().register(activity);
        SdkActivity form = screen(com.elvano.sdk.gtarcade.module.register.RegisterModel.class);
        assertEquals(1, views(decor(form), CheckBox.class).size());
        List<EditText> inputs = views(decor(form), EditText.class);
        // An all-digit name is refused locally with gta_account_not_illegal.
        inputs.get(0).setText("12345678");
        inputs.get(1).setText("secret1");
        click(form, "gta_sign_up");
        assertToast(Tools.getString(form, "gta_account_not_illegal"));
        inputs.get(0).setText("taken.user");
        click(form, "gta_sign_up");
        // The taken name is checked against the server, so its toast arrives asynchronously and is
        // awaited rather than asserted at once.
        await(() -> Tools.getString(form, "gta_account_exist").equals(ShadowToast.getTextOfLatestToast()));
        inputs.get(0).setText("new.user");
        click(form, "gta_sign_up");
        // A free name registers and logs straight in.
        assertTrue(awaitLua("OPLoginPlatform").contains("\"ret\":1"));
    }

    @Test
    public void newPasswordIsSetThenLogsIn() throws Exception {
        post("register", "type=2&username=forgot.user&password=" + CryptUtils.getMD5("oldpass1"));
        startSdk();
        NativeComSdkProxy.showLoginMode2();
        SdkActivity login = screen(LoginModel.class);
        // Opens the password form for forgot.user with the given code key; the calling login
        // screen must finish.
        RegisterManager.getInstance().newPasswordSettings(login, "forgot.user", "code-key");
        assertTrue(login.isFinishing());
        SdkActivity form = screen(com.elvano.sdk.gtarcade.module.register.PasswordSettingsModel.class);
        views(decor(form), EditText.class).get(0).setText("newpass1");
        click(form, "gta_ok");
        // Saving the new password logs in at once.
        assertTrue(awaitLua("OPLoginPlatform").contains("\"ret\":1"));
    }

    @Test
    public void logoutClearsSessionAndNextLoginShowsScreen() throws Exception {
        startSdk();
        guestLogin();
        NativeComSdkProxy.logout();
        assertTrue(awaitLua("OPLogout").contains("\"ret\":1"));
        // After logout the stored sessionId reads as the empty string, so the next showLoginMode2
        // goes to the login screen instead of verification.
        assertEquals("", PreferenceTools.getString(activity, "sessionId"));
        NativeComSdkProxy.showLoginMode2();
        screen(LoginModel.class);
    }

    @Test
    public void linkStatusAnswersOnlyWhenLoggedIn() throws Exception {
        startSdk();
        NativeComSdkProxy.queryLinkStatus();
        // Nothing may reach Lua before login. The fixed sleep and idle give any answer time to
        // arrive, so its absence is meaningful.
        Thread.sleep(300);
        idle();
        assertTrue(lua.stream().noneMatch(line -> line.contains("query_build_status")));
        guestLogin();
        NativeComSdkProxy.queryLinkStatus();
        String line = awaitLua("query_build_status");
        // The line is also the failure message; it must report success and name the guest account.
        assertTrue(line, line.contains("\"ret\":1") && line.contains("guest"));
    }

    @Test
    public void languagePathSwitchesTheTexts() throws Exception {
        startSdk();
        // A temporary directory holding a strings.properties that overrides the single key
        // gta_login_guest.
        File dir = Files.createTempDirectory("language").toFile();
        Files.write(new File(dir, "strings.properties").toPath(), "gta_login_guest=Als Gast spielen\n".getBytes("UTF-8"));
        assertEquals("Play as guest", Tools.getString(activity, "gta_login_guest"));
        // The languagePath other-function points Tools.getString at that directory; idle lets
        // queued main-looper work run before the text is read again.
        MelleRelOpenApi.getInstance().callOtherFunction("languagePath", dir.getPath(), null);
        idle();
        assertEquals("Als Gast spielen", Tools.getString(activity, "gta_login_guest"));
    }

    @Test
    public void dbReplacesByIdAndOrdersByColumn() throws Exception {
        // Uses its own test.db under the application context, apart from the SDK's yz_grarcade.db.
        DbUtils db = DbUtils.create(RuntimeEnvironment.getApplication(), "test.db");
        Account older = new Account();
        older.setUsername("older");
        older.setLoginTime(1);
        Account newer = new Account();
        newer.setUsername("newer");
        newer.setLoginTime(2);
        db.saveOrUpdate(older);
        db.saveOrUpdate(newer);
        older.setLoginTime(3);
        // The second save of older updates its row to login_time 3, with newer at 2. orderBy with
        // false (ascending) then finds newer first, and with true (descending) finds older first.
        db.saveOrUpdate(older);
        assertEquals("newer", ((Account) db.findFirst(Selector.from(Account.class).orderBy("login_time", false))).getUsername());
        assertEquals("older", ((Account) db.findFirst(Selector.from(Account.class).orderBy("login_time", true))).getUsername());
        // Deleting by username removes the row, so a lookup by that name returns null.
        db.delete(Account.class, WhereBuilder.b("username", "=", "older"));
        assertNull(db.findFirst(Selector.from(Account.class).where("username", "=", "older")));
    }

    // ---- helpers

    /** A new process: the app's statics as at start, the stored data kept. */
    private void restart() throws Exception {
        restoreOut();
        startServers();
        // lua is cleared so later awaitLua calls see only lines from after the restart.
        lua.clear();
        startSdk();
    }

    /**
     * Blocks until the guest login reports success and returns its AuthInfo; a failure throws
     * AssertionError from onFailed.
     */
    private AuthInfo guestLogin() throws Exception {
        final AuthInfo[] info = new AuthInfo[1];
        SdkManager.getInstance().guestLogin(activity, new LoginCallback() {
            public void onSuccess(AuthInfo authInfo) {
                info[0] = authInfo;
            }

            public void onFailed(int status, String msg) {
                throw new AssertionError(status + " " + msg);
            }
        });
        await(() -> info[0] != null);
        return info[0];
    }

    private String storedGuest() throws Exception {
        // Takes the first account of type 0, the guest type; getUsername throws
        // NullPointerException if no guest is stored.
        Account guest = DbUtils.create(activity, "yz_grarcade.db").findFirst(Selector.from(Account.class).where("type", "=", 0));
        return guest.getUsername();
    }

    /**
     * Posts form data to the accounts server endpoint and returns the response body decoded as
     * UTF-8; setDoOutput makes the connection send a POST.
     */
    private String post(String endpoint, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(accounts.url() + endpoint).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes("UTF-8"));
        }
        return new String(connection.getInputStream().readAllBytes(), "UTF-8");
    }

    /** The SdkActivity that the app starts next, built as the device would, showing the model. */
    private SdkActivity screen(Class<?> model) throws Exception {
        SdkActivity screen = screen();
        // Fails unless the started activity's model extra names exactly the given class.
        assertEquals(model.getName(), screen.getIntent().getStringExtra("model"));
        return screen;
    }

    private static void assertToast(String text) {
        // Compares with the latest toast only.
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }
}
