/*
 * Answer of the login, register, user and update calls: a status plus the user, parsed by
 * parseLogin.
 */
package com.lorvolin.yjy.response.result;

import com.lorvolin.yjy.response.ResultStatus;
import com.lorvolin.yjy.response.model.UserInfo;

public class ApiResult {
	public ResultStatus status;
	public UserInfo userInfo;
}
