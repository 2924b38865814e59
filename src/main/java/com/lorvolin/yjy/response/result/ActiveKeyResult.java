/*
 * Response holder: the common status plus an active key string.
 */
package com.lorvolin.yjy.response.result;

import com.lorvolin.yjy.response.ResultStatus;

public class ActiveKeyResult {
	public ResultStatus status;
	public String activeKey;
}
