/*
 * Builds the registration form that upgrades a guest to a Gtarcade account and checks the input
 * before handing it on. init measures the layout width once, and every size below is that width
 * scaled from a 600-unit base. createLinearLayout stacks a title, an account field, a password
 * field with a show/hide toggle, an agreement checkbox, red warning text and one sign-up button on
 * a rounded panel. setonUpdataListener attaches the validation chain to that button and gives the
 * account and password to the caller only when every check passes.
 */
package com.elvano.sdk.gtarcade.module.account.upgrade.view;

import android.content.Context;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elvano.sdk.gtarcade.common.bg.RoundCorner;
import com.elvano.sdk.gtarcade.common.util.LayoutUtils;
import com.elvano.sdk.gtarcade.common.util.ToastUtils;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.common.view.BtnLayout;
import com.elvano.sdk.gtarcade.common.view.CheckBoxLayout;
import com.elvano.sdk.gtarcade.common.view.InputLayout;
import com.elvano.sdk.gtarcade.common.view.TitleLayout;

/**
 * 注册界面
 */
public class GtarcadeUpgradeLayout extends ScrollView {

	/**
	 * Agreement checkbox: its checked state gates sign-up, and clicks on its text go to the
	 * listener from setOnProtocalListener.
	 */
	private CheckBoxLayout mProtocalLayout;
	/** 标题 */
	private TitleLayout mTitleLayout;
	/** 账号 */
	private InputLayout mAccountLayout;
	/** 密码 */
	private InputLayout mPasswordLayout;
	/** 注册按钮 */
	private BtnLayout mBtnLayout;
	/** 警告 */
	private TextView mWarnView;

	/**
	 * Base for every size in this view, used as n/600 of it; for example, at 720 px wide, 30/600
	 * gives 36 px.
	 */
	private int mLayoutWidth;

	public GtarcadeUpgradeLayout(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		// Must be set before createLinearLayout runs, because its helpers divide this width into
		// font sizes and paddings.
		mLayoutWidth = LayoutUtils.getLayoutWidth(context);
		LinearLayout linearLayout = createLinearLayout(context);
		addView(linearLayout);
	}

	private LinearLayout createLinearLayout(Context context) {

		// 标题
		TitleLayout titleLayout = new TitleLayout(context);
		titleLayout.setText(Tools.getString(context, "gta_join_gtarcade"));
		titleLayout.setEnableBack(false);
		this.mTitleLayout = titleLayout;

		// 账号
		mAccountLayout = new InputLayout(context);
		mAccountLayout.setMaxLenght(50);
		mAccountLayout.setText(Tools.getString(context, "gta_account"));
		mAccountLayout.setHint(Tools.getString(context, "gta_account"));
		// Accounts are entered as e-mail style text of at most 50 characters.
		mAccountLayout.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		// 密码
		mPasswordLayout = new InputLayout(context);
		mPasswordLayout.setText(Tools.getString(context, "gta_password"));
		mPasswordLayout.setHint(Tools.getString(context, "gta_password"));
		mPasswordLayout.addStateView(context, "yz_ic_show", "yz_ic_hide",
				new InputLayout.InputStateCallback() {

					@Override
					public void onStateChange(int nowState) {
						EditText editView = mPasswordLayout.getEditText();

						// State 1 shows the password as plain text; any other state masks it
						// again.
						switch (nowState) {
						case 1:
							editView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
							break;

						default:
							editView.setTransformationMethod(PasswordTransformationMethod.getInstance());
							break;
						}
					}
				});

		LinearLayout boxs = createBoxs(context);

		// 警告
		mWarnView = createWarnView(context);
		// The warning has two lines: the illegal-account message, a newline, then the register
		// warning.
		String warn = Tools.getString(context, "gta_account_not_illegal");
		warn += "\n";
		warn += Tools.getString(context, "gta_register_warn");
		mWarnView.setText(warn);

		mBtnLayout = createBtnLayout(context);

		LinearLayout parentLayout = createParentLayout(context);

		parentLayout.addView(titleLayout);

		parentLayout.addView(mAccountLayout);
		parentLayout.addView(mPasswordLayout);
		parentLayout.addView(boxs);
		parentLayout.addView(mWarnView);
		parentLayout.addView(mBtnLayout);

		return parentLayout;
	}

	/**
	 * Switches the title's navigation to a close control; back stays disabled.
	 */
	public void showClose() {
		this.mTitleLayout.setEnableBack(false);
		this.mTitleLayout.setEnableClose(true);
	}

	private BtnLayout createBtnLayout(Context context) {

		BtnLayout btnLayout = new BtnLayout(context, 0);
		btnLayout.setVisible(true, false);
		btnLayout.setLeftText(Tools.getString(context, "gta_sign_up"));

		return btnLayout;
	}

	private TextView createWarnView(Context context) {
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);

		TextView textView = new TextView(context);

		// 警告字颜色 红色
		textView.setTextColor(0xFFFF0000);
		// Integer arithmetic truncates: at 720 px wide this is 18720/600 = 31 px.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mLayoutWidth * 26
				/ 600);
		textView.setLayoutParams(params);

		int padding = mLayoutWidth * 30 / 600;

		// Half the padding goes above and the full padding below, e.g. 15 and 30 px at a 600 px
		// width.
		textView.setPadding(0, padding/2, 0, padding);

		return textView;
	}

	private LinearLayout createBoxs(Context context) {
		LinearLayout parentLayout = new LinearLayout(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		mProtocalLayout = new CheckBoxLayout(context);
		mProtocalLayout.setText(Tools.getString(context, "gta_agree_to_use"));
		mProtocalLayout.setTextColor(0xFF09A5FF);
		parentLayout.addView(mProtocalLayout);

		parentLayout.setLayoutParams(params);
		return parentLayout;
	}

	private LinearLayout createParentLayout(Context context) {

		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setBackgroundDrawable(new RoundCorner(context, 0xF2EEEEEE));
		linearLayout.setOrientation(LinearLayout.VERTICAL);

		int padding = mLayoutWidth * 30 / 600;
		linearLayout.setPadding(padding, 0, padding, padding);

		// The panel takes the full measured width, with side margins of 20/600 of it.
		LayoutParams params = new LayoutParams(mLayoutWidth,
				LayoutParams.WRAP_CONTENT);
		params.leftMargin = mLayoutWidth * 20 / 600;
		params.rightMargin = mLayoutWidth * 20 / 600;
		linearLayout.setLayoutParams(params);

		return linearLayout;
	}

	public void setOnProtocalListener(OnClickListener listener) {
		mProtocalLayout.setOnTextClickListener(listener);
	}

	public void setonUpdataListener(final onUpdataListener listener) {

		mBtnLayout.setLeftButtonListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Checks run in this order and stop at the first failure, each with its own toast:
				// agreement first, then the two account tests, then the password.
				if (!mProtocalLayout.isChecked()) {
					ToastUtils.show(getContext(), Tools.getString(getContext(),
							"gta_agreen_protocal"));
					return;
				}

				// The account is refused when canRegisterOne returns true or canRegisterTwo
				// returns false, and both cases show the same message.
				if (Tools.canRegisterOne(mAccountLayout.getText())) {
					ToastUtils.show(getContext(), Tools.getString(getContext(),
							"gta_account_not_illegal"));
					return;
				}

				if (!Tools.canRegisterTwo(mAccountLayout.getText())) {
					ToastUtils.show(getContext(), Tools.getString(getContext(),
							"gta_account_not_illegal"));
					return;
				}

				// No toast is shown here when the password check fails; any feedback comes from
				// isPswLegitimate itself.
				if (!Tools.isPswLegitimate(mPasswordLayout)) {
					return;
				}

				// With a null listener, validation and its toasts still run, but nothing is
				// submitted.
				if (listener == null) {
					return;
				}

				listener.onClick(mAccountLayout.getText(),
						mPasswordLayout.getText());
			}
		});
	}

	/**
	 * Receives the account and password text only after all validation has passed.
	 */
	public interface onUpdataListener {
		public void onClick(String account, String password);
	}

}
