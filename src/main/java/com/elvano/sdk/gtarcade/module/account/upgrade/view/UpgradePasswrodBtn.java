package com.elvano.sdk.gtarcade.module.account.upgrade.view;

import android.content.Context;
import android.view.View;

import com.elvano.sdk.gtarcade.common.view.BtnLayout;

/**
 * A single button bar: the left button of a BtnLayout, the right one hidden.
 */
public class UpgradePasswrodBtn extends BtnLayout {

	public UpgradePasswrodBtn(Context context) {
		super(context);
		setVisible(true, false);
	}

	public void setBtnText(String text) {
		setLeftText(text);
	}

	public void setListener(View.OnClickListener listener) {
		setLeftButtonListener(listener);
	}
}
