/*
 * Lets the user type a mobile and a password and start a login, or move on to registration,
 * password recovery or one of three platform logins. Only the 登录 button has a callback; the other
 * buttons pass a navigation action and no callback. login shows a spinner and hands a LoginTask,
 * built with this page, to TaskRunner. The getters and fillCredentials let outside code read and
 * write the two fields.
 */
package com.lorvolin.yjy.ui.home.user;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;

import com.lorvolin.yjy.login.LoginTask;
import com.lorvolin.yjy.navigation.ClickAction;
import com.lorvolin.yjy.tool.TaskRunner;
import com.lorvolin.yjy.ui.home.base.BackStyle;
import com.lorvolin.yjy.ui.home.base.ScreenBase;

// 登录
public class LoginPage extends ScreenBase {
	private EditText mobileField;
	private EditText passwordField;

	public LoginPage(Context context, int width, int height) {
		super(context, BackStyle.TOPBAR_WHITE_BOTTOM_CLOSE, width, height);
		setBarTitle("登录");
	}

	@Override
	public void buildContent() {
		super.buildContent();
		mobileField = addField("手机号", 0, InputType.TYPE_CLASS_PHONE);
		passwordField = addField("密码", 1, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		// EMPTY carries no navigation, so the work on this button is done by the login callback.
		addButton("登录", 2, ClickAction.EMPTY, this::login);
		addButton("注册新用户", 3, ClickAction.USER_LOGIN_REGISTER, null);
		addButton("忘记密码", 4, ClickAction.USER_LOGIN_FORGET_PASSWORD, null);
		addButton("新浪微博登录", 5, ClickAction.USER_LOGIN_PLATFORM_SINA, null);
		addButton("微信登录", 6, ClickAction.USER_LOGIN_PLATFORM_WEIXIN, null);
		addButton("QQ登录", 7, ClickAction.USER_LOGIN_PLATFORM_QQ, null);
	}

	void login() {
		progress.show("正在登录", true);
		TaskRunner.getInstance().execute(new LoginTask(this));
	}

	/**
	 * Works only after buildContent has created both fields.
	 */
	public void fillCredentials(String mobile, String password) {
		mobileField.setText(mobile);
		passwordField.setText(password);
	}

	public String getMobile() {
		return mobileField.getText().toString().trim();
	}

	/**
	 * Unlike getMobile, this does not trim, so spaces stay part of the password.
	 */
	public String getPassword() {
		return passwordField.getText().toString();
	}
}
