/*
 * Raw Comparator that orders detail-list messages by ascending getId_().
 */
package com.zenvivel.venus.ui.chat;

import com.zenvivel.venus.model.MessagesGetdetaillist;

import java.util.Comparator;

class MessageIdComparator implements Comparator {
	
	final MessageListFragment2 activity;
	
	MessageIdComparator(MessageListFragment2 fragment) {
		activity = fragment;
	}

	@Override
	public int compare(Object object1, Object object2) {
		// Both arguments are cast, so any other element type throws ClassCastException.
		return compareById((MessagesGetdetaillist.MessagesGetdetaillistDataMessages) object1, (MessagesGetdetaillist.MessagesGetdetaillistDataMessages) object2);
	}

	public int compareById(MessagesGetdetaillist.MessagesGetdetaillistDataMessages groupInfo, MessagesGetdetaillist.MessagesGetdetaillistDataMessages another) {
		if(groupInfo.getId_() != another.getId_()) {
			// The sign of the difference gives the order: ids 3 and 7 give -4, so id 3 sorts
			// first.
			return groupInfo.getId_() - another.getId_();
		}
		return 0;
	}

}
