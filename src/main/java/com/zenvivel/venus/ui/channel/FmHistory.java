/*
 * Keeps the recent channel history for the signed-in account in a JSON file under the app storage
 * root, through one lazily created shared instance. The constructor loads the file, clears it if
 * it belonged to another account, and stamps the current account id. Each addItem updates the
 * in-memory list and then rewrites the whole file.
 */
package com.zenvivel.venus.ui.channel;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zenvivel.venus.AppConfig;
import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.model.Common;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

public class FmHistory {

	private static FmHistory instance;
	
	public static FmHistory getInstance() {
		if(instance == null) {
			instance = new FmHistory();
		}
		return instance;
	}
	
	/**
	 * Evaluated when the instance is first built, so the storage root is read once.
	 */
	private String filePath = AppConfig.getStorageRoot(VenusApplication.getInstance())+"fm_list_history.dat";
	private FmHistory$FmHistoryList history;
	 
	private FmHistory() {
		int accountid = VenusApplication.getInstance().getAccount().accountId;
		history = loadHistory();
		if(history == null) {
			history = new FmHistory$FmHistoryList();
		} else {
			// A history saved for another account is emptied rather than shown to the current one.
			if(history.getAccountId() != accountid) {
				history.clear();
			}
		}
		history.setAccountId(accountid);
	}
	
	private FmHistory$FmHistoryList loadHistory(){
		ObjectMapper mapper = new ObjectMapper();
		String json = "";
		File file = new File(filePath);
		if(!file.exists()) {
			return null;
		}
		try {
			BufferedReader br = new BufferedReader(new FileReader(file));
			String temp = null;
			// Lines are joined without separators, which JSON parsing accepts because line breaks
			// there are only whitespace.
			while((temp = br.readLine()) != null) {
				json += temp;
			}
			if(br!=null) {
				br.close();
			}
			
			// An empty file gives null, which the constructor turns into a fresh list; read or
			// parse errors also give null after the trace is printed.
			if(json.length()==0){
				return null;
			}
			JsonNode node = mapper.readTree(json);
			FmHistory$FmHistoryList list = mapper.readValue(
					node.traverse(), FmHistory$FmHistoryList.class);
			return list;
			
		} catch (JsonProcessingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	private void saveHistory(){
		ObjectMapper mapper = new ObjectMapper();
		try{
			FileOutputStream fos = new FileOutputStream(new File(filePath));
			// Overwrites the file with the full list each time; on failure the trace is printed
			// and the in-memory history is kept.
			fos.write(mapper.writeValueAsString(history).getBytes());
			if(fos != null) {
				fos.close();
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void addItem(Common.FmItem item) {
		history.add(item);
		saveHistory();
	}
	
}
