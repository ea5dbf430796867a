/*
 * Posted through EventBus to ChannelRecommendFragment, which subtracts 4 from position to index
 * the last page.
 */
package com.zenvivel.venus.ui.channelv2;

public class ChannelRemoveEvent {

	public int position;
}
