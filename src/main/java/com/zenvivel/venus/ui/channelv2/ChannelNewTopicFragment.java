/*
 * Lists channels with new topics from the local FmNewTopicTable through a CursorLoader, sorted by
 * timestamp with the newest first. initContent puts a swipe-to-reveal touch listener, the
 * NewTopicAdapter and an item click listener on the list, then starts loader 0. Each finished load
 * shows the list and swaps the fresh cursor into the adapter. The slide callbacks change a row's
 * arrow icon as the row opens or closes, and the adapter's per-row delete buttons use
 * slideTouchListener to close the open row.
 */
package com.zenvivel.venus.ui.channelv2;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.ImageView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.db.message.FmNewTopicTable;
import com.zenvivel.venus.ui.chat.SlideTouchListener;
import com.zenvivel.venus.widget.HDListFragment;

public class ChannelNewTopicFragment extends HDListFragment implements LoaderManager.LoaderCallbacks<Cursor>, com.zenvivel.venus.ui.chat.SlideListener {

    /**
     * This listener is shared with ConfirmDeleteClickListener, which resets the open row after a
     * delete.
     */
    SlideTouchListener slideTouchListener;

    NewTopicAdapter topicAdapter;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);

        slideTouchListener = new SlideTouchListener(getActivity(), getListView());
        slideTouchListener.setSlideListener(this);
        getListView().setOnTouchListener(slideTouchListener);

        getListView().setDivider(null);

        topicAdapter = new NewTopicAdapter(this, getActivity());
        getListView().setAdapter(topicAdapter);

        // initLoader runs after the adapter is created because onLoadFinished writes into
        // topicAdapter.
        getLoaderManager().initLoader(0, null, this);

        // 点击事件
        getListView().setOnItemClickListener(new NewTopicItemClickListener(this));

        getListView().setBackgroundResource(R.color.color_white);
    }

    /**
     * 加载游标的回调
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return new CursorLoader(getActivity(), FmNewTopicTable.getInstance().buildUri(3, 0), FmNewTopicTable.getProjection(3),
                null, null, "fmnewtopic.timestamp DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        setListShown(true);
        topicAdapter.swapCursor(cursor);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Swapping in null when the loader resets stops the adapter from holding the old cursor.
        topicAdapter.swapCursor(null);
    }

    @Override
    public void onItemSwiped(int position) {
    }

    @Override
    public void onSlideStateChanged(View view, boolean opend) {
        // A row without the slide icon is left unchanged.
        ImageView slide = (ImageView) view.findViewById(R.id.chat_board_slide);
        if (slide != null) {
            slide.setImageResource(opend ? R.drawable.slide2 : R.drawable.slide3);
        }
    }

}
