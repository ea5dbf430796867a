/*
 * List fragment for one chat thread. A CursorLoader feeds the thread's chat rows into
 * MessageListAdapter, while messages holds the same rows parsed from JSON so other classes can
 * read fields such as smt by position. Long clicks open delete or resend popups, whose listeners
 * reach back into the adapter, dialog and messages fields. onActivityCreated wires up the list,
 * starts the loader and schedules VisitReportRunnable, which calls reportVisit after five seconds.
 */
package com.zenvivel.venus.ui.chat;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.PopupConfig;
import com.zenvivel.venus.db.message.ChatMessageTable;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.FeedsFollow;
import com.zenvivel.venus.model.FeedsFollow;
import com.zenvivel.venus.model.MessagesGetdetaillist;
import com.zenvivel.venus.model.StatisticsReportvisit;
import com.zenvivel.venus.model.StatisticsReportvisit;
import com.zenvivel.venus.model.manual.Packet;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.utli.PrefsUtil;
import com.zenvivel.venus.widget.HDListFragment;

import java.util.ArrayList;
import java.util.Comparator;

public class MessageListFragment2 extends HDListFragment implements LoaderManager.LoaderCallbacks<Cursor>, View.OnClickListener, View.OnLongClickListener {
	
	/**
	 * Parsed counterpart of the cursor rows, index for index. LoadMessagesThread fills it,
	 * onLoadFinished extends it, and reportVisit, DeleteMessageClickListener and
	 * VisitReportRunnable read or trim it.
	 */
	ArrayList<Common.MessageMbody> messages = new ArrayList<Common.MessageMbody>();
    MessageListAdapter messageAdapter;

    /**
     * Set from the fragment arguments in onActivityCreated. sendAttention sends nothing while it
     * is 0 or less.
     */
    private int accountId;
    private String threadId;
    
    public SharedPreferences prefs;
    
    /**
     * Handed to NewMessagesCallback.load in onActivityCreated.
     */
    Comparator<MessagesGetdetaillist.MessagesGetdetaillistDataMessages> messageComparator = new MessageIdComparator(this);
    
    public ArrayList<Common.MessageMbody> getMessages(){
    	return messages;
    }
    
    public MessageListAdapter ensureList(){
		return messageAdapter;
	}

    public void scrollToBottom() {
        if (messageAdapter != null) {
            // With no cursor loaded yet there is nothing to scroll to.
            if (messageAdapter.getCursor() == null) {
                return;
            }

            // The header view occupies list position 0, so list position getCount() is the last
            // message row.
            getListView().setSelection(messageAdapter.getCount());
        }
    }
    
    private void showDeleteDialog(int subType, int position) {
		PopupConfig config = new PopupConfig();
		config.setNegativeText("确认删除？");
		config.setPositiveListener(new DeleteMessageClickListener(this, position));
		if(activity != null){
			dialog = activity.showPopup(config);
		}
		
		// Shows the popup only if one exists and is not already visible.
		if (dialog != null && dialog.isShowing() == false) {
			dialog.show();
		}
    }
    
    /**
     * The last popup built; both click listeners cancel it before they act.
     */
    protected Dialog dialog;
    void showResendDialog(int position) {
		PopupConfig config = new PopupConfig();
		config.setPositiveText(getString(R.string.dialog_title));
		config.setNegativeText("确认重新发送吗？");
		config.setPositiveListener(new ResendMessageClickListener(this, position));
		if(activity != null){
			dialog = activity.showPopup(config);
		}
		
		if (dialog != null && dialog.isShowing() == false) {
			dialog.show();
		}
    }
    
    void sendAttention(int messageId, String messageText) {
    	// A follow request is sent only for a positive account id. The message id and text go to
    	// the callback for the later table update.
    	if(accountId > 0){
			ApiAsyncTask<FeedsFollow> callback = new AttentionCallback(this, this, messageId, messageText);
		    FeedsFollow.Input params = new FeedsFollow.Input();
		    params.setTargetid(accountId);
		    params.setType(1);
		    ApiAsyncTask.setFromSource(8);
		    callback.send("feeds/follow", params);
    	}
	}
    
	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
		// getArguments() must not be null here, or this line throws.
		accountId = args.getInt("accountid");
		threadId = args.getString("thread");
		
        messageAdapter = new MessageListAdapter(this, getActivity());
        
        // An empty header view shifts list positions one above adapter positions.
        headerView = new LinearLayout(getActivity());
        getListView().addHeaderView(headerView);
        
        getListView().setBackgroundResource(R.drawable.com_box_white);
        getListView().setSelector(new ColorDrawable(Color.TRANSPARENT)); 
        getListView().setDivider(null);
        
        // The adapter also receives the list's scroll events.
        getListView().setOnScrollListener(messageAdapter);
        getListView().setAdapter(messageAdapter);
        getListView().setDividerHeight(CommonUtils.dpToPx(8, getActivity()));
        
        
        getListView().setOnTouchListener(new ChatTouchListener(this));
        
        setHasOptionsMenu(true);
        
        // Uses loader id 0; rows arrive in onLoadFinished and are released in onLoaderReset.
        getLoaderManager().initLoader(0, null, this);
        // New messages of this and other threads are stored in id order; the loader shows them.
        NewMessagesCallback.load(getActivity(), messageComparator);
        
        this.prefs = PrefsUtil.getPrefs(getActivity(), "current_user");
        // The Handler posts to this thread's looper. After 5000 ms, VisitReportRunnable checks
        // that the two lists match before it reports.
        new Handler().postDelayed(new VisitReportRunnable(this), 5000);
	}
    
    boolean hasNewMessages;
    
    /**
     * Keeps the smt of the last message whose row account differs from channelInfo.accountId,
     * scanning every index. For example, with row accounts 5, 9, 5 and channelInfo.accountId 5,
     * smt comes from index 1. A result of -1 means no such message and no report.
     */
    public void reportVisit() {
    	int smt = -1;
		for (int i = 0; i < messages.size(); i++) {
			// Assumes adapter position i matches messages index i.
			Cursor cursor = (Cursor) ensureList().getItem(i);
			int accountid = cursor.getInt(cursor
					.getColumnIndexOrThrow("accountid"));
			if (channelInfo.accountId == accountid)
				continue;
			smt = messages.get(i).smt;
		}
		if (smt != -1) {
			ApiAsyncTask<StatisticsReportvisit> callback = new VisitReportCallback(this, getActivity());
			Packet.ReportvisitMessage message = new Packet.ReportvisitMessage();
			message.setThread(threadId);
			message.setSmt(smt);
			StatisticsReportvisit.Input params = new StatisticsReportvisit.Input();
			params.setType(17);
			// The ReportvisitMessage is sent as a JSON string in the data field.
			params.setData(CommonUtils.toJson(message));
			callback.send("statistics/reportvisit", params);
		}
    }
    
    
    // Callbacks assert with this that they run on the UI thread.
    final void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("MessageListFragment2 must be updated from the main thread.");
        }
    }

    /** Opens the user centre of the account named by a message's e.pn.p (its account id). */
    void openUserProfile(String userName) {
        try {
            // The name is trimmed before parsing; text that is not a number is only logged.
            CommonUtils.openUserCenter(getActivity(), Integer.parseInt(userName.trim()));
        } catch (NumberFormatException e) {
            CommonUtils.log("no account id: " + userName);
        }
    }

    /**
     * The cast is unchecked, so the fragment must be hosted by ChatActivity.
     */
    final ChatActivity getChatActivity() {
		return (ChatActivity) getActivity();
	}
    
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
    	// Any item tap closes the chat tool panel.
    	if(getActivity() != null){
    		((ChatActivity) getActivity()).closeChatTool();
    	}
    }
    
	private LinearLayout headerView;

	@Override
	public boolean onLongClick(View v) {
		// Views carry their adapter position as an Integer tag; untagged views are ignored. The
		// listen button opens the resend popup but returns false, so the long click is not
		// consumed. Every other tagged view opens the delete popup and consumes it.
		Object tag = v.getTag();
		if (tag != null && tag instanceof Integer) {
			int position = (Integer) tag;
	    	switch (v.getId()) {
	    	case R.id.friend_message_listen:
	    		showResendDialog(position);
	            break;
	        default:
	        	showDeleteDialog(0, position);
	        	return true;
	    	}
		}
		return false;
	}

    @Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// Loads the current thread's rows whose subtype is 607 or 1, oldest first, via URI code
		// 102 and ChatMessageTable's projection.
		return new CursorLoader(
				getActivity(),
				ChatMessageTable.getInstance().buildUri(102, 0),
				ChatMessageTable.getProjection(),
				"chatmessage.thread=? AND chatmessage.subtype IN (?,?) ",
				new String[] {
						getChatActivity().thread,
						String.valueOf(607),
						String.valueOf(1),
				}, "chatmessage._timestamp ASC");
	}

	@Override
	public void onLoadFinished(android.support.v4.content.Loader<Cursor> loader, Cursor cursor) {
		// Any size difference between the parsed list and the cursor counts as new data and jumps
		// to the end.
		hasNewMessages = (messages.size() != cursor.getCount());
		setListShown(true);
    	messageAdapter.swapCursor(cursor);
    	if(hasNewMessages){
    		getListView().setSelection(cursor.getCount());
    	}
    	
		// Runs only after LoadMessagesThread has filled messages.
		if(messages.size() > 0 && ChatActivity.initialLoad){
		
			// When the sizes are equal, this starts at the last row to refresh the last entry;
			// otherwise it starts at the first row not yet parsed. For example, with 10 parsed and
			// 12 rows, rows 10 and 11 are appended. With 12 and 12, index 11 is removed and
			// re-parsed from row 11.
			cursor.moveToPosition(messages.size() == cursor.getCount() ? messages.size() - 1 : messages.size());
			
			while(!cursor.isAfterLast()){
				// This is true only on the first pass of the equal-size case, so only one entry is
				// replaced.
				if(messages.size() == cursor.getCount()){
					messages.remove(messages.size() - 1);
				}
				Common.MessageMbody messageMbody = CommonUtils.fromJson(cursor.getString(cursor.getColumnIndexOrThrow("message")), Common.MessageMbody.class);
				messages.add(messageMbody);
				cursor.moveToNext();
			}
			
		}
    	
	}

	@Override
	public void onLoaderReset(android.support.v4.content.Loader<Cursor> loader) {
		// Drops the cursor so the adapter stops using it.
		messageAdapter.swapCursor(null);
	}

	@Override
	public void onClick(View v) {
		Object tag = v.getTag();
		if (tag != null && tag instanceof Integer) {
			int position = (Integer) tag;
	    	switch (v.getId()) {
	    	case R.id.friend_message_listen:
	    		showResendDialog(position);
	            break;
	        default:
	            break;
	    	}
		}
	}

}
