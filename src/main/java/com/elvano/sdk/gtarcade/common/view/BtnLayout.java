/*
 * Builds a horizontal row of two equal-width buttons, a yellow-orange one on the left and a deeper
 * orange one on the right. Every size is scaled from the width LayoutUtils reports, against a
 * 600-unit design width. The constructors all lead into init, which sets the row's own layout
 * params and then builds both buttons through createButton. The public setters only change the
 * buttons that init already built.
 */
package com.elvano.sdk.gtarcade.common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.elvano.sdk.gtarcade.common.bg.RoundCorner;
import com.elvano.sdk.gtarcade.common.util.DrawableUtils;
import com.elvano.sdk.gtarcade.common.util.LayoutUtils;

public class BtnLayout extends LinearLayout {
	private int mLayoutWidth;
	private Button mLeftButton;
	private Button mRightButton;

	public BtnLayout(Context context) {
		// Passing -1 asks for the default margin, because init replaces any negative margin.
		this(context, -1);
	}

	public BtnLayout(Context context, int topMargin) {
		this(context, topMargin, -1);
	}

	public BtnLayout(Context context, int topMargin, int bottomMargin) {
		super(context);
		init(context, topMargin, bottomMargin);
	}

	private void init(Context context, int topMargin, int bottomMargin) {
		mLayoutWidth = LayoutUtils.getLayoutWidth(context);

		// A negative margin is replaced by 20/600 of the layout width. For example, width 1080
		// gives 20*1080/600 = 36 px. A margin of zero stays zero.
		if (topMargin < 0)
			topMargin = 20 * mLayoutWidth / 600;
		if (bottomMargin < 0)
			bottomMargin = 20 * mLayoutWidth / 600;
		// The row height is 94/600 of the width. For width 1080 that is 101520/600 = 169 px,
		// because integer division drops the fraction.
		LayoutParams parentParams = new  LayoutParams(LayoutParams.MATCH_PARENT,
				94 * mLayoutWidth / 600);
		parentParams.topMargin = topMargin;
		parentParams.bottomMargin = bottomMargin;
		setLayoutParams(parentParams);

		// Each background is a DrawableUtils selector built from two RoundCorner shades. The left
		// button gets no left margin.
		mLeftButton = createButton(context, DrawableUtils.newSelector(new RoundCorner(context, 0xffffbc31),
				new RoundCorner(context, 0xffffa72b)), 0);
		// the right button is spaced from the left one by the top margin
		mRightButton = createButton(context, DrawableUtils.newSelector(new RoundCorner(context,
						0xffff7d12), new RoundCorner(context, 0xffff680f)),
				topMargin);

		addView(mLeftButton);
		addView(mRightButton);
	}

	private Button createButton(Context context, Drawable drawable, int leftMargin) {
		Button button = new Button(context);

		button.setTextColor(0xffffffff);
		button.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38 * mLayoutWidth / 600);
		button.setBackgroundDrawable(drawable);
		button.setGravity(Gravity.CENTER);
		int padding = 20 * mLayoutWidth / 600;
		button.setPadding(0, padding, 0, padding);

		// Width 0 with weight 1 makes the two buttons share the space left after margins equally.
		// MATCH_PARENT makes each button fill the row's height.
		LayoutParams params = new  LayoutParams(0,
				LayoutParams.MATCH_PARENT, 1);
		params.leftMargin = leftMargin;
		button.setLayoutParams(params);
		return button;
	}

	public void setLeftText(String name) {
		mLeftButton.setText(name);
	}

	public void setLeftDrawable(Drawable drawable) {
		mLeftButton.setBackgroundDrawable(drawable);
	}

	public void setRightText(String name) {
		mRightButton.setText(name);
	}

	public void setLeftButtonListener(OnClickListener l) {
		mLeftButton.setOnClickListener(l);
	}

	public void setRightButtonListener(OnClickListener l) {
		mRightButton.setOnClickListener(l);
	}

	/**
	 * GONE is used rather than INVISIBLE, so a hidden button gives up its space and the remaining
	 * weighted button fills the whole row.
	 */
	public void setVisible(boolean isLeft, boolean isRight) {
		mLeftButton.setVisibility(isLeft ? View.VISIBLE : View.GONE);
		mRightButton.setVisibility(isRight ? View.VISIBLE : View.GONE);
	}
}
