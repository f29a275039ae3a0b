/*
 * Builds a rounded gray input row: a single-line EditText that takes the spare width, plus a clear
 * icon that is visible only while there is text. addStateView can optionally append a toggle icon.
 * The class is the EditText's own TextWatcher and focus listener, so typing and focus changes
 * drive the clear icon. All sizes are fractions of a 600-unit design width. By default the field
 * masks input as a password and caps it at 20 characters; setPassword, setInputType and
 * setMaxLenght change these defaults.
 */
package com.elvano.sdk.gtarcade.common.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvano.sdk.gtarcade.common.bg.GrayRoundCorner;
import com.elvano.sdk.gtarcade.common.util.DrawableUtils;
import com.elvano.sdk.gtarcade.common.util.LayoutUtils;

public class InputLayout extends LinearLayout implements View.OnFocusChangeListener, TextWatcher {
    protected EditText mEditText;
    /**
     * DEFAULT and ANOTHER are stored as the tag on mStateImage. They are also the values passed to
     * InputStateCallback.
     */
    public static final int DEFAULT = 0x001;
    public static final int ANOTHER = 0x002;

    private ImageView mStateImage;
    private ImageView mDeleteImage;
    private TextView mTextView;
    protected int mLayoutWidth;
    protected int mIconWidth;
    private int mTextSize;
    /**
     * defPath and anotherPath are resource names that DrawableUtils loads again each time the
     * state flips.
     */
    private String defPath;
    private String anotherPath;


    public InputLayout(Context context) {
        this(context, -1);
    }

    public InputLayout(Context context, int topMargin) {
        super(context);
        mLayoutWidth = LayoutUtils.getLayoutWidth(context);
        // Width 600 gives 35 px text and 55 px icons. Width 900 gives 31500/600 = 52 px text and
        // 82 px icons.
        mTextSize = 35 * mLayoutWidth / 600;
        mIconWidth = 55 * mLayoutWidth / 600;

        if(topMargin < 0)
            topMargin = 20 * mLayoutWidth / 600;
        // mLayoutWidth, mTextSize and mIconWidth are set before init runs, so an overriding init
        // can already use them.
        init(context, topMargin);
    }

    protected void init(Context context, int topMargin) {
        LayoutParams parentParams = new LayoutParams(LayoutParams.MATCH_PARENT, 94 * mLayoutWidth / 600);
        parentParams.topMargin=topMargin;
        setLayoutParams(parentParams);
        setBackgroundDrawable(new GrayRoundCorner(context));

        // the label view is created but not added to the layout
        mTextView = createTextView(context);
        // mDeleteImage must exist before createEditText runs, because that method sets its
        // visibility.
        mDeleteImage = createImageView(context);
        mEditText = createEditText(context);

        // Views appear left to right in the order they are added: the field, then the clear icon.
        // A state icon from addStateView goes last.
        addView(mEditText);
        addView(mDeleteImage);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    private ImageView createImageView(Context context) {
        LayoutParams params = new LayoutParams(mIconWidth, mIconWidth);
        params.rightMargin = 15 * mLayoutWidth / 600;


        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setAdjustViewBounds(true);
        imageView.setImageDrawable(DrawableUtils.getDrawable(context, "yz_ic_clear"));
        imageView.setLayoutParams(params);
        int padding = 10 * mLayoutWidth / 600;
        imageView.setPadding(padding, padding, padding, padding);
        // clears the input when tapped
        imageView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing the text fires onTextChanged, which hides this icon again.
                mEditText.getEditableText().clear();
            }
        });
        return imageView;
    }

    private EditText createEditText(Context context) {
        LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);

        EditText editText = new EditText(context);
        editText.setBackgroundColor(Color.TRANSPARENT);
        // The password variation is the default, so a plain-text field needs setInputType or
        // setPassword.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // The default limit is 20 characters. setMaxLenght replaces this whole filter array.
        InputFilter[] filters = {new InputFilter.LengthFilter(20)};
        editText.setFilters(filters);

        int padding = 25 * mLayoutWidth / 600;
        editText.setGravity(Gravity.CENTER_VERTICAL);
        editText.setPadding(padding, padding, 0, padding);
        editText.setSingleLine();
        editText.setTextColor(0xff1b1b1b);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        editText.setLayoutParams(params);
        editText.addTextChangedListener(this);
        editText.setOnFocusChangeListener(this);
        editText.setHintTextColor(0xffABABAB);
        // A newly created EditText is empty, so the clear icon starts out GONE.
        mDeleteImage.setVisibility(editText.length() > 0 ? View.VISIBLE : View.GONE);
        return editText;
    }

    /**
     *
     * @param context
     * @param defPath 默认显示的资源图片
     * @param anotherPath 点击后输入状态改变显示的资源图片
     * @param callback
     */
    public void addStateView(Context context, String defPath, String anotherPath, InputStateCallback callback) {
        // Each call adds another ImageView, and these fields keep only the values from the latest
        // call.
        this.defPath = defPath;
        this.anotherPath = anotherPath;
        LayoutParams params = new LayoutParams(mIconWidth, mIconWidth);
        params.rightMargin = 15 * mLayoutWidth / 600;

        mStateImage = new ImageView(context);
        mStateImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mStateImage.setAdjustViewBounds(true);
        mStateImage.setImageDrawable(DrawableUtils.getDrawable(context, defPath));
        // The tag starts at DEFAULT so that the first tap switches to ANOTHER.
        mStateImage.setTag(DEFAULT);
        mStateImage.setLayoutParams(params);
        int padding = 10 * mLayoutWidth / 625;
        mStateImage.setPadding(0, padding, padding, padding);

        // toggles between the default and the other state on each tap
        mStateImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is read back through toString and parsed. A DEFAULT tag switches to
                // anotherPath and reports ANOTHER. Any other tag switches back and reports
                // DEFAULT. A null callback is skipped.
                if (Integer.parseInt(mStateImage.getTag().toString()) == DEFAULT) {
                    setStateImageAno(context);
                    if (callback != null)
                        callback.onStateChange(ANOTHER);
                } else {
                    setStateImageDef(context);
                    if (callback != null)
                        callback.onStateChange(DEFAULT);
                }
            }
        });
        addView(mStateImage);
    }

    private void setStateImageDef(Context context) {
        if (mStateImage != null) {
            mStateImage.setImageDrawable(DrawableUtils.getDrawable(context, defPath));
            mStateImage.setTag(DEFAULT);
        }
    }

    private void setStateImageAno(Context context) {
        if (mStateImage != null) {
            mStateImage.setImageDrawable(DrawableUtils.getDrawable(context, anotherPath));
            mStateImage.setTag(ANOTHER);
        }
    }

    private TextView createTextView(Context context) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT);
        params.leftMargin = 25 * mLayoutWidth / 600;

        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(0xff464646);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        textView.setLayoutParams(params);
        return textView;
    }

    public EditText getEditText() {
        return mEditText;
    }

    /**
     * setText writes to the label TextView, not to the field. Use setEditText to change what the
     * field holds.
     */
    public void setText(String text) {
        mTextView.setText(text);
    }

    public String getText() {
        return mEditText.getText().toString();
    }

    public void setHint(String hint) {
        mEditText.setHint(hint);
    }

    public void setTextSize(int px) {
        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    public void setEditText(String text) {
        mEditText.setText(text);
    }

    public void setInputType(int type) {
        mEditText.setInputType(type);
    }

    /**
     * Only the display transformation changes; the input type stays as it is. Passing false shows
     * the characters as typed.
     */
    public void setPassword(boolean isPassword) {
        mEditText.setTransformationMethod(isPassword ? PasswordTransformationMethod
                .getInstance() : HideReturnsTransformationMethod.getInstance());
    }

    /**
     * A new single filter replaces every existing filter, including the default 20-character cap.
     */
    public void setMaxLenght(int max) {
        InputFilter[] filters = {new InputFilter.LengthFilter(max)};
        mEditText.setFilters(filters);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // When the field is empty, focus changes leave the icon alone. When it has text, the icon
        // shows only while the field has focus.
        if (mEditText.length() > 0)
            mDeleteImage.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The icon shows whenever the text is not empty, even without focus, for example after
        // setEditText.
        mDeleteImage.setVisibility(s != null && s.length() > 0 ? View.VISIBLE : View
                .GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * The callback receives DEFAULT or ANOTHER after the icon has already switched.
     */
    public static interface InputStateCallback {
        void onStateChange(int newState);
    }
}
