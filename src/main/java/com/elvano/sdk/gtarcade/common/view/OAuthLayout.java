/*
 * Lays out four equal-width login buttons in one centered row, in the order GTArcade, Facebook,
 * Google, Twitter. Each is a transparent button with a scaled icon above its label. init first
 * computes the shared padding values, which every factory method reads, so they must be set before
 * the buttons are created. The Twitter entry is a TwitterLoginButton from the Twitter SDK, and the
 * getters return each created view as a plain View.
 */
package com.elvano.sdk.gtarcade.common.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.twitter.sdk.android.core.identity.TwitterLoginButton;
import com.elvano.sdk.gtarcade.common.bg.RoundCorner;
import com.elvano.sdk.gtarcade.common.util.DrawableUtils;
import com.elvano.sdk.gtarcade.common.util.LayoutUtils;
import com.elvano.sdk.gtarcade.common.util.Tools;

import java.io.IOException;

public class OAuthLayout extends LinearLayout {
    private View mFacebookView;
    private View mGoogleView;
    private View mGtarcadeView;
    private View mTwitterView;

    private int mDrawablePadding;
    /**
     * Bottom padding stays 0, so only the top padding separates the icon from the button's edge.
     */
    private int mPaddingBottom = 0;
    private int mPaddingTop;

    private int mLayoutWidth;

    /**
     * Text size is in design units: width 600 gives 26 px, and width 1080 gives 28080/600 = 46 px.
     */
    private final int textSize = 26;

    public OAuthLayout(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        mLayoutWidth = LayoutUtils.getLayoutWidth(context);

        // At width 1200 the gap between icon and label is 32 px and the top padding 20 px.
        mDrawablePadding = 16 * mLayoutWidth / 600;
        mPaddingTop = 10 * mLayoutWidth / 600;
        setGravity(Gravity.CENTER);

        mGtarcadeView = createGtarcadeLoginButton(context);
        mFacebookView = createFacebookLoginButton(context);
        mGoogleView = createGoogleLoginButton(context);
        mTwitterView = createTwitterLoginButton(context);

        // The order of addView, not the order of creation, sets the left-to-right order on screen.
        addView(mGtarcadeView);
        addView(mFacebookView);
        addView(mGoogleView);
        addView(mTwitterView);
    }

    private View createGtarcadeLoginButton(Context context) {
        Button button = new Button(context);
        button.setText(Tools.getString(context, "gta_gtarcade"));
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, mPaddingTop, 0, mPaddingBottom);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * mLayoutWidth / 600);
        button.setTextColor(0xff424242);
        try {
            // Icons are requested at 70/600 of the width, for example 126 px at width 1080. If
            // loading throws IOException, the stack trace is printed and the button shows only its
            // label.
            Drawable nomal = DrawableUtils.getDrawable(context, "yz_ic_o_gtarcade", 70 * mLayoutWidth / 600, 70 * mLayoutWidth / 600);
            Drawable press = DrawableUtils.getDrawable(context, "yz_ic_o_gtarcade_press", 70 * mLayoutWidth / 600, 70 * mLayoutWidth / 600);
            Drawable drawable = DrawableUtils.newSelector(nomal, press);
            // The drawable is placed in the top slot so the icon sits above the text.
            // WithIntrinsicBounds uses the drawable's own size, so the icon size comes from how
            // DrawableUtils built it.
            button.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            button.setCompoundDrawablePadding(mDrawablePadding);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Alpha 0x00 makes the background fully transparent, leaving only the icon and label
        // visible.
        button.setBackgroundColor(0x00ffffff);

        // Width 0 with weight 1 gives the four buttons equal columns across the row.
        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
        button.setLayoutParams(params);
        return button;
    }


    private View createFacebookLoginButton(Context context) {
        Button button = new Button(context);
        button.setText(Tools.getString(context, "gta_facebook"));
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, mPaddingTop, 0, mPaddingBottom);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * mLayoutWidth / 600);
        button.setTextColor(0xff424242);
        try {
            Drawable nomal = DrawableUtils.getDrawable(context, "yz_ic_o_facebook", 70 * mLayoutWidth / 600, 70 * mLayoutWidth / 600);
            Drawable press = DrawableUtils.getDrawable(context, "yz_ic_o_facebook_press", 70 * mLayoutWidth / 600, 70 * mLayoutWidth / 600);
            Drawable drawable = DrawableUtils.newSelector(nomal, press);
            button.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            button.setCompoundDrawablePadding(mDrawablePadding);
        } catch (IOException e) {
            e.printStackTrace();
        }

        RoundCorner normalDrawable = new RoundCorner(context, 0xf2eeeeee);
        normalDrawable.setStroke(mLayoutWidth / 600, 0xffc6c6c6);

        button.setBackgroundColor(0x00ffffff);

        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
        button.setLayoutParams(params);
        return button;
    }

    private View createTwitterLoginButton(Context context) {
        // The Twitter button is styled the same way as the plain Buttons. setTypeface sets the
        // regular default face on it as well.
        TwitterLoginButton button = new TwitterLoginButton(context);
        button.setText(Tools.getString(context, "gta_twitter"));
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, mPaddingTop, 0, mPaddingBottom);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * mLayoutWidth / 600);
        button.setTextColor(0xff424242);
        button.setTypeface(Typeface.DEFAULT);
        try {
            Drawable nomal = DrawableUtils.getDrawable(context, "yz_ic_o_twitter", 70 * mLayoutWidth / 600, 70 * mLayoutWidth / 600);
            Drawable press = DrawableUtils.getDrawable(context, "yz_ic_o_twitter_press", 70 * mLayoutWidth / 600, 70 * mLayoutWidth / 600);
            Drawable drawable = DrawableUtils.newSelector(nomal, press);
            button.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            button.setCompoundDrawablePadding(mDrawablePadding);
        } catch (IOException e) {
            e.printStackTrace();
        }

        RoundCorner normalDrawable = new RoundCorner(context, 0xf2eeeeee);
        normalDrawable.setStroke(mLayoutWidth / 600, 0xffc6c6c6);

        button.setBackgroundColor(0x00ffffff);

        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
        button.setLayoutParams(params);
        return button;
    }

    private View createGoogleLoginButton(Context context) {
        Button button = new Button(context);
        button.setText(Tools.getString(context, "gta_google"));
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, mPaddingTop, 0, mPaddingBottom);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * mLayoutWidth / 600);
        button.setTextColor(0xff424242);
        try {
            Drawable nomal = DrawableUtils.getDrawable(context, "yz_ic_o_google", 70 * mLayoutWidth / 600, 70 * mLayoutWidth / 600);
            Drawable press = DrawableUtils.getDrawable(context, "yz_ic_o_google_press", 70 * mLayoutWidth / 600, 70 * mLayoutWidth / 600);
            Drawable drawable = DrawableUtils.newSelector(nomal, press);
            button.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            button.setCompoundDrawablePadding(mDrawablePadding);
        } catch (IOException e) {
            e.printStackTrace();
        }

        RoundCorner normalDrawable = new RoundCorner(context, 0xf2eeeeee);
        normalDrawable.setStroke(mLayoutWidth / 600, 0xffc6c6c6);

        button.setBackgroundColor(0x00ffffff);

        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
        button.setLayoutParams(params);
        return button;
    }

    public View getFacebookButton() {
        return mFacebookView;
    }

    /**
     * The getter's return type is View, so a caller that needs the TwitterLoginButton API has to
     * cast.
     */
    public View getTwitterButton() {
        return mTwitterView;
    }

    public View getGoogleButton() {
        return mGoogleView;
    }


    public View getGtarcadeButton() {
        return mGtarcadeView;
    }
}
