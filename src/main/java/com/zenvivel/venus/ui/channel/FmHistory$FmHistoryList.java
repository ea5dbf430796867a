/*
 * Holds a capped, most-recent-first list of channel items and the account they belong to, with
 * Jackson-mapped accessors for saving as JSON.
 */
package com.zenvivel.venus.ui.channel;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.zenvivel.venus.model.Common;

import java.util.ArrayList;

public class FmHistory$FmHistoryList {

	
	public ArrayList<Common.FmItem> list = new ArrayList<Common.FmItem>();
	public int accountId = 0;

	@JsonProperty("list")
	public ArrayList<Common.FmItem> getList() {
		return list;
	}

	@JsonProperty("list")
	public void setList(ArrayList<Common.FmItem> list) {
		this.list = list;
	}

	@JsonProperty("accountId")
	public int getAccountId() {
		return accountId;
	}

	@JsonProperty("accountId")
	public void setAccountId(int accountId) {
		this.accountId = accountId;
	}

	public void add(Common.FmItem item) {
		// An existing entry with the same id is removed first, so re-adding an item moves it to
		// the front instead of duplicating it.
		for(int i =0; i < list.size(); i++){
			if(list.get(i).getId_() == item.getId_()) {
				list.remove(i--);
				break;
			}
		}
		list.add(0,item);
		// Keeps at most 50 entries by dropping from the end; adding to a full list of 50 drops the
		// oldest entry.
		while (list.size() > 50){
			list.remove(list.size()-1);
		}
	}
	
	public void remove(Common.FmItem item) {
		// Removal uses List.remove(Object), so it depends on FmItem equality rather than on the
		// id.
		list.remove(item);
	}
	
	public void remove(int index) {
		if (index < 0 || index >= list.size())
			return;
		list.remove(index);
	}

	public void clear(){
		list.clear();
	}
	
}
