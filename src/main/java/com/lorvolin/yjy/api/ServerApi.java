/*
 * Each public call builds a GET or a form POST against serverUrl, reads the body as UTF-8 text
 * through fetch and text, and hands it to ResponseParser. A failure at any step comes out as null
 * bytes. Callers therefore pass the result's status to outcome to tell success, refusal and no
 * answer apart.
 */
package com.lorvolin.yjy.api;

import com.lorvolin.yjy.response.ResponseParser;
import com.lorvolin.yjy.response.ResultStatus;
import com.lorvolin.yjy.response.result.ApiResult;
import com.lorvolin.yjy.response.result.ChannelListResult;
import com.lorvolin.yjy.response.result.MobileCodeResult;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * The hospital server's calls. Each blocks, so it runs in a background task; a call without an
 * answer gives null.
 */
public class ServerApi {
	/**
	 * Package-private; set by AppState.init from the server_url string.
	 */
	static String serverUrl;

	public static String getServerUrl() {
		return serverUrl;
	}

	public static ChannelListResult getChannels() {
		return ResponseParser.parseChannels(text(fetch(serverUrl + "/api/channels", null)));
	}

	public static ApiResult login(String mobile, String password) {
		return ResponseParser.parseLogin(post("/api/login", "mobile", mobile, "password", password));
	}

	public static ApiResult getUserInfo(String userId) {
		// The user id is URL-encoded into the query, and the answer is parsed like a login answer.
		return ResponseParser.parseLogin(text(fetch(serverUrl + "/api/user?user_id=" + encode(userId), null)));
	}

	public static MobileCodeResult requestMobileCode(String mobile) {
		return ResponseParser.parseMobileCode(post("/api/mobileCode", "mobile", mobile));
	}

	public static ApiResult register(String mobile, String code, String password) {
		return ResponseParser.parseLogin(post("/api/register", "mobile", mobile, "code", code, "password", password));
	}

	public static ApiResult updateInfo(String userId, String userToken, String nick) {
		return ResponseParser.parseLogin(post("/api/updateInfo", "user_id", userId, "user_token", userToken, "nick", nick));
	}

	public static ApiResult loginByPlatformToken(String appId, String token) {
		return ResponseParser.parseLogin(post("/api/platformLogin", "app_id", appId, "token", token));
	}

	/**
	 * 0 for success, 1 when the server refused (its message says why), 2 when there was no answer.
	 */
	public static int outcome(ResultStatus status) {
		// Example: error "0" gives 0, error "3" or a null error gives 1, and a missing status
		// gives 2.
		return status == null ? 2 : "0".equals(status.error) ? 0 : 1;
	}

	public static String encode(String value) {
		// A null value is sent as an empty string rather than passed to the encoder.
		return URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8);
	}

	// 参数成对给出：名称，值
	private static String post(String path, String... params) {
		StringBuilder body = new StringBuilder();
		// Steps by two, since params[i] is a name and params[i + 1] its value, so the array must
		// hold an even count; e.g. ("mobile", "13", "code", "9 9") gives mobile=13&code=9+9.
		for (int i = 0; i < params.length; i += 2) {
			body.append(i == 0 ? "" : "&").append(params[i]).append('=').append(encode(params[i + 1]));
		}
		return text(fetch(serverUrl + path, body.toString()));
	}

	private static String text(byte[] data) {
		return data == null ? null : new String(data, StandardCharsets.UTF_8);
	}

	/**
	 * GET, or POST of a form when body is not null. Null when there is no answer or its status is
	 * not 200.
	 */
	public static byte[] fetch(String url, String body) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			// Connecting and reading each give up after 10 seconds, which then lands in the catch
			// as null.
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			if (body != null) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				try (OutputStream out = connection.getOutputStream()) {
					out.write(body.getBytes(StandardCharsets.UTF_8));
				}
			}
			// Any code other than 200, even another 2xx, is treated as no answer.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			try (InputStream in = connection.getInputStream()) {
				ByteArrayOutputStream data = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				// Copies in 4 KB chunks until read reports the end of the stream.
				for (int n; (n = in.read(buffer)) > 0;) {
					data.write(buffer, 0, n);
				}
				return data.toByteArray();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
