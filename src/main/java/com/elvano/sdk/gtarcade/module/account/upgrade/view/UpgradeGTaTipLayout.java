/*
 * Shows a prompt asking a guest to sign up for a Gtarcade account. It is built from an orange
 * title, a red tip text and one sign-up button on a white rounded panel centred in the scroll
 * view. All sizes come from the layout width measured in init, scaled from a 600-unit base. The
 * title and tip text can be replaced after construction, and a button click goes to the
 * onDefineListener set through setDefineListener.
 */
package com.elvano.sdk.gtarcade.module.account.upgrade.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elvano.sdk.gtarcade.common.bg.RoundCorner;
import com.elvano.sdk.gtarcade.common.util.LayoutUtils;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.common.view.BtnLayout;
import com.elvano.sdk.gtarcade.common.view.TitleLayout;

/**
 * 游客升级提示界面
 */
public class UpgradeGTaTipLayout extends ScrollView {
	private int mLayoutWidth;
	/** 标题 */
	private TitleLayout mTitleLayout;
	/** 注册按钮 */
	private BtnLayout mBtnLayout;
	/** 提示 */
	private TextView mTipText;
	/** 注册按钮监听 */
	private onDefineListener mDefineListener;

	public UpgradeGTaTipLayout(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		mLayoutWidth = LayoutUtils.getLayoutWidth(context);

		View view = createLinearLayout(context);
		addView(view);

	}

	private View createLinearLayout(Context context) {

		mTitleLayout = new TitleLayout(context);
		mTitleLayout.setEnableBack(false);
		mTitleLayout.setText(Tools.getString(context, "gta_join_gtarcade"));
		mTitleLayout.setTextColor(0xFFFF6815);

		mTipText = createTextView(context);
		mTipText.setText(Tools.getString(context, "gta_upgrade_warn"));

		mBtnLayout = new BtnLayout(context);
		mBtnLayout.setVisible(true, false);
		mBtnLayout
				.setLeftText(Tools.getString(context, "gta_sign_up"));
		mBtnLayout.setLeftButtonListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clicks that arrive before any listener is set are ignored.
				if (mDefineListener != null) {
					mDefineListener.onClick();
				}

			}
		});

		LinearLayout parentLayout = createParentLayout(context);

		parentLayout.addView(mTitleLayout);
		parentLayout.addView(mTipText);
		parentLayout.addView(mBtnLayout);

		return parentLayout;
	}

	private TextView createTextView(Context context) {
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);

		TextView textView = new TextView(context);
		textView.setTextColor(0xFFFF0000);
		// 30/600 of the width serves as both the text size and the bottom padding, e.g. 36 px at
		// 720 px wide.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mLayoutWidth * 30
				/ 600);
		textView.setLayoutParams(params);

		int padding = mLayoutWidth * 30 / 600;
		textView.setPadding(0, 0, 0, padding);
		return textView;
	}

	private LinearLayout createParentLayout(Context context) {

		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setBackgroundDrawable(new RoundCorner(context, 0xFFFFFFFF));
		linearLayout.setOrientation(LinearLayout.VERTICAL);

		LayoutParams layoutParams = new LayoutParams(mLayoutWidth,
				LayoutParams.WRAP_CONTENT);
		// Centres the panel inside the scroll view.
		layoutParams.gravity = Gravity.CENTER;
		linearLayout.setLayoutParams(layoutParams);

		// Side padding is 40/600 of the width, e.g. 48 px at 720 px wide, with half of that at the
		// bottom.
		int padding = mLayoutWidth * 40 / 600;
		linearLayout.setPadding(padding, 0, padding, padding / 2);
		return linearLayout;
	}

	public void setTitle(String title) {
		mTitleLayout.setText(title);
	}

	public void setTip(String tip) {
		mTipText.setText(tip);
	}

	public void setDefineListener(onDefineListener listener) {
		mDefineListener = listener;
	}

	/**
	 * A class rather than an interface: its onClick does nothing, so callers subclass it and
	 * override it.
	 */
	public static class onDefineListener {
		public void onClick() {

		}
	}
}
