package com.elvano.sdk.gtarcade.common.util;

import android.content.Context;

import com.elvano.sdk.gtarcade.module.base.Account;
import com.elvano.sdk.gtarcade.module.base.User;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Keeps a copy of the guest account on external storage, so the guest survives a lost database.
 */
public class SDCardUtils {

    private static File getFile(Context context) {
        return new File(context.getExternalFilesDir(null), "yz_grarcade_guest");
    }

    /**
     * The saved guest as an account of type 0, or null when none is saved or it cannot be read.
     */
    public static Account getAccount(Context context) {
        Properties properties = new Properties();
        try {
            FileInputStream in = new FileInputStream(getFile(context));
            try {
                properties.load(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
        Account account = new Account();
        account.setType(0);
        account.setUsername(properties.getProperty("username"));
        account.setPassword(properties.getProperty("password"));
        return account;
    }

    public static void save(Context context, User user) {
        Properties properties = new Properties();
        properties.setProperty("username", user.getUsername());
        properties.setProperty("password", user.getPassword());
        try {
            FileOutputStream out = new FileOutputStream(getFile(context));
            try {
                properties.store(out, null);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void delete(Context context) {
        getFile(context).delete();
    }
}
