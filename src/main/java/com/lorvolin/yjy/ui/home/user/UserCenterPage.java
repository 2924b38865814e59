/*
 * Shows the current user's nick above buttons, each of which dispatches a user-center action and
 * has no callback of its own.
 */
package com.lorvolin.yjy.ui.home.user;

import android.content.Context;
import android.widget.TextView;

import com.lorvolin.yjy.api.AppState;
import com.lorvolin.yjy.navigation.ClickAction;
import com.lorvolin.yjy.response.model.UserInfo;
import com.lorvolin.yjy.ui.home.base.BackStyle;
import com.lorvolin.yjy.ui.home.base.ScreenBase;

// 用户中心
public class UserCenterPage extends ScreenBase {
	private TextView userText;

	public UserCenterPage(Context context, int width, int height) {
		super(context, BackStyle.TOPBAR_BLUE_RIGHT_BACK, width, height);
		setBarTitle("用户中心");
		// This uses userText right after super(), so it relies on buildContent having run in the
		// base constructor.
		refresh();
	}

	@Override
	public void buildContent() {
		super.buildContent();
		userText = addText("", 0);
		addButton("我的信息", 1, ClickAction.USER_CENTER_MY_INFO, null);
		addButton("我的预约", 2, ClickAction.USER_CENTER_MY_REGISTRATION, null);
		addButton("清单查询", 3, ClickAction.USER_CENTER_MY_LIST, null);
		addButton("就诊卡管理", 4, ClickAction.USER_CENTER_MY_MEDICAL_CARD, null);
		addButton("关于我们", 5, ClickAction.USER_CENTER_ABOUT_US, null);
		addButton("退出登录", 6, ClickAction.USER_CENTER_LOGOUT, null);
	}

	public void refresh() {
		// With no logged-in user the nick line is blank. It can be called again to show the nick
		// after AppState's user changes.
		UserInfo user = AppState.getInstance().getUserInfo();
		userText.setText(user == null ? "" : user.nick);
	}
}
