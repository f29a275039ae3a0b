package com.elvano.sdk.gtarcade.module.login.view;

import android.content.Context;
import android.text.InputType;

import com.elvano.sdk.gtarcade.common.view.InputLayout;

/**
 * 账号输入框: an input for an account name, which may be an e-mail address.
 */
public class AccountInputLayout extends InputLayout {

    public AccountInputLayout(Context context) {
        super(context);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    }
}
