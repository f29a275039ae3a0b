package com.elvano.sdk.gtarcade.module.login.view;

import android.content.Context;
import com.elvano.sdk.gtarcade.common.view.InputLayout;

public class AccountInputLayout extends com.elvano.sdk.gtarcade.common.view.InputLayout {
    public AccountInputLayout(Context context) { super(context); }
}
