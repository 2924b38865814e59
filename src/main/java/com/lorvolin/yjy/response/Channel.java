/*
 * Plain data holder for one channel of the channel list, with every field kept as a string.
 */
package com.lorvolin.yjy.response;

// 频道
public class Channel {
	public String channelId;
	public String channelName;
	public String imageUrl;
	public String show;
	public String type;
	public String internalUrl;
	public String externalUrl;
}
