/*
 * Shows the logged-in user's nick in an editable field, with sex, birthday and signature as text,
 * and saves a changed nick to the server. The constructor fills the views from AppState's user.
 * save trims the nick and runs this page on TaskRunner. Its background step sends the user's id,
 * token and nick and, on success, replaces AppState's user with the server's copy. handleResult
 * then hides the progress and dispatches USER_CENTER_INFO_UPDATE_SUCCESS, or shows the failure.
 */
package com.lorvolin.yjy.ui.home.user;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvolin.yjy.api.AppState;
import com.lorvolin.yjy.api.ServerApi;
import com.lorvolin.yjy.navigation.ClickAction;
import com.lorvolin.yjy.response.model.UserInfo;
import com.lorvolin.yjy.response.result.ApiResult;
import com.lorvolin.yjy.tool.TaskCallback;
import com.lorvolin.yjy.tool.TaskRunner;
import com.lorvolin.yjy.ui.home.base.BackStyle;
import com.lorvolin.yjy.ui.home.base.ScreenBase;
import com.lorvolin.yjy.view.ViewHelper;

/**
 * The user's info; the nick can be changed and saved to the server.
 */
public class MyInfoPage extends ScreenBase implements TaskCallback {
	private EditText nickField;
	private TextView sexText;
	private TextView birthdayText;
	private TextView signatureText;
	private String nick;
	private String message;

	public MyInfoPage(Context context, int width, int height) {
		super(context, BackStyle.TOPBAR_WHITE_RIGHT_BACK, width, height);
		setBarTitle("我的信息");
		// The views are used right after super(), so buildContent must already have run inside the
		// base constructor. The fields have no initializers; an initializer would reset them once
		// super() returns. A logged-in user is required, because user is dereferenced here.
		UserInfo user = AppState.getInstance().getUserInfo();
		nickField.setText(user.nick);
		sexText.setText("性别：" + user.sex);
		birthdayText.setText("生日：" + user.birthDay);
		signatureText.setText(user.signature);
	}

	@Override
	public void buildContent() {
		super.buildContent();
		nickField = addField("昵称", 0, InputType.TYPE_CLASS_TEXT);
		sexText = addText("", 1);
		birthdayText = addText("", 2);
		signatureText = addText("", 3);
		addButton("保存", 4, ClickAction.EMPTY, this::save);
		addButton("修改密码", 5, ClickAction.USER_CENTER_INFO_MODIFY_PASSWORD, null);
	}

	void save() {
		nick = nickField.getText().toString().trim();
		progress.show("正在保存", true);
		TaskRunner.getInstance().execute(this);
	}

	@Override
	public int doInBackground() {
		UserInfo user = AppState.getInstance().getUserInfo();
		ApiResult result = ServerApi.updateInfo(user.userID, user.userToken, nick);
		int outcome = ServerApi.outcome(result == null ? null : result.status);
		if (outcome == 0) {
			// Later readers of AppState, such as UserCenterPage.refresh, see the nick as the
			// server returned it.
			AppState.getInstance().setUserInfo(result.userInfo);
		} else if (outcome == 1) {
			message = result.status.message;
		}
		return outcome;
	}

	@Override
	public void handleResult(int result) {
		if (result == 0) {
			progress.hide();
			ViewHelper.dispatchAction(dispatcher, ClickAction.USER_CENTER_INFO_UPDATE_SUCCESS);
		} else {
			showFailure(result, message);
		}
	}
}
