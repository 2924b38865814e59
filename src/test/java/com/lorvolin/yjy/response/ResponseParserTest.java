/*
 * Unit tests ResponseParser on hand-built JSON. OK is the shared status object, left open so that
 * each test appends its data member and the closing brace. Good bodies fill both the status and
 * the data fields. A body without data keeps the status and leaves the data null, while text that
 * is not JSON, or is empty, yields null outright.
 */
package com.lorvolin.yjy.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lorvolin.yjy.response.result.ApiResult;
import com.lorvolin.yjy.response.result.ChannelListResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResponseParserTest {
	/**
	 * The outer object is left unclosed, so OK + "}" alone is a complete body holding only the
	 * status.
	 */
	private static final String OK = "{\"result\":{\"error\":\"0\",\"title\":\"t\",\"message\":\"m\"}";

	@Test
	public void goodBodiesFillTheirResults() {
		// snake_case keys land in camelCase fields; for example, channel_name fills channelName.
		ChannelListResult channels = ResponseParser.parseChannels(OK + ",\"data\":[{\"channel_id\":\"7\",\"channel_name\":\"挂号\",\"type\":\"300\"}]}");
		assertEquals("0", channels.status.error);
		assertEquals("挂号", channels.channels.get(0).channelName);
		assertEquals("300", channels.channels.get(0).type);
		ApiResult login = ResponseParser.parseLogin(OK + ",\"data\":{\"user_id\":\"1\",\"user_token\":\"k\",\"nick\":\"n\"}}");
		assertEquals("k", login.userInfo.userToken);
		assertEquals("123", ResponseParser.parseMobileCode(OK + ",\"data\":{\"mobile_code\":\"123\"}}").mobileCode);
		assertEquals("2.0", ResponseParser.parseSoftwareUpdate(OK + ",\"data\":{\"soft_version\":\"2.0\"}}").softVersion);
		assertEquals("a", ResponseParser.parseActiveKey(OK + ",\"data\":{\"active_key\":\"a\"}}").activeKey);
	}

	@Test
	public void bodyWithoutDataKeepsTheStatusOnly() {
		ApiResult login = ResponseParser.parseLogin(OK + "}");
		assertEquals("m", login.status.message);
		assertNull(login.userInfo);
		assertNull(ResponseParser.parseChannels(OK + "}").channels);
		// Unparseable or empty input gives null itself, not a result object with null members.
		assertNull(ResponseParser.parseMobileCode("not json"));
		assertNull(ResponseParser.parseResultStatus(""));
	}
}
