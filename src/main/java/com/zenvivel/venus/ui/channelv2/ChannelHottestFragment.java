/*
 * Shows a paged popularity ranking of channels. initContent wires the list to HottestAdapter, a
 * load-more listener, a refresh listener and an item click listener, then requests the first page.
 * loadHottest sends an fm/upoprank request and leaves the reply to HottestLoadCallback. onClick
 * serves two views: an item icon, which opens the hottest_dialog layout in a dialog, and that
 * dialog's OK button, which closes it.
 */
package com.zenvivel.venus.ui.channelv2;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.model.FmUpoprank;
import com.zenvivel.venus.model.FmUpoprank.FmUpoprankDataList;
import com.zenvivel.venus.widget.PullStateListener;
import com.zenvivel.venus.widget.ScrollFinishListener;

public class ChannelHottestFragment extends BaseFragment implements View.OnClickListener {

    private Dialog dialog;

    PullStateListener loadMoreListener = new HottestLoadMoreListener(this);

    protected ScrollFinishListener refreshListener = new HottestRefreshListener(this);

    BaseListAdapter<FmUpoprankDataList> adapter = new HottestAdapter(this, activity);

    @Override
    protected void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);

        // A ColorDrawable of color 0 is fully transparent, so pressed rows get no visible
        // selector.
        listView.setSelector(new ColorDrawable(0));
        listView.setDivider(null);
        listView.setOnLoadMoreListener(loadMoreListener);
        listView.setOnRefreshListener(refreshListener);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new HottestItemClickListener(this));
        loadHottest(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.channel_hottest, null, false);
        return rootView;
    }

    /**
     * 加载人气排行
     */
    protected void loadHottest(boolean shown) {
        HottestLoadCallback callback = new HottestLoadCallback(this, this);

        FmUpoprank.Input input = new FmUpoprank.Input();
        // A refresh asks for start page -1; otherwise the request asks for the page after the
        // adapter's highlight index, e.g. highlight index 2 gives start page 3.
        input.setStartpage(shown ? -1 : adapter.getHighlightIndex() + 1);

        callback.send("fm/upoprank", input);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hottest_item_icon:
                dialog = new Dialog(activity, R.style.showdialog);
                View diaView = LayoutInflater.from(activity).inflate(R.layout.hottest_dialog, null);
                TextView ok = (TextView) diaView.findViewById(R.id.dialog_ok);
                // The OK button uses this fragment as its listener, so its click comes back here
                // through the dialog_ok case.
                ok.setOnClickListener(this);
                dialog.setContentView(diaView);
                dialog.show();
                break;
            case R.id.dialog_ok:
                // dialog is only assigned in the icon case, so this case depends on that one
                // having run first.
                if (dialog.isShowing()) {
                    dialog.cancel();
                }
                break;
        }
    }
}
