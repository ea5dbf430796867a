package com.zenvivel.media;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands out one {@link AudioPlayer} per tag (the bubbles share "bubble"; obtainPlayer(context)
 * gives the context its own) and the one shared recorder.
 */
public class PlayerManager {

	private static PlayerManager instance;

	private final List<PlayerEntry> players = new ArrayList<PlayerEntry>();
	private final RecordSession recorder = new VoiceRecorder();

	public static synchronized PlayerManager getInstance() {
		if (instance == null) {
			instance = new PlayerManager();
		}
		return instance;
	}

	public RecordSession getRecorder() {
		return recorder;
	}

	/** The player of this context, made on first use. */
	public AudioPlayer obtainPlayer(Context context) {
		return obtainPlayer(context, context.getClass().getName());
	}

	/** The player under tag, made on first use. */
	public synchronized AudioPlayer obtainPlayer(Context context, String tag) {
		for (PlayerEntry entry : players) {
			if (entry.tag.equals(tag)) {
				entry.player.setContext(context);
				return entry.player;
			}
		}
		PlayerEntry entry = new PlayerEntry(tag, new AudioPlayer(context));
		players.add(entry);
		return entry.player;
	}

	/**
	 * With playing true, the entry whose player is playing (null if none); otherwise the player
	 * obtained last.
	 */
	public synchronized PlayerEntry findPlayer(boolean playing) {
		for (int i = players.size() - 1; i >= 0; i--) {
			PlayerEntry entry = players.get(i);
			if (!playing || entry.player.isPlaying()) {
				return entry;
			}
		}
		return null;
	}

	public synchronized boolean isPlaying(String tag) {
		for (PlayerEntry entry : players) {
			if (entry.tag.equals(tag)) {
				return entry.player.isPlaying();
			}
		}
		return false;
	}

	public void stopByTag(String tag) {
		for (PlayerEntry entry : entries()) {
			if (entry.tag.equals(tag)) {
				entry.player.stop();
			}
		}
	}

	public void stopAll() {
		for (PlayerEntry entry : entries()) {
			entry.player.stop();
		}
	}

	private synchronized List<PlayerEntry> entries() {
		return new ArrayList<PlayerEntry>(players);
	}
}
