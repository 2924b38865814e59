/*
 * Routes a tap on one home-page channel item to the home view's action listener as a MAIN_CHANNEL
 * action carrying that channel, but only when the home view's click-interval check passes.
 */
package com.lorvolin.yjy.home;

import com.lorvolin.yjy.ui.widget.common.channel.ItemClickListener;
import com.lorvolin.yjy.navigation.ClickAction;
import com.lorvolin.yjy.response.Channel;
import com.lorvolin.yjy.view.ViewHelper;

class ChannelClickListener implements ItemClickListener {

	final HomeView home;
	final Channel channel;

	ChannelClickListener(HomeView homeView, Channel ch) {
		home = homeView;
		channel = ch;
	}

	@Override
	public void onClick(ItemClickListener item) {
		if (home.checkClickInterval(1000L))
		{
			// 1秒内，只允许进一次频道
			ViewHelper.dispatchAction(home.actionListener,
					ClickAction.MAIN_CHANNEL, channel);
		}
	}
}
