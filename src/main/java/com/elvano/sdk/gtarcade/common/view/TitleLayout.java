/*
 * Builds a fixed-height title bar in code: a back icon on the left, a centred title, and a close
 * icon on the right that starts hidden. Every size is a fraction of the width from
 * LayoutUtils.getLayoutWidth, scaled against a 600-unit design width, so init must store that
 * width before any child is created. Callers then show or hide the icons, set the text and colour,
 * or replace the back action through the public setters.
 */
package com.elvano.sdk.gtarcade.common.view;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.gtarcade.SdkActivity;
import com.elvano.sdk.gtarcade.common.util.DrawableUtils;
import com.elvano.sdk.gtarcade.common.util.LayoutUtils;

public class TitleLayout extends RelativeLayout {
    private ImageView mImageView;
    private TextView mTextView;
    private View mCloseView;
    
    private int mLayoutWidth;
    private int mTextSize;

    /**
     * Default back action, used until setOnBackPressed replaces it; it does nothing when the view
     * was built with a non-Activity context such as an application context.
     */
    private OnClickListener mDefaultBackPressed = new OnClickListener() {
        
        @Override
        public void onClick(View v) {
            Context context = getContext();
            if (context instanceof Activity) {
                ((Activity)context).onBackPressed();
            }
        }
    };

    public TitleLayout(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        mLayoutWidth = LayoutUtils.getLayoutWidth(context);
        // Sizes use integer division, so they truncate: with a width of 1080, the text is
        // 1080*35/600 = 63 px and the bar height is 1080*110/600 = 198 px. mTextSize must be set
        // here, before createTextView reads it.
        mTextSize = mLayoutWidth * 35 / 600;
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, mLayoutWidth * 110 / 600);
        mImageView = createImageView(context);
        mImageView.setOnClickListener(mDefaultBackPressed);
        mTextView = createTextView(context);
        mCloseView = createCloseView(context);

        addView(mImageView);
        addView(mTextView);
        addView(mCloseView);
        // These params only hold until a parent adds this view with params of its own.
        setLayoutParams(params);
    }

    private View createCloseView(final Context context) {
        LayoutParams params = new LayoutParams(mLayoutWidth * 94 / 600, LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setAdjustViewBounds(true);
        imageView.setImageDrawable(DrawableUtils.getDrawable(context, "yz_ic_web_close"));
        // The 54/600 left padding pushes the icon toward the right edge of its 94/600-wide slot;
        // with a width of 600, that leaves 40 px between the padding edges for the icon.
        imageView.setPadding(mLayoutWidth * 54 / 600, mLayoutWidth * 35 / 600, 0, mLayoutWidth * 35 / 600);
        imageView.setLayoutParams(params);
        // Hidden by default; setEnableClose(true) shows it.
        imageView.setVisibility(GONE);
        imageView.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // Finishes only when the host is an SdkActivity; in any other Activity a tap does
                // nothing.
                if (context instanceof SdkActivity) {
                    Activity activity = (Activity) context;
                    activity.finish();
                }
            }
        });
        return imageView;

    }
    
    private TextView createTextView(Context context) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(0xFFFF6815);
        // A pixel unit keeps the size proportional to the layout width instead of following the
        // user's font scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        textView.setLayoutParams(params);
        return textView;
    }

    private ImageView createImageView(Context context) {
        LayoutParams params = new LayoutParams(mLayoutWidth * 94 / 600, LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setAdjustViewBounds(true);
        imageView.setImageDrawable(DrawableUtils.getDrawable(context, "yz_ic_title_back"));
        // Mirrors the close icon's padding, with the wide gap on the right, toward the title.
        imageView.setPadding(0, mLayoutWidth * 35 / 600, mLayoutWidth * 54 / 600, mLayoutWidth * 35 / 600);
        imageView.setLayoutParams(params);
        return imageView;
    }

    public void setEnableClose(boolean enabled) {
        mCloseView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }
    
    public void setText(String text) {
        mTextView.setText(text);
    }

    public void setTextColor(int color) {
        mTextView.setTextColor(color);
    }

    public void setEnableBack(boolean isEnable) {
        mImageView.setVisibility(isEnable ? View.VISIBLE : View.GONE);
    }

    /**
     * Replaces the default back action entirely; passing null leaves the icon with no click
     * action.
     */
    public void setOnBackPressed(OnClickListener listener) {
        mImageView.setOnClickListener(listener);
    }
}
