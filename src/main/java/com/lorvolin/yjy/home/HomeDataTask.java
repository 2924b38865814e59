/*
 * Loads the home channel list in doInBackground, then settles the screen in handleResult. On
 * success it reveals the channel area and fills the grid; otherwise it shows a load-failure error
 * whose retry runs HomeView.show again.
 */
package com.lorvolin.yjy.home;

import android.view.View;

import com.lorvolin.yjy.api.AppState;
import com.lorvolin.yjy.ui.widget.common.Dialogs;
import com.lorvolin.yjy.ui.widget.common.ErrorType;
import com.lorvolin.yjy.ui.widget.common.LoadingView;
import com.lorvolin.yjy.tool.TaskCallback;

// 读取首页数据
class HomeDataTask implements TaskCallback {
	final HomeView home;
	HomeDataTask( HomeView view )
	{
		home = view;
	}
	
	// 后台请求频道列表，失败时可通过HomeView.show重新加载
	@Override
	public int doInBackground() {
		AppState.getInstance().requestChannels();
		// handleResult ignores this value and decides success only by whether AppState now holds a
		// non-null channel list.
		return 0;
	}


	@Override
	public void handleResult(int result) {
		// The spinner is removed before either branch, so neither the error nor the grid appears
		// under it.
		LoadingView.hide( home);
		
		// 检查加载结果
		if ( AppState.getInstance().getChannels() == null )
			// 失败， 提示，并提供重试
			Dialogs.showError( home , ErrorType.Content_Loadfailed  , new RetryListener(this));
		else {
			// 显示频道列表
			home.scrollContainer.setVisibility( View.VISIBLE );
			home.loadChannels();
		}
	}

}
