/*
 * Shows the confirmation after a guest account has been upgraded, with the new account name picked
 * out in orange inside the success message. init measures the layout width first.
 * createLinearLayout then stacks a title, the message text and an OK button on a rounded panel
 * whose sizes are fractions of that width. The caller reacts to OK through
 * setUpdataFinishListener.
 */
package com.elvano.sdk.gtarcade.module.account.upgrade.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elvano.sdk.gtarcade.common.bg.RoundCorner;
import com.elvano.sdk.gtarcade.common.util.LayoutUtils;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.common.view.TitleLayout;

/**
 * 游客升级成功后提示界面
 */
public class GuestUpgradeSuccessLayout extends ScrollView {

	private UpgradePasswrodBtn mFinishBtn;

	private int mLayoutWidth;

	public GuestUpgradeSuccessLayout(Context context, String account,
			String type) {
		super(context);
		init(context, account, type);
	}

	private void init(Context context, String account, String type) {
		mLayoutWidth = LayoutUtils.getLayoutWidth(context);

		LinearLayout linearLayout = createLinearLayout(context, account, type);
		addView(linearLayout);

	}

	private LinearLayout createLinearLayout(Context context, String account,
			String type) {

		TitleLayout titleLayout = new TitleLayout(context);
		titleLayout.setText(Tools.getString(context, "gta_success"));
		titleLayout.setEnableBack(false);

		TextView tipTextView = createTextViewLayout(context, account, type);
		mFinishBtn = new UpgradePasswrodBtn(context);
		mFinishBtn.setBtnText(Tools.getString(context, "gta_ok"));

		LinearLayout parentLayout = createParentLayout(context);

		parentLayout.addView(titleLayout);
		parentLayout.addView(tipTextView);
		parentLayout.addView(mFinishBtn);

		return parentLayout;
	}

	private TextView createTextViewLayout(Context context, String account,
			String type) {
		TextView textView = new TextView(context);

		String tip = Tools.getString(context, "gta_upgrade_success");

		// The "gta_upgrade_success" string is used as a format pattern, and account is inserted
		// into it.
		String text = String.format(tip, account);
		SpannableString spannableString = new SpannableString(text);
		int dark = 0xFF1B1B1B;
		textView.setTextColor(dark);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mLayoutWidth * 30
				/ 600);

		// Highlights the first place where account appears in the formatted text, so the formatted
		// message needs to contain it.
		int index = text.indexOf(account);

		int highColor = 0xFFFF6815;
		ForegroundColorSpan highlightSpan = new ForegroundColorSpan(highColor);

		// With INCLUSIVE_EXCLUSIVE, text inserted at the start of the span takes the highlight,
		// but text inserted at its end does not.
		spannableString.setSpan(highlightSpan, index, index + account.length(),
				Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

		textView.setText(spannableString);

		// 20/600 of the width, e.g. 24 px at 720 px wide, is halved for the left, top and bottom;
		// the right padding is 0.
		int padding = mLayoutWidth * 20 / 600;

		textView.setPadding(padding / 2, padding / 2, 0, padding / 2);

		return textView;
	}

	private LinearLayout createParentLayout(Context context) {

		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setBackgroundDrawable(new RoundCorner(context, 0xF2EEEEEE));
		linearLayout.setOrientation(LinearLayout.VERTICAL);

		int padding = mLayoutWidth * 30 / 600;
		linearLayout.setPadding(padding, 0, padding, padding);

		LayoutParams params = new LayoutParams(mLayoutWidth,
				LayoutParams.WRAP_CONTENT);
		params.leftMargin = mLayoutWidth * 20 / 600;
		params.rightMargin = mLayoutWidth * 20 / 600;
		linearLayout.setLayoutParams(params);

		return linearLayout;
	}

	/**
	 * mFinishBtn is created by the constructor, so this can be called at any time after
	 * construction.
	 */
	public void setUpdataFinishListener(OnClickListener listener) {
		mFinishBtn.setListener(listener);
	}

}
