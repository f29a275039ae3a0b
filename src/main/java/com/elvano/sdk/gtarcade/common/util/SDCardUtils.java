package com.elvano.sdk.gtarcade.common.util;

import android.content.Context;
import com.elvano.sdk.gtarcade.module.base.Account;
import com.elvano.sdk.gtarcade.module.base.User;

public class SDCardUtils {
    public static Account getAccount(Context context) { return null; }
    public static void save(Context context, User user) {  }
    public static void delete(Context context) {  }
}
