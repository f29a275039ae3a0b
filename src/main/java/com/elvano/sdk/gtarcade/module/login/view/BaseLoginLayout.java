/*
 * Abstract RelativeLayout base for the login screens, so a caller can hook up guest, account,
 * Facebook, Twitter and Google sign-in and reach the Facebook and Twitter views without knowing
 * which concrete screen it holds.
 */
package com.elvano.sdk.gtarcade.module.login.view;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

public abstract class BaseLoginLayout extends RelativeLayout {
    
    public BaseLoginLayout(Context context) {
        super(context);
    }
    
    /**
     * 用户没有账号。试玩一个
     */
    public abstract void setEnableGuest(boolean isEnable);
    
    public abstract void setFacebookClickListener(View.OnClickListener clickListener);
    
    public abstract void setTwitterClickListener(View.OnClickListener clickListener);
    
    public abstract void setGoogleClickListener(View.OnClickListener clickListener);
    
    /**
     * 登录
     */
    public abstract void setGtarcadeClickListener(View.OnClickListener clickListener);
    
    /**
     * 游客登录
     */
    public abstract void setGuestClickListener(View.OnClickListener clickListener);
    
    /**
     * Returns the view that handles Facebook sign-in, so a caller can work with the button itself
     * and not just its click listener.
     */
    public abstract View getFacebookButton();
    
    public abstract View getTwitterButton();
    
}
