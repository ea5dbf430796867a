/*
 * A mutable int holder that starts at 0. Code sharing one instance sees the changes made through
 * any reference to it.
 */
package com.zenvivel.venus.ui.channelv2;

public class ChannelIndexHolder {
    public int index = 0;
}
