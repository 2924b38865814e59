/*
 * A centred row of page dots. setCount builds the dots, and setCurrent paints one with the current
 * icon and the rest with the other icon.
 */
package com.lorvolin.yjy.ui.widget.common;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorvolin.yjy.home.ScreenUtil;

// 页面指示圆点
public class IndicatorView extends LinearLayout {
	private int currentIcon;
	private int otherIcon;

	public IndicatorView(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
	}

	public void setIcons(int current, int other) {
		currentIcon = current;
		otherIcon = other;
	}

	public void setCount(int count) {
		removeAllViews();
		int size = ScreenUtil.scale(8);
		for (int i = 0; i < count; i++) {
			LayoutParams lp = new LayoutParams(size, size);
			// Half a dot of margin on each side puts one dot width between neighbours.
			lp.setMargins(size / 2, 0, size / 2, 0);
			addView(new ImageView(getContext()), lp);
		}
	}

	public void setCurrent(int index) {
		// Call after setIcons and setCount. An index outside the row paints every dot with the
		// other icon.
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setBackgroundResource(i == index ? currentIcon : otherIcon);
		}
	}
}
