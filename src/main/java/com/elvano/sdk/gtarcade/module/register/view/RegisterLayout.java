/*
 * Builds the sign-up form entirely in code: a vertical panel inside a ScrollView holds the title,
 * account and password inputs, a captcha block, a terms checkbox, a red warning line and a sign-up
 * button. Every padding, margin and text size is a fraction of the width returned by
 * LayoutUtils.getLayoutWidth, so init must store that width before any child is created. Owners
 * attach behaviour through the two setters, which rely on the checkbox and button fields made
 * during construction. Owners call showCaptcha after a failed attempt.
 */
package com.elvano.sdk.gtarcade.module.register.view;

import android.content.Context;
import android.text.InputType;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elvano.sdk.gtarcade.common.bg.RoundCorner;
import com.elvano.sdk.gtarcade.common.util.LayoutUtils;
import com.elvano.sdk.gtarcade.common.util.ToastUtils;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.common.view.BtnLayout;
import com.elvano.sdk.gtarcade.common.view.CaptchaLayout;
import com.elvano.sdk.gtarcade.common.view.CheckBoxLayout;
import com.elvano.sdk.gtarcade.common.view.InputLayout;
import com.elvano.sdk.gtarcade.common.view.TitleLayout;

/**
 * 注册布局
 */
public class RegisterLayout extends ScrollView {
	/* 账号和密码输入框布局 */
	private InputLayout mAccountLayout, mPasswordLayout;
	/* 验证码布局 */
	private CaptchaLayout mCaptchaLayout;

	/* 警告文字控件 */
	private TextView mWarnView;
	/* 布局宽度 */
	private int mLayoutWidth;
	private BtnLayout mBtnLayout;
	private CheckBoxLayout mProtocalLayout;

	public RegisterLayout(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		// This must come first: every create method below scales by this width, and each size
		// would compute as zero while the field still holds its default.
		mLayoutWidth = LayoutUtils.getLayoutWidth(context);
		LinearLayout parentView = createLinearLayout(context);
		addView(parentView);
	}

	// 创建注册view布局
	private LinearLayout createLinearLayout(Context context) {
		TitleLayout titleLayout = new TitleLayout(context);
		titleLayout.setText(Tools.getString(context, "gta_join_gtarcade"));
		// 账号输入框
		mAccountLayout = new InputLayout(context, 0);
		// The account field accepts at most 50 characters and uses an email-style keyboard.
		mAccountLayout.setMaxLenght(50);
		mAccountLayout.setText(Tools.getString(context, "gta_account"));
		mAccountLayout.setHint(Tools.getString(context, "gta_account"));
		mAccountLayout.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

		// 密码输入框
		mPasswordLayout = new InputLayout(context);
		mPasswordLayout.setText(Tools.getString(context, "gta_password"));
		mPasswordLayout.setHint(Tools.getString(context, "gta_password"));

		// 验证码
		mCaptchaLayout = new CaptchaLayout(context);
		// 创建复选框组件
		LinearLayout boxs = createBoxs(context);
		// 提示文本组件
		mWarnView = createWarnView(context);
		mWarnView.setText(Tools.getString(context, "gta_register_warn"));
		// 按钮
		mBtnLayout = createBtnLayout(context);

		LinearLayout parentLayout = createParentLayout(context);

		// Children are stacked top to bottom in the order they are added here.
		parentLayout.addView(titleLayout);
		parentLayout.addView(mAccountLayout);
		parentLayout.addView(mPasswordLayout);
		parentLayout.addView(mCaptchaLayout);
		parentLayout.addView(boxs);
		parentLayout.addView(mWarnView);
		parentLayout.addView(mBtnLayout);

		return parentLayout;
	}

	/**
	 * 创建注册按钮布局
	 */
	private BtnLayout createBtnLayout(Context context) {
		// The third argument is 30/600 of the layout width, multiplied before the integer
		// division. For example, a width of 1080 gives 32400 / 600 = 54 px.
		BtnLayout btnLayout = new BtnLayout(context, 0, mLayoutWidth * 30 / 600);
		btnLayout.setVisible(true, false);
		btnLayout.setLeftText(Tools.getString(context, "gta_sign_up"));
		return btnLayout;
	}

	/**
	 * 创建警告提示控件（注册警告提示）
	 */
	private TextView createWarnView(Context context) {
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		TextView warnView = new TextView(context);
		warnView.setTextColor(0XFFFF0000);
		// Text size is in raw pixels, not scaled units, so it follows the layout width rather than
		// the user's font setting. At width 600 it is 30 px.
		warnView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mLayoutWidth * 30 / 600);
		warnView.setLayoutParams(lp);
		int bottomPadding = mLayoutWidth * 30 / 600;
		warnView.setPadding(0, 0, 0, bottomPadding);
		return warnView;
	}

	/**
	 * 创建复选框
	 */
	private LinearLayout createBoxs(Context context) {
		LinearLayout topParentLayout = new LinearLayout(context);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// 协议复选框
		mProtocalLayout = new CheckBoxLayout(context);
		mProtocalLayout.setText(Tools.getString(context, "gta_agree_to_use"));
		mProtocalLayout.setTextColor(0XFF09A5FF);

		topParentLayout.addView(mProtocalLayout);
		topParentLayout.setLayoutParams(lp);

		return topParentLayout;
	}

	/**
	 * 创建注册view父布局
	 */
	private LinearLayout createParentLayout(Context context) {
		LinearLayout parentLayout = new LinearLayout(context);
		// The background colour is ARGB with alpha F2, a nearly opaque light grey.
		parentLayout.setBackgroundDrawable(new RoundCorner(context, 0XF2EEEEEE));
		parentLayout.setOrientation(LinearLayout.VERTICAL);
		int parentPadding = mLayoutWidth * 30 / 600;
		parentLayout.setPadding(parentPadding, 0, parentPadding, 0);
		// The panel is exactly the layout width wide, with side margins of 20/600 of that width.
		// At width 1080 each margin is 36 px and the inner side padding is 54 px.
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(mLayoutWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
		lp.leftMargin = mLayoutWidth * 20 / 600;
		lp.rightMargin = mLayoutWidth * 20 / 600;
		parentLayout.setLayoutParams(lp);
		return parentLayout;
	}

	public void setOnProtocalListener(OnClickListener listener) {
		// Only clicks on the checkbox's text reach this listener.
		mProtocalLayout.setOnTextClickListener(listener);
	}

	public void setOnRegisterListener(final onRegisterListener listener) {
		/* 注册按钮的点击事件 */
		if (listener != null) {
			mBtnLayout.setLeftButtonListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					// 对用户账号输入进行判断
					if (Tools.canRegisterOne(mAccountLayout.getText())) {
						ToastUtils.show(getContext(), Tools.getString(getContext(), "gta_account_not_illegal"));
					} else if (!Tools.canRegisterTwo(mAccountLayout.getText())) {
						ToastUtils.show(getContext(), Tools.getString(getContext(), "gta_account_not_illegal"));
					} else if (Tools.isPswLegitimate(mPasswordLayout)) {
						listener.onClick(mAccountLayout.getText(), mPasswordLayout.getText(), mCaptchaLayout.getText(), mCaptchaLayout.getCaptchaKey());
					}
				}
			});
		}
	}

	public void showCaptcha(String captchaKey) {
		// The first call reveals the captcha with the given key. Later calls, while it is shown,
		// only refresh it and ignore the key passed in.
		if (!mCaptchaLayout.isShown()) {
			mCaptchaLayout.show(captchaKey);
		} else {
			mCaptchaLayout.refresh();
		}
	}

	public interface onRegisterListener {
		public void onClick(String name, String password, String captcha, String captchaKey);
	}

}
