package com.zenvivel.venus.ui.chat;

import android.content.Context;

import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.db.message.AvatarTable;
import com.zenvivel.venus.db.message.ChatMessageTable;
import com.zenvivel.venus.db.message.ConversationTable;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.MessagesGetdetaillist;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

import java.util.Collections;
import java.util.Comparator;

/**
 * Fetches the messages that came for the signed-in user (messages/getdetaillist) and stores them in
 * id order: each one as a row of its thread and as its conversation's last message (one more unread
 * when someone else sent it), with the avatars of both sides. The conversation list and the chat
 * show them through their loaders.
 */
public class NewMessagesCallback extends ApiAsyncTask<MessagesGetdetaillist> {

	final Comparator<MessagesGetdetaillist.MessagesGetdetaillistDataMessages> order;

	NewMessagesCallback(Context context, Comparator<MessagesGetdetaillist.MessagesGetdetaillistDataMessages> order) {
		super(context);
		this.order = order;
	}

	public static void load(Context context) {
		load(context, new MessageIdComparator(null));
	}

	static void load(Context context, Comparator<MessagesGetdetaillist.MessagesGetdetaillistDataMessages> order) {
		new NewMessagesCallback(context, order).send("messages/getdetaillist", new MessagesGetdetaillist.Input());
	}

	@Override
	protected void onSuccess(MessagesGetdetaillist result) {
		super.onSuccess(result);
		Context context = VenusApplication.getInstance();
		int me = VenusApplication.getInstance().getUserSession().accountId;
		Collections.sort(result.data.messages, order);
		for (MessagesGetdetaillist.MessagesGetdetaillistDataMessages message : result.data.messages) {
			Common.MessagePayload payload = CommonUtils.fromJson(message.P, Common.MessagePayload.class);
			if (payload == null) {
				continue;
			}
			long time = ChatActivity.parseTimestamp(message.CT);
			ChatMessageTable.getInstance().insertMessage(context, payload.TA.thread, payload.SD.accountid,
					payload.SD.atype, payload.M, payload.CTT, "", message.U, payload.ST, payload.AT.accountid,
					payload.TXT, time);
			ConversationTable.getInstance().insertMessage(context, message, message.P, message.hi);
			if (payload.SD.accountid != me && payload.ST == 1) {
				ConversationTable.getInstance().addUnread(context, payload.TA.thread);
			}
			AvatarTable.saveAvatar(payload.TA.atype, payload.TA.targetid, payload.TA.flag, payload.TA.nickname,
					payload.TA.v, time, payload.TA.faceid, payload.TA.viptypeid, payload.TA.vcolor);
			AvatarTable.saveAvatar(payload.SD.atype, payload.SD.accountid, payload.SD.flag, payload.SD.nickname,
					payload.SD.v, time, payload.SD.faceid, payload.SD.viptypeid, payload.SD.vcolor);
		}
	}
}
