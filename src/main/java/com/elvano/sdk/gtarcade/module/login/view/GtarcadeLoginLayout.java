/*
 * Builds a scrolling account login form: title with back, account field, password field, numeric
 * captcha, a login button, and a row with guest and forgot-password links. Every size is scaled
 * from LayoutUtils' layout width on a 600-unit scale. The login button checks the captcha first,
 * then needs a listener and valid input, and only then passes account, password, captcha text and
 * captcha key to onLoginListener. The constructor builds every view, so the setters and
 * showCaptcha work on views that already exist; showCaptcha shows the captcha on first use and
 * refreshes it after that.
 */
package com.elvano.sdk.gtarcade.module.login.view;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elvano.sdk.gtarcade.common.bg.RoundCorner;
import com.elvano.sdk.gtarcade.common.util.LayoutUtils;
import com.elvano.sdk.gtarcade.common.util.ToastUtils;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.common.view.BtnLayout;
import com.elvano.sdk.gtarcade.common.view.CaptchaLayout;
import com.elvano.sdk.gtarcade.common.view.InputLayout;
import com.elvano.sdk.gtarcade.common.view.TitleLayout;

public class GtarcadeLoginLayout extends ScrollView {

	/**
	 * Base for every size in the form, read as units of a 600-wide design; for example a width of
	 * 900 gives 900*30/600 = 45 px for the link text size and padding.
	 */
	private int mLayoutWidth;
	/** 用户名输入框 */
	private InputLayout mAccountLayout;
	private InputLayout mPasswordLayout;
	private CaptchaLayout mCaptchaLayout;
	private BtnLayout mBtnLayout;
	/** 游客登录 */
	private TextView mGuestLoginText;
	/** 忘记密码 */
	private TextView mForgetPswText;
	private onLoginListener mOnLoginListener;

	/**
	 * A plain class with an empty onClick, not an interface; callers subclass it and override
	 * onClick to get the four values gathered by the login button.
	 */
	public static class onLoginListener {
		public void onClick(String name, String psw, String captchaText, String requestId) {}
	}

	public GtarcadeLoginLayout(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		// Must be set before createLinearLayout, because every size built there is derived from
		// mLayoutWidth.
		mLayoutWidth = LayoutUtils.getLayoutWidth(context);
		addView(createLinearLayout(context));
	}

	private LinearLayout createLinearLayout(Context context) {
		TitleLayout titleLayout = new TitleLayout(context);
		titleLayout.setText(Tools.getString(context, "gta_login_to_gtacade"));
		titleLayout.setEnableBack(true);

		mAccountLayout = new AccountInputLayout(context);
		mAccountLayout.setMaxLenght(50);
		mAccountLayout.setText(Tools.getString(context, "gta_account"));
		mAccountLayout.setHint(Tools.getString(context, "gta_account"));

		mPasswordLayout = new InputLayout(context);
		mPasswordLayout.setText(Tools.getString(context, "gta_password"));
		mPasswordLayout.setHint(Tools.getString(context, "gta_password"));
		mPasswordLayout.setPassword(true);

		mCaptchaLayout = new CaptchaLayout(context);
		// The captcha field takes numeric input only.
		mCaptchaLayout.setInputType(InputType.TYPE_CLASS_NUMBER);
		mBtnLayout = new BtnLayout(context);
		// Only the left button of BtnLayout is given text and a listener here, and it acts as the
		// login button.
		mBtnLayout.setVisible(true, false);
		mBtnLayout.setLeftText(Tools.getString(context, "gta_login"));
		mBtnLayout.setLeftButtonListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The captcha check runs first, so a wrong captcha ends the click before the
				// account and password are checked and before any toast from inputLegitimate.
				if (!mCaptchaLayout.isCorrect()) {
					return;
				}
				// The listener null check comes before inputLegitimate, so with no listener set
				// the input is never validated and no toast is shown.
				if (null != mOnLoginListener && inputLegitimate()) {
					mOnLoginListener.onClick(mAccountLayout.getText(), mPasswordLayout.getText(), mCaptchaLayout.getText(), mCaptchaLayout.getCaptchaKey());
				}
			}
		});

		// Guest login on the left and forgot password on the right, in one row under the button.
		mGuestLoginText = new TextView(context);
		mGuestLoginText.setTextColor(0xFF414141);
		// Text size is 30/600 of the layout width, the same size createForgetPswLayout uses, so
		// both links match.
		mGuestLoginText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mLayoutWidth * 30 / 600);
		mGuestLoginText.setText(Tools.getString(context, "gta_play_as_guest"));
		mForgetPswText = createForgetPswLayout(context);
		mForgetPswText.setText(Tools.getString(context, "gta_forgot_password"));
		// The guest text keeps the default top-left position; the forgot-password text sits on the
		// right because of the ALIGN_PARENT_RIGHT rule set in createForgetPswLayout.
		RelativeLayout linkLayout = new RelativeLayout(context);
		linkLayout.setPadding(0, 0, 0, mLayoutWidth * 30 / 600);
		linkLayout.addView(mGuestLoginText);
		linkLayout.addView(mForgetPswText);

		// The order of these addView calls sets the top-to-bottom order inside the vertical panel.
		LinearLayout linearLayout = createParentLayout(context);
		linearLayout.addView(titleLayout);
		linearLayout.addView(mAccountLayout);
		linearLayout.addView(mPasswordLayout);
		linearLayout.addView(mCaptchaLayout);
		linearLayout.addView(mBtnLayout);
		linearLayout.addView(linkLayout);

		return linearLayout;
	}

	public void setUsername(String name) {
		mAccountLayout.setEditText(name);
	}

	/** 输入是否合法 */
	private boolean inputLegitimate() {
		// An empty or null account shows a toast and returns false without looking at the
		// password; otherwise the result comes only from Tools.isPswLegitimateEx.
		if (TextUtils.isEmpty(mAccountLayout.getText())) {
			ToastUtils.show(mAccountLayout.getContext(), Tools.getString(mAccountLayout.getContext(), "gta_input_account"));
			return false;
		}
		return Tools.isPswLegitimateEx(mPasswordLayout);
	}

	private TextView createForgetPswLayout(Context context) {
		TextView forgetPswText = new TextView(context);
		forgetPswText.setTextColor(0xFF414141);
		forgetPswText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mLayoutWidth * 30 / 600);
		// Wrap-content width plus the right-align rule pins the text to the right edge of the link
		// row, and its right padding is 10/600 of the width.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		forgetPswText.setLayoutParams(params);
		forgetPswText.setPadding(0, 0, mLayoutWidth * 10 / 600, 0);
		return forgetPswText;
	}

	private LinearLayout createParentLayout(Context context) {
		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setBackgroundDrawable(new RoundCorner(context, 0xF2EEEEEE));
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		int padding = mLayoutWidth * 30 / 600;
		linearLayout.setPadding(padding, 0, padding, 0);
		// FrameLayout params because the parent is this ScrollView; the panel is mLayoutWidth wide
		// with a 20/600 margin on each side, e.g. 12 px each at a width of 360.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mLayoutWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
		int sideMargin = mLayoutWidth * 20 / 600;
		params.leftMargin = sideMargin;
		params.rightMargin = sideMargin;
		linearLayout.setLayoutParams(params);
		return linearLayout;
	}

	public void showCaptcha(String captchaKey) {
		// The key is used only when the captcha is first shown; once it is visible, later calls
		// only refresh it and the new captchaKey is ignored.
		if(!mCaptchaLayout.isShown()){
			mCaptchaLayout.show(captchaKey);;
		}else {
			mCaptchaLayout.refresh();
		}
	}

	/**
	 * 设置账号登录监听
	 */
	public void setOnLoginListener(onLoginListener onLoginListener) {
		mOnLoginListener = onLoginListener;
	}

	/**
	 * 游客登录监听
	 */
	public void setGuestLoginListener(OnClickListener onClickListener) {
		mGuestLoginText.setOnClickListener(onClickListener);
	}

	/**
	 * 用户没有账号。试玩一个
	 */
	public void setEnableGuest(boolean isEnable) {
		// GONE removes the guest text from the row, while the forgot-password text stays aligned
		// right.
		mGuestLoginText.setVisibility(isEnable ? View.VISIBLE : View.GONE);
	}

	public void setForgetPswListener(OnClickListener onClickListener) {
		mForgetPswText.setOnClickListener(onClickListener);
	}

}
