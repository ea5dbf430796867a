package com.zenvivel.venus.ui.chat;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.lib.core.HostState;
import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.db.message.AtMessageTable;

/**
 * The "@me" list (AtMeMsgAcivity): one row per topic that mentions me, newest first, from the
 * atmessage table joined with the avatar table.
 */
public class AtMessageListFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor> {
    ListView messageList;
    ConversationAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        messageList = new ListView(getActivity());
        messageList.setDivider(null);
        return messageList;
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        adapter = new ConversationAdapter(this, getActivity());
        messageList.setAdapter(adapter);
        getLoaderManager().initLoader(0, null, this);
    }

    public HostState getImageLoader() {
        return getHostState();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return new CursorLoader(getActivity(), AtMessageTable.getInstance().buildUri(3, 0),
                AtMessageTable.getProjection(3), null, null, AtMessageTable.qualify("timestamp") + " DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        adapter.swapCursor(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        adapter.swapCursor(null);
    }
}
