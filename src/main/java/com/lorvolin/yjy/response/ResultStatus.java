/*
 * ServerApi.outcome reads error; message is what showFailure shows on a refusal.
 */
package com.lorvolin.yjy.response;

/**
 * The "result" object of every response. error "0" means success.
 */
public class ResultStatus {
	public String error;
	public String title;
	public String message;
}
