/*
 * Process-wide singleton, filled by init from string resources when the main activity starts.
 * Channels and user are volatile because blocking server calls that set them run on background
 * threads, while the UI thread reads them.
 */
package com.lorvolin.yjy.api;

import android.app.Activity;

import com.lorvolin.yjy.nc.cyfy.R;
import com.lorvolin.yjy.response.Channel;
import com.lorvolin.yjy.response.model.UserInfo;
import com.lorvolin.yjy.response.result.ChannelListResult;

import java.util.List;

/**
 * The app's state: its settings, the channel list and the logged-in user (null when logged out).
 */
public class AppState {
	private static final AppState instance = new AppState();
	private String appId;
	private PlatformLogin platformLogin;
	private volatile List<Channel> channels;
	private volatile UserInfo userInfo;

	public static AppState getInstance() {
		return instance;
	}

	// 读取配置，由主界面启动时调用
	public void init(Activity activity) {
		appId = activity.getString(R.string.app_id);
		// Every ServerApi call prefixes this base URL, so init has to precede them.
		ServerApi.serverUrl = activity.getString(R.string.server_url);
		platformLogin = new PlatformLogin(activity);
	}

	/**
	 * Leaves the channels null when the request or its status failed.
	 */
	public void requestChannels() {
		ChannelListResult result = ServerApi.getChannels();
		// outcome(null) is 2, so a missing response ends as null channels without reading
		// result.channels.
		channels = ServerApi.outcome(result == null ? null : result.status) == 0 ? result.channels : null;
	}

	public List<Channel> getChannels() {
		return channels;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	public String getAppId() {
		return appId;
	}

	public PlatformLogin getPlatformLogin() {
		return platformLogin;
	}
}
