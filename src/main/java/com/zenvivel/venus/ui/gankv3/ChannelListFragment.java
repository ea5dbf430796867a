/*
 * Lets the user pick interest channels from a list loaded from "fm/upushlist" and submit them to
 * "fm/follow". initContent wires the submit button, removes list dividers and the selector,
 * creates the adapter and starts the load. ChannelLoadCallback then attaches adapter9 and fills
 * it. Selection lives in selectedIds, which ChannelAdapter2 reads and onClick changes. ensureList
 * joins the ids into one comma-separated string for the follow request, and FollowCallback4
 * re-enables the button afterwards.
 */
package com.zenvivel.venus.ui.gankv3;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.model.FmFollow;
import com.zenvivel.venus.model.FmUpushlist;
import com.zenvivel.venus.ui.gankv2.GankBaseListFragment;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

import java.util.ArrayList;

public class ChannelListFragment extends GankBaseListFragment<FmUpushlist.FmUpushlistDataFms> implements View.OnClickListener{

    TextView submitButton;
    /**
     * Ids are kept as strings in the order they were picked; remove drops the first equal entry.
     */
    ArrayList<String> selectedIds = new ArrayList<>();
    BaseListAdapter<FmUpushlist.FmUpushlistDataFms> adapter9;

    @SuppressLint("InflateParams")
    @Override
    protected void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);

        // The submit button is looked up in the activity's layout, not in the fragment's view, so
        // that layout must contain it or the next line throws.
        submitButton = (TextView) getActivity().findViewById(R.id.user_login_push_comeplete);
        submitButton.setOnClickListener(this);

        // A ColorDrawable with color 0 is fully transparent, so rows show no divider line and no
        // press highlight.
        getListView().setDivider(new ColorDrawable(0));
        getListView().setDividerHeight(0);
        getListView().setSelector(new ColorDrawable(0));

        // The adapter is not attached here; ChannelLoadCallback attaches it when the load succeeds
        // or fails.
        adapter9 = new ChannelAdapter2(this, getActivity());
        loadChannels(true, true);
    }

    private void loadChannels(boolean refresh, boolean showProgress) {
        // The refresh flag travels with the callback, which uses it to decide whether old rows are
        // cleared before new ones are added.
        ApiAsyncTask<FmUpushlist> fmCallback = new ChannelLoadCallback(this, this, refresh);
        FmUpushlist.Input input = new FmUpushlist.Input();
        fmCallback.request("fm/upushlist", input);
    }

    private void ensureList() {
        if (selectedIds.size() == 0) {
            CommonUtils.showToast(getActivity(), "选个感兴趣的频道吧");
        } else {
            // For example, ["3","7","9"] builds "3,7,9," in the loop, and the substring cut at the
            // last comma leaves "3,7,9". A single id skips the loop and is sent as it is.
            String listText = "";
            if (selectedIds.size() == 1) {
                listText = selectedIds.get(0);
            } else {
                for (int i = 0; i < selectedIds.size(); i++) {
                    listText += selectedIds.get(i) + ",";
                }
                listText = listText.substring(0, listText.lastIndexOf(","));
            }
            ApiAsyncTask<FmFollow> fmCallback = new FollowCallback4(this, this);
            // Disabled until FollowCallback4 re-enables it on success or error, so repeated taps
            // cannot send the request twice.
            submitButton.setEnabled(false);
            FmFollow.Input input = new FmFollow.Input();
            input.setFollow(1);
            input.setFmids(listText);
            fmCallback.request("fm/follow", input);
        }
    }

    @Override
    public void onClick(View view) {
        // This fragment listens both to the submit button and to every row's add button, so any
        // other view is taken to be an add button carrying an id tag.
        if (view.getId() == R.id.user_login_push_comeplete) {
            ensureList();
        } else {
            String id = view.getTag().toString();
            // the content description holds the selection state: "T" selected, "F" not selected
            boolean isReset = view.getContentDescription().toString().equals("T");
            // isReset is true when the channel was selected and is now being removed. The icon,
            // description and label flip together so they stay in step with selectedIds.
            if (isReset) {
                selectedIds.remove(id);
                ((ImageView) view).setImageResource(R.drawable.com_icon_addred);
                view.setContentDescription("F");
            } else {
                selectedIds.add(id);
                ((ImageView) view).setImageResource(R.drawable.com_icon_addgray);
                view.setContentDescription("T");
            }
            ((TextView) ((View) view.getParent()).findViewById(R.id.choose_add_word)).setText(isReset ? "加入" : "已选");
            // The submit text color switches between g4 when at least one channel is picked and g1
            // when none is.
            submitButton.setTextColor(selectedIds.size() > 0 ?
                    getResources().getColor(R.color.g4)
                    : getResources().getColor(R.color.g1));
        }
    }
}
