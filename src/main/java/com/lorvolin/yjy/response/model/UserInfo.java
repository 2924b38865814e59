/*
 * Plain holder of a user's profile as parsed from the server; AppState keeps the logged-in one.
 */
package com.lorvolin.yjy.response.model;

// 用户信息
public class UserInfo {
	public String userID;
	public String userToken;
	public String platform;
	public String nick;
	public String sex;
	public String head;
	public String birthDay;
	public String signature;
}
