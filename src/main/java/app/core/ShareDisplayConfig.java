/*
 * Builds per-channel display settings for the share panel. Get an instance through create(), then
 * chain display or unDisplay calls, which set the enable flag on the stored builder for a channel.
 * getChannelConfig reads those builders back.
 */
package app.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 分享面板的分享内容配置
 */
public class ShareDisplayConfig  implements Serializable  {
	
	/**
	 * 各频道的显示配置
	 */
	private Map<Integer, ShareChannel.Builder> channelConfigs = new HashMap<Integer, ShareChannel.Builder>();

	/**
	 * Each listed channel starts with a fresh builder, and the second Sina Weibo put simply
	 * replaces the first builder for that key.
	 */
	private ShareDisplayConfig()
	{
		channelConfigs.put(ShareChannel.CHANNEL_QQ_FRIEND.ordinal(), ShareChannel.Builder.create());
		channelConfigs.put(ShareChannel.CHANNEL_QQ_ZONE.ordinal(), ShareChannel.Builder.create());
		channelConfigs.put(ShareChannel.CHANNEL_SINA_WEIBO.ordinal(), ShareChannel.Builder.create());
		channelConfigs.put(ShareChannel.CHANNEL_WX_CIRCLE.ordinal(), ShareChannel.Builder.create());
		channelConfigs.put(ShareChannel.CHANNEL_WX_FRIEND.ordinal(), ShareChannel.Builder.create());
		channelConfigs.put(ShareChannel.CHANNEL_SINA_WEIBO.ordinal(), ShareChannel.Builder.create());
	}
	
	public static ShareDisplayConfig create()
	{
		return new ShareDisplayConfig();
	}
	
	public ShareDisplayConfig display(ShareChannel channel)
	{
		// A null channel is ignored, and the same instance is still returned so that calls can be
		// chained.
		if ( channel == null )
		{
			return this;
		}
		getChannelConfigInner(channel).displayEnable(true);
		return this;
	}
	
	public ShareDisplayConfig unDisplay(ShareChannel channel)
	{
		if ( channel == null )
		{
			return this;
		}
		getChannelConfigInner(channel).displayEnable(false);
		return this;
	}
	
	private ShareChannel.Builder getChannelConfigInner(ShareChannel channel)
	{
    	return channelConfigs.get(channel.ordinal());
	}
	
	public ShareChannel.Builder getChannelConfig(ShareChannel channel)
	{
		if ( channel == null )
		{
			return ShareChannel.Builder.create();
		}
		else
		{
			// A missing entry yields a new builder that is not stored, so changes made to it do
			// not affect this config.
			ShareChannel.Builder builder = channelConfigs.get(channel.ordinal());
			if ( builder == null )
			{
				return ShareChannel.Builder.create();
			}
			else
			{
				return builder;
			}
		}
	}


}
