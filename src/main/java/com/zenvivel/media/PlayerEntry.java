package com.zenvivel.media;

/** One player that {@link PlayerManager} holds, with the tag it was obtained under. */
public class PlayerEntry {
	public final String tag;
	public final AudioPlayer player;

	PlayerEntry(String tag, AudioPlayer player) {
		this.tag = tag;
		this.player = player;
	}
}
