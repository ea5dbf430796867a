/*
 * Screen for choosing channels to follow. It fetches the channels with an fm/upushlist request
 * that UpushListCallback handles. The user toggles channels into selectedIds through the add
 * buttons that ChannelAdapter wires to this fragment. The chosen ids are then posted as fm/follow,
 * and FollowCallback finishes the activity on success. A single onClick serves the submit button,
 * the back button and every row's add button, told apart by view id.
 */
package com.zenvivel.venus.ui.gankv3;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.model.FmFollow;
import com.zenvivel.venus.model.FmFollow;
import com.zenvivel.venus.model.FmUpushlist;
import com.zenvivel.venus.model.FmUpushlist;
import com.zenvivel.venus.model.FmUpushlist;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

import java.util.ArrayList;

public class ChannelChooseFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Ids of the chosen channels as strings, in the order they were tapped. ChannelAdapter reads
     * this list to draw each row's state.
     */
    ArrayList<String> selectedIds = new ArrayList<String>();
    BaseListAdapter<FmUpushlist.FmUpushlistDataFms> adapter;
    TextView submitButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater
                .inflate(R.layout.follow_more_channel, container, false);
        return rootView;
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        // The submit and back buttons are looked up in the activity's view hierarchy, not in
        // rootView.
        submitButton = (TextView) getActivity().findViewById(
                R.id.user_login_push_comeplete);
        submitButton.setOnClickListener(this);
        getActivity().findViewById(R.id.back).setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.back).setOnClickListener(this);
        listView.setDivider(null);
        listView.setSelector(new ColorDrawable(0));
        adapter = new ChannelAdapter(this, getActivity());
        listView.setAdapter(adapter);
        loadChannels(true);
    }

    private void loadChannels(boolean first) {
        ApiAsyncTask<FmUpushlist> request = new UpushListCallback(
                ChannelChooseFragment.this, this);
        FmUpushlist.Input input = new FmUpushlist.Input();
        request.send("fm/upushlist", input);
    }

    private void submitFollows() {

        // An empty selection only shows a toast asking for at least one channel, and no request is
        // sent.
        if (selectedIds.size() == 0) {
            CommonUtils.showToast(getActivity(), "请至少选择一个频道");
        } else {
            String fmIds = "";
            // A single id is sent as is. Several ids are joined with commas: ["3","7"] builds
            // "3,7,", and cutting at the last comma leaves "3,7".
            if (selectedIds.size() == 1) {
                fmIds = selectedIds.get(0);
            } else {
                for (int i = 0; i < selectedIds.size(); i++) {
                    fmIds += selectedIds.get(i) + ",";
                }
                fmIds = fmIds.substring(0, fmIds.lastIndexOf(","));
            }
            ApiAsyncTask<FmFollow> request = new FollowCallback(this, this);
            // Submit stays disabled while the request runs, so repeated taps send no second follow
            // request. FollowCallback enables it again on error.
            submitButton.setEnabled(false);
            FmFollow.Input input = new FmFollow.Input();
            input.setFollow(1);
            input.setFmids(fmIds);
            request.send("fm/follow", input);
        }
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.user_login_push_comeplete) {
            submitFollows();
        } else if (v.getId() == R.id.back) {
            getActivity().finish();
        } else {
            // Any other view is treated as a row's add button. Its tag holds the channel id and
            // its content description holds the "T"/"F" marker that ChannelAdapter set.
            String taginfo = v.getTag().toString();
            if (v.getContentDescription().toString().equals("F")) {
                ((ImageView) v).setImageResource(R.drawable.com_icon_addgray);
                selectedIds.add(taginfo);
                v.setContentDescription("T");
            } else {
                ((ImageView) v).setImageResource(R.drawable.com_icon_addred);
                // remove(Object) drops the first string equal to the tag.
                selectedIds.remove(taginfo);
                v.setContentDescription("F");
            }
            // The submit text uses color g4 when at least one channel is selected and g1 when none
            // is.
            submitButton.setTextColor(selectedIds.size() > 0 ? getResources().getColor(
                    R.color.g4) : getResources().getColor(R.color.g1));
        }
    }
}
