/*
 * A plain ScrollView whose scrollY ChannelItemView compares to tell a tap from a scroll.
 */
package com.lorvolin.yjy.ui.widget.common.channel;

import android.content.Context;
import android.widget.ScrollView;

// 频道列表的滚动容器
public class ChannelLayout extends ScrollView {
	public ChannelLayout(Context context) {
		super(context);
	}
}
