/*
 * Builds the welcome login dialog: a title with no back button, a guest button, an account login
 * button, a divider row, and then OAuthLayout with its own account button hidden, all in a rounded
 * panel sized from the layout width. Each BaseLoginLayout setter passes its listener straight to
 * one of these views. The Facebook and Twitter getters return the same OAuthLayout views that
 * receive those listeners. The constructor runs init before any setter can be called, so every
 * field is set by then.
 */
package com.elvano.sdk.gtarcade.module.login.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elvano.sdk.gtarcade.common.bg.RoundCorner;
import com.elvano.sdk.gtarcade.common.util.LayoutUtils;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.common.view.LogInWithLineLayout;
import com.elvano.sdk.gtarcade.common.view.LoginButton;
import com.elvano.sdk.gtarcade.common.view.OAuthLayout;
import com.elvano.sdk.gtarcade.common.view.TitleLayout;

/**
 * 登录窗口
 */
public class LoginDialogLayout extends BaseLoginLayout {
    
    /**
     * 普通模块
     */
    private LoginButton mGuestLoginButton;
    /**
     * Button that opens account login; it stands in for the one hidden inside mOAuthLayout.
     */
    private LoginButton mGtarcadeLoginButton;
    /**
     * Holds the Facebook, Twitter and Google buttons, which all the social setters and getters
     * reach through it.
     */
    private OAuthLayout mOAuthLayout;
    
    /**
     * 列之宽
     */
    private int mLayoutWidth;
    
    public LoginDialogLayout(Context context) {
        super(context);
        init(context);
    }
    
    private void init(Context context) {
        // Set first, because createLinearLayout and its helpers scale every size from it.
        mLayoutWidth = LayoutUtils.getLayoutWidth(context);
        addView(createLinearLayout(context));
    }
    
    private LinearLayout createLinearLayout(Context context) {
        TitleLayout titleLayout = new TitleLayout(context);
        titleLayout.setText(Tools.getString(context, "gta_welcome"));
        // The back button is off because this is the first login screen.
        titleLayout.setEnableBack(false);
        
        mGuestLoginButton = createGuestLoginButton(context);
        mGtarcadeLoginButton = createGtarcadeLoginButton(context);
        LogInWithLineLayout lineLayout = new LogInWithLineLayout(context);
        mOAuthLayout = new OAuthLayout(context);
        // OAuthLayout's own account button is hidden, because mGtarcadeLoginButton above already
        // offers account login.
        mOAuthLayout.getGtarcadeButton().setVisibility(View.GONE);
        LinearLayout linearLayout = createParentLayout(context);
        linearLayout.addView(titleLayout);
        linearLayout.addView(mGuestLoginButton);
        linearLayout.addView(mGtarcadeLoginButton);
        linearLayout.addView(lineLayout);
        linearLayout.addView(mOAuthLayout);
        return linearLayout;
    }
    
    /**
     * 创建-----试玩一个
     */
    private LoginButton createGuestLoginButton(Context context) {
        LoginButton guestLoginButton = new LoginButton(context);
        guestLoginButton.setText(Tools.getString(context, "gta_play_as_guest_no_arrow"));
        guestLoginButton.setBackgroundColor(0xFFFF7D12, 0xFFFF680F);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Only the guest button gets a bottom margin (20/600 of the width, e.g. 20 px at 600),
        // which spaces it from the account button below.
        params.bottomMargin = mLayoutWidth * 20 / 600;
        guestLoginButton.setLayoutParams(params);
        return guestLoginButton;
    }
    
    /**
     * 创建----登录到Gtarcade
     */
    private LoginButton createGtarcadeLoginButton(Context context) {
        LoginButton gtarcadeLoginButton = new LoginButton(context);
        gtarcadeLoginButton.setText(Tools.getString(context, "gta_login_with_gtacade"));
        gtarcadeLoginButton.setBackgroundColor(0xFFFFBC31, 0xFFFFA72B);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        gtarcadeLoginButton.setLayoutParams(params);
        return gtarcadeLoginButton;
    }
    
    private LinearLayout createParentLayout(Context context) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setBackgroundDrawable(new RoundCorner(context, 0xF2EEEEEE));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        int padding = mLayoutWidth * 30 / 600;
        // Bottom padding is set as well, so the panel keeps a 30/600 gap under the OAuth buttons.
        linearLayout.setPadding(padding, 0, padding, padding);
        // RelativeLayout params because the parent is this class, a RelativeLayout; the panel is
        // mLayoutWidth wide plus a 20/600 margin on each side.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mLayoutWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        int sideMargin = mLayoutWidth * 20 / 600;
        params.leftMargin = sideMargin;
        params.rightMargin = sideMargin;
        linearLayout.setLayoutParams(params);
        return linearLayout;
    }
    
    /**
     * 是否显示游客登录
     */
    @Override
    public void setEnableGuest(boolean isEnable) {
        // GONE frees the guest button's space, so the account button moves to the top of the list.
        mGuestLoginButton.setVisibility(isEnable ? View.VISIBLE : View.GONE);
    }
    
    @Override
    public View getFacebookButton() {
        return mOAuthLayout.getFacebookButton();
    }
    
    @Override
    public void setGuestClickListener(OnClickListener clickListener) {
        mGuestLoginButton.setOnClickListener(clickListener);
    }
    
    @Override
    public void setGtarcadeClickListener(OnClickListener clickListener) {
        mGtarcadeLoginButton.setOnClickListener(clickListener);
    }
    
    @Override
    public void setFacebookClickListener(View.OnClickListener clickListener) {
        // Sets the listener on the same view that getFacebookButton returns.
        mOAuthLayout.getFacebookButton().setOnClickListener(clickListener);
    }
    
    @Override
    public void setTwitterClickListener(View.OnClickListener clickListener) {
        mOAuthLayout.getTwitterButton().setOnClickListener(clickListener);
    }
    
    @Override
    public void setGoogleClickListener(View.OnClickListener clickListener) {
        // Google has a listener setter but no getter in BaseLoginLayout, so its button is reached
        // only through mOAuthLayout.
        mOAuthLayout.getGoogleButton().setOnClickListener(clickListener);
    }
    
    @Override
    public View getTwitterButton() {
        return mOAuthLayout.getTwitterButton();
    }
    
}
