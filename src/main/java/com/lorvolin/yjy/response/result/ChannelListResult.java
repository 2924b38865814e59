/*
 * Channel list answer; AppState keeps its channels only when outcome is 0.
 */
package com.lorvolin.yjy.response.result;

import com.lorvolin.yjy.response.Channel;
import com.lorvolin.yjy.response.ResultStatus;

import java.util.List;

public class ChannelListResult {
	public ResultStatus status;
	public List<Channel> channels;
}
