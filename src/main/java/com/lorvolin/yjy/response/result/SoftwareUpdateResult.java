/*
 * Response holder pairing the common status with one update's description fields and download URL,
 * all strings.
 */
package com.lorvolin.yjy.response.result;

import com.lorvolin.yjy.response.ResultStatus;

public class SoftwareUpdateResult {
	public ResultStatus status;
	public String softType;
	public String softVersion;
	public String softBuildVersion;
	public String description;
	public String downloadUrl;
}
