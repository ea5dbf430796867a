/*
 * Turns incoming push payloads into one status-bar notification and reports new push tokens to the
 * app's server. onMessage parses the JSON payload and drops two kinds of message: mail messages
 * whose emoticon is selected, and messages whose timestamp equals the last one stored in the
 * userinfo preferences. Anything left becomes a notification that opens HandlePushActivity with
 * the raw payload. onRegistered keeps the first token it sees and sends the token with the app
 * version through SetDeviceTokenCallback.
 */
package com.zenvivel.venus.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zenvivel.venus.AppSession;
import com.zenvivel.venus.ApsDataType;
import com.zenvivel.venus.R;
import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.model.UsersSetdevicetoken;
import com.zenvivel.venus.ui.chat.EmoticonSelector;
import com.zenvivel.venus.utli.CommonUtils;

import java.io.IOException;

public class PushReceiver extends PushReceiver2 {

	private AudioManager audioManager;
	private NotificationManager notificationManager;
	/**
	 * Shared by all instances and configured once in the static block below; findPath returns a
	 * missing node instead of null, so absent fields give 0 from asInt rather than throwing.
	 */
	private static ObjectMapper mapper = new ObjectMapper();

	static {
		mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
	}

	public PushReceiver(String appid) {
		super(appid);
	}

	@Override
	public void onMessage(Context context, String payload) {

		CommonUtils.log("Push onMessage:payload" + payload);
		try {

			SharedPreferences sp = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
			// Timestamp of the last message shown, or 0 before any has been stored.
			int timestamp = sp.getInt("push_timestamp", 0);
			JsonNode node = mapper.readTree(payload);
			JsonNode msg = node.findPath("");
			JsonNode param = node.findPath("param");
			// findPath searches the whole subtree under param, so type is found at any depth; an
			// absent type gives 0.
			int type = param.findPath("type").asInt();

			if (type == ApsDataType.ApsDataTypeMail.getValue()) {

				JsonNode mailData = param.findPath("");
				int emoticonId = mailData.findPath("").asInt();
				// These mail messages return before any state is written, so they do not update
				// the stored timestamp.
				if (EmoticonSelector.getInstance().isSelected(emoticonId)) {
					return;
				}
			}
			AppSession appSession = VenusApplication.getInstance().getPushManager();
			int msgId = param.findPath("timestamp").asInt();
			// Duplicate filter keeps only the latest timestamp: with 1000 stored, 1001 is shown
			// and stored, a redelivered 1001 is skipped, and an older 999 would still be shown. A
			// payload without a timestamp gives 0 and is skipped until some timestamp has been
			// stored.
			if (msgId != timestamp) {
				// Stored before the notification is built, so the message counts as seen even if a
				// later step fails.
				sp.edit().putInt("push_timestamp", msgId).commit();
				CommonUtils.log("Push onMessage msg:" + param + ",msgId:" + msgId);
				String text = msg.findPath("alert").asText();
				audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
				notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
				Notification notification = new Notification(R.drawable.icon_s, text, 0);
				Intent intent = new Intent();
				intent.setClass(context, HandlePushActivity.class);
				intent.putExtra("payload", payload);
				// Using msgId as the request code gives each message its own PendingIntent, so
				// each one carries its own payload extra instead of reusing an earlier match.
				PendingIntent pi = PendingIntent.getActivity(context, msgId, intent, PendingIntent.FLAG_IMMUTABLE);
				notification.contentIntent = pi;
				notification.extras.putCharSequence(Notification.EXTRA_TEXT, text);
				// Plain assignment replaces any other flags; the notification is removed when
				// tapped.
				notification.flags = Notification.FLAG_AUTO_CANCEL;
				// Sound and vibration follow the session's prompt setting; otherwise the
				// notification posts silently.
				if (appSession.msgPromptEnabled) {
					notification.defaults |= Notification.DEFAULT_SOUND;
					notification.defaults |= Notification.DEFAULT_VIBRATE;
				}
				// A fixed id, so each new notification replaces the previous one in the tray
				// instead of stacking.
				notificationManager.notify(12306, notification);
			}
		} catch (JsonProcessingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onError(Context context, int errorId, String reason) {
		CommonUtils.log("Push onError");
	}

	@Override
	public void onRegistered(Context context, final String token) {
		CommonUtils.log("Push onRegisted:" + token);
		SharedPreferences sp = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
		String setLocalToken = sp.getString("devicePushToken", null);

		if (setLocalToken != token) {
			// Only the first token is saved locally; later tokens are still sent to the server but
			// leave the stored value unchanged.
			if (setLocalToken == null) {
				sp.edit().putString("devicePushToken", token).commit();
			}

			SetDeviceTokenCallback callback = new SetDeviceTokenCallback(this, context);
			UsersSetdevicetoken.Input input = new UsersSetdevicetoken.Input();
			input.setDevicetoken(token);
			input.setApplicationversion(CommonUtils.getVersionName(context));
			// Runs asynchronously, and the callback's onSuccess takes no action.
			callback.send("users/setdevicetoken", input);
		}
	}

	@Override
	public void onUnregistered(Context context, boolean result) {
		CommonUtils.log("Push onUnregisted");
	}
}
