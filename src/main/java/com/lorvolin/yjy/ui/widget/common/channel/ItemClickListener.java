/*
 * Called by ChannelItemView when a tap ends without its container having scrolled.
 */
package com.lorvolin.yjy.ui.widget.common.channel;

public interface ItemClickListener {
	void onClick(ItemClickListener item);
}
