/*
 * Tells radio entries apart from channel entries; RADIO has ordinal 0 and CHANNEL has ordinal 1.
 */
package com.zenvivel.venus.utli;

// 单列电台或频道
public enum ChannelType {
	RADIO, CHANNEL
};
