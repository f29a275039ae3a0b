/*
 * Builds the account link screen as a scroll view that holds one rounded panel: a title with close
 * but no back, a tip text, and the OAuthLayout buttons. Sizes scale from the layout width against
 * a 600-unit design width. The setters attach click handlers to three of the buttons; the Twitter
 * button is handed out as a TwitterLoginButton for the caller to set up.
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
import com.elvano.sdk.gtarcade.common.view.OAuthLayout;
import com.elvano.sdk.gtarcade.common.view.TitleLayout;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

/**
 * 账号关联界面: the GTArcade, Facebook, Google and Twitter buttons of OAuthLayout. Link type 1 to 4
 * shows only the button of that type (1 GTArcade, 2 Facebook, 3 Google, 4 Twitter); 0 shows all.
 */
public class UpgradeTipLayout extends ScrollView {

	private OAuthLayout mOAuthLayout;

	public UpgradeTipLayout(Context context, int linkType) {
		super(context);
		int layoutWidth = LayoutUtils.getLayoutWidth(context);

		TitleLayout titleLayout = new TitleLayout(context);
		titleLayout.setText(Tools.getString(context, "gta_link_accounts"));
		titleLayout.setEnableBack(false);
		titleLayout.setEnableClose(true);

		TextView tipText = new TextView(context);
		tipText.setText(Tools.getString(context, "gta_link_recommend"));
		tipText.setTextColor(0xFF1B1B1B);
		// Text size and padding scale with the layout width: a 600 px width gives 30 px, and a 900
		// px width gives 45 px.
		tipText.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutWidth * 30 / 600);

		mOAuthLayout = new OAuthLayout(context);
		View[] buttons = { mOAuthLayout.getGtarcadeButton(), mOAuthLayout.getFacebookButton(),
				mOAuthLayout.getGoogleButton(), mOAuthLayout.getTwitterButton() };
		for (int i = 0; i < buttons.length; i++) {
			// Button i stands for link type i + 1, so the array order must match the type numbers.
			// With linkType 3, only index 2 (Google) stays visible; any value outside 0 to 4 hides
			// all four.
			if (linkType != 0 && linkType != i + 1) {
				buttons[i].setVisibility(View.GONE);
			}
		}

		LinearLayout parentLayout = new LinearLayout(context);
		parentLayout.setBackgroundDrawable(new RoundCorner(context, 0xF2EEEEEE));
		parentLayout.setOrientation(LinearLayout.VERTICAL);
		int padding = layoutWidth * 30 / 600;
		// There is no top padding, so the title sits at the panel's top edge.
		parentLayout.setPadding(padding, 0, padding, padding);
		LayoutParams params = new LayoutParams(layoutWidth, LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		parentLayout.setLayoutParams(params);

		parentLayout.addView(titleLayout);
		parentLayout.addView(tipText);
		parentLayout.addView(mOAuthLayout);
		addView(parentLayout);
	}

	public void setGtarcadeUpgradeListener(View.OnClickListener l) {
		mOAuthLayout.getGtarcadeButton().setOnClickListener(l);
	}

	public void setFacebookUpgradeListener(View.OnClickListener l) {
		mOAuthLayout.getFacebookButton().setOnClickListener(l);
	}

	public void setGoogleUpgradeListener(View.OnClickListener l) {
		mOAuthLayout.getGoogleButton().setOnClickListener(l);
	}

	public TwitterLoginButton getTwitterButton() {
		return (TwitterLoginButton) mOAuthLayout.getTwitterButton();
	}
}
