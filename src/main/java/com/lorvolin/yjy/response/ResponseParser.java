/*
 * Turns JSON response bodies into result objects. Each parser reads the "result" value into a
 * ResultStatus and then reads the "data" value. Missing keys become empty strings through
 * getJsonString. A body that is not a JSON object yields null. A failure after the result object
 * exists returns that object partly filled, with its status set.
 */
package com.lorvolin.yjy.response;

import com.lorvolin.yjy.response.model.UserInfo;
import com.lorvolin.yjy.response.result.ActiveKeyResult;
import com.lorvolin.yjy.response.result.ApiResult;
import com.lorvolin.yjy.response.result.ChannelListResult;
import com.lorvolin.yjy.response.result.MobileCodeResult;
import com.lorvolin.yjy.response.result.SoftwareUpdateResult;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseParser {
	// 获取激活码
	public static ActiveKeyResult parseActiveKey(String responseBody) {
		ActiveKeyResult result = null;
		try {
			JSONObject json = new JSONObject(responseBody);
			result = new ActiveKeyResult();
			result.status = parseResultStatus(getJsonString(json, "result"));
			// "data" is read as a string and parsed again. If it is missing, the empty string
			// fails to parse, so activeKey stays unset while status is kept.
			JSONObject data = new JSONObject(getJsonString(json, "data"));
			result.activeKey = getJsonString(data, "active_key");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Returns an empty string when the key is missing. Android's JSONObject.getString converts
	 * non-string values, so numbers arrive as their text.
	 */
	private static String getJsonString(JSONObject json, String name) {
		String value = "";
		try {
			value = json.getString(name);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return value;
	}

	// 解析用户信息
	public static ApiResult parseLogin(String responseBody) {
		ApiResult result = null;
		try {
			JSONObject json = new JSONObject(responseBody);
			result = new ApiResult();
			result.status = parseResultStatus(getJsonString(json, "result"));
			JSONObject data = new JSONObject(getJsonString(json, "data"));

			// Missing fields become empty strings. If "data" cannot be parsed, userInfo is never
			// assigned, and callers checking it for null will see that.
			UserInfo userInfo = new UserInfo();
			userInfo.userID = getJsonString(data, "user_id");
			userInfo.userToken = getJsonString(data, "user_token");
			userInfo.platform = getJsonString(data, "platform");
			userInfo.nick = getJsonString(data, "nick");
			userInfo.sex = getJsonString(data, "sex");
			userInfo.head = getJsonString(data, "head");
			userInfo.birthDay = getJsonString(data, "birthday");
			userInfo.signature = getJsonString(data, "signature");
			result.userInfo = userInfo;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	// 获取频道信息
	public static ChannelListResult parseChannels(String responseBody) {
		ChannelListResult result = null;
		try {
			JSONObject json = new JSONObject(responseBody);
			result = new ChannelListResult();
			result.status = parseResultStatus(getJsonString(json, "result"));
			// An empty, missing or invalid array leaves channels unassigned. An item that is not
			// an object throws and drops the whole list, but the status is kept.
			JSONArray data = parseJsonArray(getJsonString(json, "data"));
			if (data != null && data.length() > 0) {
				ArrayList<Channel> channels = new ArrayList<Channel>();
				for (int i = 0; i < data.length(); i++) {
					JSONObject item = data.getJSONObject(i);
					Channel channel = new Channel();
					channel.channelId = getJsonString(item, "channel_id");
					channel.channelName = getJsonString(item, "channel_name");
					channel.imageUrl = getJsonString(item, "image_url");
					channel.show = getJsonString(item, "show");
					channel.type = getJsonString(item, "type");
					channel.internalUrl = getJsonString(item, "internal_url");
					channel.externalUrl = getJsonString(item, "external_url");
					channels.add(channel);
				}
				result.channels = channels;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	// 获取短信验证码
	public static MobileCodeResult parseMobileCode(String responseBody) {
		MobileCodeResult result = null;
		try {
			JSONObject json = new JSONObject(responseBody);
			result = new MobileCodeResult();
			result.status = parseResultStatus(getJsonString(json, "result"));
			JSONObject data = new JSONObject(getJsonString(json, "data"));
			result.mobileCode = getJsonString(data, "mobile_code");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	// 获取软件升级信息
	public static SoftwareUpdateResult parseSoftwareUpdate(String responseBody) {
		SoftwareUpdateResult result = null;
		try {
			JSONObject json = new JSONObject(responseBody);
			result = new SoftwareUpdateResult();
			result.status = parseResultStatus(getJsonString(json, "result"));
			JSONObject data = new JSONObject(getJsonString(json, "data"));
			result.softType = getJsonString(data, "soft_type");
			result.softVersion = getJsonString(data, "soft_version");
			result.softBuildVersion = getJsonString(data, "soft_build_version");
			result.description = getJsonString(data, "description");
			result.downloadUrl = getJsonString(data, "download_url");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Returns null for input that is not a JSON object, such as the empty string produced when
	 * "result" is missing.
	 */
	public static ResultStatus parseResultStatus(String json) {
		ResultStatus status = null;
		try {
			JSONObject object = new JSONObject(json);
			status = new ResultStatus();
			status.error = getJsonString(object, "error");
			status.title = getJsonString(object, "title");
			status.message = getJsonString(object, "message");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * Returns null for any string that does not parse as a JSON array, including the empty string.
	 */
	private static JSONArray parseJsonArray(String json) {
		JSONArray jsonArray = null;
		try {
			jsonArray = new JSONArray(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonArray;
	}
}
