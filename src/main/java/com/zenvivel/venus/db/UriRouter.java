/*
 * Maps content URIs to tables. Each table's routes are registered in one UriMatcher. The code for
 * each route packs the table's position in tables above the route's own code, and matchRoute
 * unpacks it into a RouteMatch.
 */
package com.zenvivel.venus.db;

import android.content.UriMatcher;
import android.net.Uri;

import com.zenvivel.venus.db.message.AtMessageTable;
import com.zenvivel.venus.db.message.AvatarTable;
import com.zenvivel.venus.db.message.ChatMessageTable;
import com.zenvivel.venus.db.message.ConversationTable;
import com.zenvivel.venus.db.message.FmNewTopicTable;
import com.zenvivel.venus.db.message.FriendTable;
import com.zenvivel.venus.db.message.GroupInfoTable;
import com.zenvivel.venus.db.message.GroupMemberTable;
import com.zenvivel.venus.db.message.VenusTable;
import com.zenvivel.venus.ui.channelv2.table.BegTable;
import com.zenvivel.venus.ui.channelv2.table.FireworkTable;
import com.zenvivel.venus.ui.channelv2.table.GiftCostTable;
import com.zenvivel.venus.ui.channelv2.table.PresentTable;
import com.zenvivel.venus.ui.channelv2.table.TopicTable;
import com.zenvivel.venus.ui.channelv2.table.UserTable;
import com.zenvivel.venus.ui.channelv2.table.VoiceTable;

public class UriRouter {
	
	/**
	 * Order matters: a table's position here is packed into its match codes, and DBHelper creates
	 * and drops tables in this order.
	 */
	public static VenusTable[] tables = {
		AvatarTable.getInstance(),
		ConversationTable.getInstance(),
		FriendTable.getInstance(),
		ChatMessageTable.getInstance(),
		FmNewTopicTable.getInstance(),
		AtMessageTable.getInstance(),
		UserTable.getInstance(),
		BegTable.getInstance(),
		GiftCostTable.getInstance(),
		TopicTable.getInstance(),
		VoiceTable.getInstance(),
		FireworkTable.getInstance(),
		PresentTable.getInstance(),
		GroupInfoTable.getInstance(),
		GroupMemberTable.getInstance(),
		};
	
	public static UriMatcher buildMatcher() {
		UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
		int tableNum = tables.length;
		for (int i = 0; i < tableNum; i++) {
			UriRoute[] routes = tables[i].getUriMatchers();
			for (UriRoute route : routes) {
				// For example, table 3 with route code 2 gets (3 << 16) | 2 = 196610.
				int code = (i << 16) | route.code;//从第16位起存储表序号,低位存储内部的code
				matcher.addURI("com.zenvivel.venus", route.path, code);
			}
		}
		return matcher;
	}

	/**
	 * Built once at class load, after tables is set, since static initializers run in textual
	 * order.
	 */
	private static UriMatcher matcher = buildMatcher();

	public static RouteMatch matchRoute(Uri uri) {
		int regCode = matcher.match(uri);
		if (regCode != UriMatcher.NO_MATCH) {
			// Bits 16 to 23 give the table position and the low 8 bits give the route code, so
			// 196610 yields table 3 and code 2. That code becomes the RouteMatch's tableIndex.
			int index = (regCode >> 16) & 0xff;
			int code = regCode & 0xff;
			if(index >= 0 && index < tables.length) {
				return new RouteMatch(tables[index], code);
			}
		}
		return null;
	}
	
}
