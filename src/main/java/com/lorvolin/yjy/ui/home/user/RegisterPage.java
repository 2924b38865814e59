/*
 * First registration step. It asks the server to send a code to the typed mobile, then checks the
 * typed code against the code the server returned before moving on. requestCode and the
 * TaskCallback methods fill mobile, mobileCode and message, and next reads them. The code must
 * therefore be requested before next can pass.
 */
package com.lorvolin.yjy.ui.home.user;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;

import com.lorvolin.yjy.api.ServerApi;
import com.lorvolin.yjy.navigation.ClickAction;
import com.lorvolin.yjy.response.result.MobileCodeResult;
import com.lorvolin.yjy.tool.TaskCallback;
import com.lorvolin.yjy.tool.TaskRunner;
import com.lorvolin.yjy.ui.home.base.BackStyle;
import com.lorvolin.yjy.ui.home.base.ScreenBase;
import com.lorvolin.yjy.view.ViewHelper;

import java.util.HashMap;

/**
 * Registration, step one: the server sends an SMS code to the mobile; next goes on only with that
 * code.
 */
public class RegisterPage extends ScreenBase implements TaskCallback {
	private EditText mobileField;
	private EditText codeField;
	private String mobile;
	private String message;
	String mobileCode;

	public RegisterPage(Context context, int width, int height) {
		super(context, BackStyle.TOPBAR_WHITE_RIGHT_BACK, width, height);
		setBarTitle("注册");
	}

	@Override
	public void buildContent() {
		super.buildContent();
		mobileField = addField("手机号", 0, InputType.TYPE_CLASS_PHONE);
		addButton("获取验证码", 1, ClickAction.EMPTY, this::requestCode);
		codeField = addField("验证码", 2, InputType.TYPE_CLASS_NUMBER);
		addButton("下一步", 3, ClickAction.EMPTY, this::next);
	}

	void requestCode() {
		// The mobile is captured here, so the next step gets the number the code was sent to, even
		// if the field is edited afterwards.
		mobile = mobileField.getText().toString().trim();
		progress.show("正在获取验证码", true);
		TaskRunner.getInstance().execute(this);
	}

	void next() {
		// mobileCode stays null until a request succeeds, so next fails before that. The entered
		// code is trimmed before the exact comparison.
		if (mobileCode != null && mobileCode.equals(codeField.getText().toString().trim())) {
			HashMap<String, String> data = new HashMap<String, String>();
			// The keys no and code match the parameter names of
			// MobileRegisterPage.fillMobileAndCode.
			data.put("no", mobile);
			data.put("code", mobileCode);
			ViewHelper.dispatchAction(dispatcher, ClickAction.USER_REGISTER_MOBILE_NEXT, data);
		} else {
			progress.show("验证码错误", false);
			progress.hideAfter(1000L);
		}
	}

	@Override
	public int doInBackground() {
		MobileCodeResult result = ServerApi.requestMobileCode(mobile);
		int outcome = ServerApi.outcome(result == null ? null : result.status);
		if (outcome == 0) {
			mobileCode = result.mobileCode;
		} else if (outcome == 1) {
			message = result.status.message;
		}
		return outcome;
	}

	@Override
	public void handleResult(int result) {
		if (result == 0) {
			progress.show("验证码已发送", false);
			progress.hideAfter(1000L);
		} else {
			showFailure(result, message);
		}
	}
}
