/*
 * Answer of requestMobileCode: the common status plus the code string.
 */
package com.lorvolin.yjy.response.result;

import com.lorvolin.yjy.response.ResultStatus;

public class MobileCodeResult {
	public ResultStatus status;
	public String mobileCode;
}
