/*
 * Builds a full-screen login screen: a translucent black backdrop, a close button in the top right
 * that finishes the host SdkActivity, and a centred column of Facebook, Google, Twitter and guest
 * buttons. All four buttons are always created, but each social button is added only when its
 * LoginModel flag is set, so setters and getters still work on buttons that are not shown. Sizes
 * scale from the layout width on a 600-unit scale. One text size, shrunk to fit the Facebook
 * label, is shared by all buttons. mLayoutWidth must be set before the close view and the column
 * are built, and createLinearLayout sets all the size fields before it creates any button.
 */
package com.elvano.sdk.gtarcade.module.login.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.twitter.sdk.android.core.identity.TwitterLoginButton;
import com.elvano.sdk.gtarcade.SdkActivity;
import com.elvano.sdk.gtarcade.common.bg.RoundCorner;
import com.elvano.sdk.gtarcade.common.util.DrawableUtils;
import com.elvano.sdk.gtarcade.common.util.LayoutUtils;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.module.login.LoginModel;

import java.io.IOException;

/**
 * 登录界面
 */
public class LoginScreenLayout extends BaseLoginLayout {

	/**
	 * 普通模块
	 */
	private View mFacebookView;
	/**
	 * Like mFacebookView, these views exist even when their LoginModel flag kept them out of the
	 * layout.
	 */
	private View mGoogleView;
	private View mtwitterView;
	private View mGuestView;

	/**
	 * 列之宽
	 */
	private int mLayoutWidth;
	/**
	 * Left and right padding inside each button, 60/600 of the width; setTextSize also subtracts
	 * it three times from the button width.
	 */
	private int mPaddingLeft;
	/**
	 * Vertical padding inside each button, also used as each button's top and bottom margin and as
	 * the gap between icon and text.
	 */
	private int mPaddingTop;
	/**
	 * 630/600 of the layout width, so each button is wider than mLayoutWidth itself.
	 */
	private int mBtnWidth;
	private int mBtnHeight;
	/**
	 * Starts at 38/600 of the width, in pixels, and is then lowered by setTextSize until the
	 * Facebook label fits.
	 */
	private float mTextSize;
	private int mLogoWidth;

	public LoginScreenLayout(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		mLayoutWidth = LayoutUtils.getLayoutWidth(context);
		addView(createCloseView(context));
		addView(createLinearLayout(context));

		// 0x99 alpha gives a semi-transparent black backdrop behind the centred buttons.
		setBackgroundColor(Color.argb(0x99, 0, 0, 0));
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	private Button createCloseView(final Context context) {
		Button close = new Button(context);
		// A square 100/600 of the width, e.g. 100 px at a width of 600, placed at the top right.
		int closeWidth = 100 * mLayoutWidth / 600;
		LayoutParams exitParams = new LayoutParams(closeWidth, closeWidth);
		exitParams.addRule(ALIGN_PARENT_RIGHT);
		close.setLayoutParams(exitParams);
		close.setPadding(0, closeWidth / 2, closeWidth / 2, 0);
		close.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Closes only when hosted by SdkActivity; with any other context the tap does
				// nothing.
				if (context instanceof SdkActivity) {
					((SdkActivity) context).finish();
				}
			}
		});
		// If the icon fails to load, the trace is printed and the button keeps its default
		// background.
		try {
			Drawable draw = DrawableUtils.getDrawable(context, "yz_ic_login_close",
					closeWidth, closeWidth);
			close.setBackgroundDrawable(draw);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return close;
	}

	private LinearLayout createLinearLayout(Context context) {
		LinearLayout buttonLayout = new LinearLayout(context);
		LayoutParams buttonParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		buttonLayout.setLayoutParams(buttonParams);
		buttonLayout.setOrientation(LinearLayout.VERTICAL);
		// The rule is added after setLayoutParams but still applies, since the same params object
		// is read later at layout time.
		buttonParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		mPaddingLeft = 60 * mLayoutWidth / 600;
		mPaddingTop = 20 * mLayoutWidth / 600;

		mLogoWidth = 100 * mLayoutWidth / 600;

		mBtnWidth = 630 * mLayoutWidth / 600;
		mBtnHeight = 120 * mLayoutWidth / 600;
		// The product is divided as integers before it becomes a float, e.g. width 500 gives
		// 19000/600 = 31, not 31.67.
		mTextSize = 38 * mLayoutWidth / 600;
		// Space for text is the button width minus both side paddings, the icon gap margin and the
		// logo; at width 600 that is 630 - 3*60 - 100 = 350 px. Only the Facebook label is
		// measured, and the others use the same size.
		setTextSize(Tools.getString(context, "gta_login_facebook"), mBtnWidth - mPaddingLeft * 3 - mLogoWidth);

		mFacebookView = createFacebookBtn(context);
		// The flags are read once here, so changing them later does not add or remove buttons.
		if (LoginModel.showFacebook)
			buttonLayout.addView(mFacebookView);
		mGoogleView = createGoogleBtn(context);
		if (LoginModel.showGoogle)
			buttonLayout.addView(mGoogleView);
		mtwitterView = createTwitterBtn(context);
		if (LoginModel.showTwitter)
			buttonLayout.addView(mtwitterView);
		mGuestView = createGuestBtn(context);
		// The guest button is always added, whatever the LoginModel flags say.
		buttonLayout.addView(mGuestView);

		return buttonLayout;
	}

	private View createFacebookBtn(Context context) {
		Button btn = new Button(context);
		// The pressed state uses the same colour with alpha 0xEE, so it is only slightly lighter
		// than the normal state.
		Drawable nomal = new RoundCorner(context, 0xFF3B579D);
		Drawable press = new RoundCorner(context, 0xEE3B579D);
		DrawableUtils.newSelector(nomal, press);
		btn.setBackgroundDrawable(DrawableUtils.newSelector(nomal, press));
		btn.setText(Tools.getString(context, "gta_login_facebook"));
		try {
			Drawable icon = DrawableUtils.getDrawable(context,
					"yz_ic_login_facebook", mLogoWidth, mLogoWidth);
			btn.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
			btn.setCompoundDrawablePadding(mPaddingTop);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return setBtnParams(btn);
	}

	private View createGoogleBtn(Context context) {
		Button btn = new Button(context);
		Drawable nomal = new RoundCorner(context, 0xFFEA4335);
		Drawable press = new RoundCorner(context, 0xEEEA4335);
		DrawableUtils.newSelector(nomal, press);
		btn.setBackgroundDrawable(DrawableUtils.newSelector(nomal, press));
		btn.setText(Tools.getString(context, "gta_login_google"));
		try {
			Drawable icon = DrawableUtils.getDrawable(context, "yz_ic_login_google",
					mLogoWidth, mLogoWidth);
			btn.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
			btn.setCompoundDrawablePadding(mPaddingTop);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return setBtnParams(btn);
	}

	private View createTwitterBtn(Context context) {
		// Uses the Twitter SDK's TwitterLoginButton, but its background and text are replaced so
		// it looks like the other buttons.
		Button btn = new TwitterLoginButton(context);
		Drawable nomal = new RoundCorner(context, 0xFF159CEB);
		Drawable press = new RoundCorner(context, 0xEE159CEB);
		DrawableUtils.newSelector(nomal, press);
		btn.setBackgroundDrawable(DrawableUtils.newSelector(nomal, press));
		btn.setText(Tools.getString(context, "gta_login_twitter"));
		try {
			Drawable icon = DrawableUtils.getDrawable(context, "yz_ic_login_twitter",
					mLogoWidth, mLogoWidth);
			btn.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
			btn.setCompoundDrawablePadding(mPaddingTop);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return setBtnParams(btn);
	}

	private View createGuestBtn(Context context) {
		Button btn = new Button(context);
		Drawable nomal = new RoundCorner(context, 0xFFF2961C);
		Drawable press = new RoundCorner(context, 0xEEF2961C);
		DrawableUtils.newSelector(nomal, press);
		btn.setBackgroundDrawable(DrawableUtils.newSelector(nomal, press));
		btn.setText(Tools.getString(context, "gta_login_guest"));
		try {
			Drawable icon = DrawableUtils.getDrawable(context, "yz_ic_login_guest",
					mLogoWidth, mLogoWidth);
			btn.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
			btn.setCompoundDrawablePadding(mPaddingTop);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return setBtnParams(btn);
	}

	/**
	 * Shared styling applied last to each button, so these padding, gravity, text and size
	 * settings win over anything set before.
	 */
	private View setBtnParams(Button btn) {
		btn.setGravity(Gravity.CENTER_VERTICAL);
		btn.setPadding(mPaddingLeft, mPaddingTop, mPaddingLeft, mPaddingTop);

		btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
		btn.setTextColor(Color.WHITE);
		btn.setTypeface(Typeface.DEFAULT);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mBtnWidth, mBtnHeight);
		// Top and bottom margins of mPaddingTop, so neighbouring buttons end up 2*mPaddingTop
		// apart.
		params.setMargins(0, mPaddingTop, 0, mPaddingTop);

		btn.setLayoutParams(params);
		return btn;
	}

	/**
	 * Measures the label at mTextSize and lowers it by 1 px until it is narrower than width; for
	 * example, if 38 px measures 400 against 350, it tries 37, 36 and so on.
	 */
	private void setTextSize(String content, int width) {
		Paint paint = new TextPaint();
		paint.setTextSize(mTextSize);
		float paintWidth = paint.measureText(content);
		while (paintWidth >= width) {
			mTextSize -= 1;
			paint.setTextSize(mTextSize);
			paintWidth = paint.measureText(content);
		}
		Log.e("result", "textSize=" + mTextSize);
	}

	/**
	 * 设置游客登录监听
	 */
	public void setGuestClickListener(OnClickListener onClickListener) {
		// As with the other setters, the listener is set even if this button's flag kept it off
		// screen.
		mGuestView.setOnClickListener(onClickListener);
	}

	/**
	 * 设置账号登录监听
	 */
	public void setFacebookClickListener(OnClickListener onClickListener) {
		mFacebookView.setOnClickListener(onClickListener);
	}

	/**
	 * 设置账号登录监听
	 */
	public void setTwitterClickListener(OnClickListener onClickListener) {
		mtwitterView.setOnClickListener(onClickListener);
	}

	/**
	 * 设置账号登录监听
	 */
	public void setGoogleClickListener(OnClickListener onClickListener) {
		mGoogleView.setOnClickListener(onClickListener);
	}

	/**
	 * 设置Gtarcade
	 */
	public void setGtarcadeClickListener(OnClickListener onClickListener) {
	}

	/**
	 * Returns the Twitter view even when LoginModel.showTwitter kept it out of the layout.
	 */
	@Override
	public View getTwitterButton() {
		return mtwitterView;
	}

	@Override
	public void setEnableGuest(boolean isEnable) {
		if (mGuestView != null) {
			// GONE removes the guest button's slot, so the remaining buttons close up around the
			// centre.
			mGuestView.setVisibility(isEnable ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public View getFacebookButton() {
		// Returns the Facebook view even when LoginModel.showFacebook kept it out of the layout.
		return mFacebookView;
	}

}
