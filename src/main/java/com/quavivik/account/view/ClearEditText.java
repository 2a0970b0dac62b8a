/*
 * An EditText that shows a clear icon at its right while it holds text, and empties itself when
 * that icon area is tapped. It also swaps its left icon: the drawable given at top is shown at
 * left once there is text, and the drawable given at left otherwise. The view registers itself as
 * its own TextWatcher, so each edit recomputes both icons through updateDrawables.
 */
package com.quavivik.account.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import app.core.ResourceIds;

public class ClearEditText extends EditText implements TextWatcher {
	private Drawable leftDrawable;
	private Drawable topDrawable;
	private Drawable clearDrawable;

	public ClearEditText(Context context) {
		this(context, null);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initDrawables();
	}

	
	private void initDrawables() {
		// 获得ClearEditText的右边本身自带的图片，即没有指定上下左右的图片的时候，默认显示的是右边的图片
		clearDrawable = getCompoundDrawables()[2];
		if (clearDrawable == null) {
			clearDrawable = getResources().getDrawable(ResourceIds.DrawableIds.btn_delete);
		}

		// Drawables passed to setCompoundDrawables need bounds, so each keeps its intrinsic size.
		clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());

		// 设置左边的图片
		leftDrawable = getCompoundDrawables()[0];
		if (null != leftDrawable) {
			leftDrawable.setBounds(0, 0, leftDrawable.getIntrinsicWidth(),
					leftDrawable.getIntrinsicHeight());
		}
		// 设置上边的图片
		topDrawable = getCompoundDrawables()[1];
		if (null != topDrawable) {
			topDrawable.setBounds(0, 0, topDrawable.getIntrinsicWidth(),
					topDrawable.getIntrinsicHeight());
		}

		// 默认隐藏清除图标
		updateDrawables(false, false);
		addTextChangedListener(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// 当我们按下的位置在 EditText的宽度 - 图标到控件右边的间距 - 图标的宽度 和
			// EditText的宽度 - 图标到控件右边的间距之间的时候才开始出现效果
			if (getCompoundDrawables()[2] != null) {
				// The hit zone runs from where the right icon area starts (width minus total right
				// padding) to the inner edge of the plain right padding; e.g. width 300, total
				// padding 60, padding 10 accepts x between 240 and 290. Since the check needs a
				// right drawable, taps clear only while the icon shows.
				boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight()) && (event.getX() < ((getWidth() - getPaddingRight())));
				if (touchable) {
					setText("");
				}
			}
		}
		// The event goes on to EditText in every case, cleared or not.
		return super.onTouchEvent(event);
	}
	@Override
	protected void onFocusChanged(boolean focused, int direction,
			Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		if (focused) {
			// With focus both icons follow whether there is text; without focus the clear icon
			// hides but the left icon still reflects the text.
			updateDrawables(getText().toString().length() > 0, getText()
					.toString().length() > 0);
		} else {
			updateDrawables(false, getText().toString().length() > 0);
		}
	}

	protected void updateDrawables(boolean isVisible,
			boolean isLeftDrawableEnable) {
		Drawable right = isVisible ? clearDrawable : null;
		// 有内容时左侧显示上边的图片，否则显示左边的图片
		Drawable left = isLeftDrawableEnable ? topDrawable : leftDrawable;
		// Index 3 keeps the bottom drawable as it is; top is always passed as null.
		setCompoundDrawables(left, null, right, getCompoundDrawables()[3]);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Runs on every change, including text set from code while unfocused, so that can show the
		// clear icon without focus.
		updateDrawables(s.toString().length() > 0, s.toString().length() > 0);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,int after) {
	}
	@Override
	public void afterTextChanged(Editable s) {
	}

}
