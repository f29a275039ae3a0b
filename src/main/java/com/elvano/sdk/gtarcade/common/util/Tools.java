package com.elvano.sdk.gtarcade.common.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.elvano.android.framework.CryptUtils;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.sdk.gtarcade.SdkManager;
import com.elvano.sdk.gtarcade.common.view.InputLayout;
import com.elvano.sdk.gtarcade.constant.Constants;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

public class Tools {
    /* 默认语言目录(assets) */
    private static final String DEFAULT_LANGUAGE_DIR = "gtarcade/language";
    private static final String LANGUAGE_FILE = "strings.properties";

    private static Properties sStrings;
    private static String sStringsDir;

    /**
     * Text of a key from the language file of the folder that SdkManager.setLanguageDir chose: a
     * folder in assets, or on the device when the path is absolute.
     */
    public static synchronized String getString(Context context, String key) {
        String dir = context.getSharedPreferences(Constants.PREFERENCE_CONFIG, Context.MODE_PRIVATE)
                .getString(Constants.KEY_LANGUAGE_DIR, DEFAULT_LANGUAGE_DIR);
        if (!dir.equals(sStringsDir)) {
            Properties strings = new Properties();
            try {
                InputStream in = dir.startsWith("/") ? new FileInputStream(new File(dir, LANGUAGE_FILE))
                        : context.getAssets().open(dir + "/" + LANGUAGE_FILE);
                try {
                    strings.load(new InputStreamReader(in, "UTF-8"));
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            sStrings = strings;
            sStringsDir = dir;
        }
        return sStrings.getProperty(key);
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getChannelId(Context context) {
        return SdkManager.getInstance().getConfig().getChannel();
    }

    public static String getAndroidVerion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Adds what every request carries: the app id, the time and a sign made with the app key.
     */
    public static void completeRequest(RequestParams params) {
        completeRequest(params, SdkManager.getInstance().getConfig().getAppKey());
    }

    /**
     * Adds the app id and the time, then signs with the given key: the MD5 of every field as
     * name=value, sorted by name and joined with '&', followed by the key.
     */
    public static void completeRequest(RequestParams params, String sessionKey) {
        params.addBodyParameter("app_id", SdkManager.getInstance().getConfig().getAppId());
        params.addBodyParameter("time", String.valueOf(System.currentTimeMillis() / 1000));
        params.addBodyParameter("sign", sign(params.getBodyParams(), sessionKey));
    }

    /**
     * The sign of the fields other than "sign" itself, with the key.
     */
    public static String sign(Map<String, String> fields, String key) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> field : new TreeMap<String, String>(fields).entrySet()) {
            if (!"sign".equals(field.getKey())) {
                text.append(field.getKey()).append('=').append(field.getValue()).append('&');
            }
        }
        return CryptUtils.getMD5(text + key);
    }

    /**
     * Breaks the first account rule (true): the account is digits only.
     */
    public static boolean canRegisterOne(String account) {
        return account.matches("[0-9]+");
    }

    /**
     * Keeps the second account rule (true): 6 to 50 letters, digits or _ . @ -.
     */
    public static boolean canRegisterTwo(String account) {
        return account.matches("[A-Za-z0-9_.@-]{6,50}");
    }

    /**
     * A new password: 6 to 20 characters without spaces. A broken rule is toasted.
     */
    public static boolean isPswLegitimate(InputLayout passwordLayout) {
        Context context = passwordLayout.getContext();
        String password = passwordLayout.getText();
        if (password.contains(" ")) {
            ToastUtils.show(context, getString(context, "gta_password_contains_spaces"));
            return false;
        }
        if (password.length() < 6 || password.length() > 20) {
            ToastUtils.show(context, getString(context, "gta_password_not_illegal"));
            return false;
        }
        return true;
    }

    /**
     * A password to log in with: any, but not empty.
     */
    public static boolean isPswLegitimateEx(InputLayout passwordLayout) {
        if (passwordLayout.getText().length() == 0) {
            Context context = passwordLayout.getContext();
            ToastUtils.show(context, getString(context, "gta_input_password"));
            return false;
        }
        return true;
    }
}
