/*
 * Second registration step. It receives the mobile and code from the previous step, shows the
 * mobile, and registers both with the password typed here. The register button stores the password
 * and runs this page as its own TaskCallback. doInBackground calls the server and turns its status
 * into an outcome code. handleResult then either announces success with the credentials or shows
 * the failure. The mobile, code, password and message fields carry this state from one of those
 * steps to the next.
 */
package com.lorvolin.yjy.ui.home.user;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvolin.yjy.api.ServerApi;
import com.lorvolin.yjy.navigation.ClickAction;
import com.lorvolin.yjy.response.result.ApiResult;
import com.lorvolin.yjy.tool.TaskCallback;
import com.lorvolin.yjy.tool.TaskRunner;
import com.lorvolin.yjy.ui.home.base.BackStyle;
import com.lorvolin.yjy.ui.home.base.ScreenBase;
import com.lorvolin.yjy.view.ViewHelper;

import java.util.HashMap;

/**
 * Registration, step two: the password. The server registers mobile, code and password.
 */
public class MobileRegisterPage extends ScreenBase implements TaskCallback {
	private TextView mobileText;
	private EditText passwordField;
	private String mobile;
	private String code;
	private String password;
	private String message;

	public MobileRegisterPage(Context context, int width, int height) {
		super(context, BackStyle.TOPBAR_WHITE_RIGHT_BACK, width, height);
		setBarTitle("设置密码");
	}

	@Override
	public void buildContent() {
		super.buildContent();
		mobileText = addText("", 0);
		passwordField = addField("密码", 1, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		addButton("注册", 2, ClickAction.EMPTY, this::register);
	}

	/**
	 * Must be called after buildContent, since it writes to mobileText. no and code are stored as
	 * given for the later register call.
	 */
	public void fillMobileAndCode(String no, String code) {
		mobile = no;
		this.code = code;
		mobileText.setText("手机号：" + no);
	}

	void register() {
		password = passwordField.getText().toString();
		progress.show("正在注册", true);
		TaskRunner.getInstance().execute(this);
	}

	@Override
	public int doInBackground() {
		ApiResult result = ServerApi.register(mobile, code, password);
		// A null result passes a null status to ServerApi.outcome. The server's message is kept
		// only for outcome 1, for showFailure to display.
		int outcome = ServerApi.outcome(result == null ? null : result.status);
		if (outcome == 1) {
			message = result.status.message;
		}
		return outcome;
	}

	@Override
	public void handleResult(int result) {
		if (result == 0) {
			progress.hide();
			HashMap<String, String> data = new HashMap<String, String>();
			// Whoever handles USER_REGISTER_SUCCESS reads these keys, so keep the spelling mobieNo
			// as it is.
			data.put("mobieNo", mobile);
			data.put("password", password);
			ViewHelper.dispatchAction(dispatcher, ClickAction.USER_REGISTER_SUCCESS, data);
		} else {
			// Unlike success, the overlay is not hidden here; showFailure receives both the
			// outcome and the message.
			showFailure(result, message);
		}
	}
}
