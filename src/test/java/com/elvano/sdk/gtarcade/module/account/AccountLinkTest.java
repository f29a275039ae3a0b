/*
 * Checks linking a logged-in guest to an SDK account or to Facebook, Google and Twitter, and
 * social login from the login screen. bindAccount takes the link type as a string. The tests
 * follow the screens it opens using the inherited screen and click helpers. Outcomes are read from
 * Lua account_build_result lines, toasts and the stored account in yz_grarcade.db. The helpers
 * start the SDK and log in as a guest, returning its uuid, or call a plug-in other-function and
 * return "result code".
 */
package com.elvano.sdk.gtarcade.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.elvano.android.framework.DbUtils;
import com.elvano.android.framework.db.sqlite.Selector;
import com.elvano.sanguohero.AppTest;
import com.elvano.sanguohero.platform.NativeComSdkProxy;
import com.elvano.sdk.gtarcade.SdkActivity;
import com.elvano.sdk.gtarcade.SdkManager;
import com.elvano.sdk.gtarcade.callback.AuthInfo;
import com.elvano.sdk.gtarcade.callback.LoginCallback;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.module.account.upgrade.GuestUpgradeSuccessModel;
import com.elvano.sdk.gtarcade.module.base.Account;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;
import com.mellerel.framework.callbacklistener.IOtherFunctionCallBack;
import com.mellerel.openapi.MelleRelOpenApi;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AccountLinkTest extends AppTest {

    @Test
    public void guestLinksToGtarcadeAccount() throws Exception {
        String guest = loginAsGuest();
        NativeComSdkProxy.bindAccount("1");
        // Bind type 1 leads through the gtarcade choice and a sign-up link to the sign-up form.
        click(screen(), "gta_gtarcade");
        click(screen(), "gta_sign_up");
        SdkActivity form = screen();
        List<EditText> inputs = views(decor(form), EditText.class);
        inputs.get(0).setText("linked.user");
        inputs.get(1).setText("secret1");
        // With the agreement CheckBox unticked, the form is refused before the name or password is
        // checked.
        click(form, "gta_sign_up");
        assertToast("gta_agreen_protocal");
        views(decor(form), CheckBox.class).get(0).setChecked(true);
        // The rules are checked one at a time: an all-digit name, then a three-character password,
        // each with its own toast.
        inputs.get(0).setText("12345678");
        click(form, "gta_sign_up");
        assertToast("gta_account_not_illegal");
        inputs.get(0).setText("linked.user");
        inputs.get(1).setText("123");
        click(form, "gta_sign_up");
        assertToast("gta_password_not_illegal");
        inputs.get(1).setText("secret1");
        click(form, "gta_sign_up");

        // Success opens GuestUpgradeSuccessModel and finishes the form.
        SdkActivity success = screen();
        assertEquals(GuestUpgradeSuccessModel.class.getName(), success.getIntent().getStringExtra("model"));
        assertTrue(form.isFinishing());
        // Finds the TextView whose text contains the new username. Its first ForegroundColorSpan
        // must start exactly where the username starts.
        Spanned tip = (Spanned) views(decor(success), TextView.class).stream()
                .filter(v -> v.getText().toString().contains("linked.user")).findFirst().get().getText();
        ForegroundColorSpan[] spans = tip.getSpans(0, tip.length(), ForegroundColorSpan.class);
        assertEquals(tip.toString().indexOf("linked.user"), tip.getSpanStart(spans[0]));
        // Nothing reaches Lua until OK is pressed on the success screen.
        assertTrue(lua.stream().noneMatch(l -> l.contains("account_build_result")));
        final boolean[] upgraded = new boolean[1];
        // The guest upgrade callback is set only after sign-up, so a true flag shows it ran when
        // OK was pressed.
        SdkManager.getInstance().getConfig().setGuestUpgradeCallback(() -> upgraded[0] = true);
        click(success, "gta_ok");
        // The report for type 1 must end with this exact JSON: ret 1 and param "1".
        assertTrue(awaitLua("account_build_result").endsWith("{\"event\":\"account_build_result\",\"ret\":1,\"param\":\"1\"}"));
        assertTrue(upgraded[0]);

        // The guest's row, found by the uuid guestLogin returned, now has type 1 and the new
        // username.
        Account stored = DbUtils.create(activity, "yz_grarcade.db").findFirst(Selector.from(Account.class).where("uuid", "=", guest));
        assertEquals(1, stored.getType());
        assertEquals("linked.user", stored.getUsername());
        // The stored guest no longer logs in as that guest: a new guest is made.
        assertNotEquals(guest, guestLogin());
    }

    @Test
    public void guestLinksToFacebookGoogleAndTwitter() throws Exception {
        loginAsGuest();
        NativeComSdkProxy.bindAccount("2");
        SdkActivity tip = screen();
        // The TwitterLoginButton on the type 2 screen is GONE; linking goes through the
        // gta_facebook control.
        assertEquals(View.GONE, views(decor(tip), TwitterLoginButton.class).get(0).getVisibility());
        click(tip, "gta_facebook");
        // Type 2 reports param "2" on success and finishes the tip screen; types 3 and 4 do the
        // same for Google and Twitter.
        assertTrue(awaitLua("account_build_result").endsWith("\"ret\":1,\"param\":\"2\"}"));
        assertTrue(tip.isFinishing());

        // lua is cleared between links so each awaitLua matches only its own report.
        lua.clear();
        NativeComSdkProxy.bindAccount("3");
        click(screen(), "gta_google");
        assertTrue(awaitLua("account_build_result").endsWith("\"ret\":1,\"param\":\"3\"}"));

        lua.clear();
        NativeComSdkProxy.bindAccount("4");
        click(screen(), "gta_twitter");
        assertTrue(awaitLua("account_build_result").endsWith("\"ret\":1,\"param\":\"4\"}"));
    }

    @Test
    public void linkRefusedByServerIsToastedAndNotReported() throws Exception {
        startSdk();
        NativeComSdkProxy.showLoginMode2();
        // A Facebook login comes first, so linking the later guest to Facebook is refused with the
        // toast below.
        click(screen(), "gta_login_facebook");
        awaitLua("OPLoginPlatform");
        guestLogin();
        NativeComSdkProxy.bindAccount("2");
        SdkActivity tip = screen();
        click(tip, "gta_facebook");
        // The refusal arrives asynchronously, so the test waits for any toast before checking its
        // text.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Already linked to another account", ShadowToast.getTextOfLatestToast());
        // The tip screen stays open, and no account_build_result reaches Lua.
        assertFalse(tip.isFinishing());
        assertTrue(lua.stream().noneMatch(l -> l.contains("account_build_result")));
    }

    @Test
    public void bindTypeOutsideOneToFourDoesNothing() throws Exception {
        loginAsGuest();
        // Type 5 is outside the handled 1 to 4: after idle, no activity was started and nothing
        // reached Lua.
        NativeComSdkProxy.bindAccount("5");
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(lua.stream().noneMatch(l -> l.contains("account_build_result")));
    }

    @Test
    public void socialLoginFromLoginScreen() throws Exception {
        startSdk();
        // Each provider in turn logs in from the login screen and then logs out, so the next
        // showLoginMode2 opens the login screen again.
        for (String provider : new String[] {"facebook", "google", "twitter"}) {
            NativeComSdkProxy.showLoginMode2();
            click(screen(), "gta_login_" + provider);
            assertTrue(awaitLua("OPLoginPlatform").contains("\"ret\":1"));
            // The logged-in user id is read from a preferences file named after the provider; it
            // must be present.
            String userId = RuntimeEnvironment.getApplication().getSharedPreferences(provider + "_standin", Context.MODE_PRIVATE).getString("id", null);
            assertNotNull(userId);
            // getfbid answers only after a Facebook login.
            assertEquals(provider.equals("facebook") ? userId + " 1" : "-1 -1", otherFunction("getfbid"));
            NativeComSdkProxy.logout();
            awaitLua("OPLogout");
            lua.clear();
        }
    }

    // ---- helpers

    private String loginAsGuest() throws Exception {
        startSdk();
        return guestLogin();
    }

    /** Logs in as the stored guest, or a new one; answers the guest's uuid. */
    private String guestLogin() throws Exception {
        // uuid[0] is set on success, or to "failed <status>" on failure. The wait ends either way,
        // and a failure shows up as a wrong uuid.
        final String[] uuid = new String[1];
        SdkManager.getInstance().guestLogin(activity, new LoginCallback() {
            @Override
            public void onSuccess(AuthInfo authInfo) {
                uuid[0] = authInfo.getUuid();
            }

            @Override
            public void onFailed(int status, String msg) {
                uuid[0] = "failed " + status;
            }
        });
        await(() -> uuid[0] != null);
        return uuid[0];
    }

    /**
     * Calls a named plug-in other-function with an empty argument, waits for its callback, and
     * returns the result and code separated by a space.
     */
    private String otherFunction(String name) throws Exception {
        final String[] answer = new String[1];
        MelleRelOpenApi.getInstance().callOtherFunction(name, "", new IOtherFunctionCallBack() {
            @Override
            public void onFinished(String function, int code, String result) {
                answer[0] = result + " " + code;
            }
        });
        await(() -> answer[0] != null);
        return answer[0];
    }

    /**
     * Takes a string key, not text: the expected toast is that key looked up through
     * Tools.getString.
     */
    private void assertToast(String key) {
        assertEquals(Tools.getString(activity, key), ShadowToast.getTextOfLatestToast());
    }
}
