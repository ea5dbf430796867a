/*
 * Shows a channel's people as a list: a header holding the master and any deputies, followed by
 * the other members laid out five to a row. initContent reads the channel id from the host
 * activity's intent, then starts two independent requests. MasterInfoCallback stores masterData
 * and calls ensureList to build the header. MembersCallback stores membersData and fills
 * itemsAdapter with each page. setListShownInternal overrides the base hook so that it also
 * reloads members, and fmId, masterData and membersData are the state shared with those callbacks.
 */
package com.zenvivel.venus.ui.channelv2;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.model.FmUgetmaster;
import com.zenvivel.venus.model.FmUgetmaster;
import com.zenvivel.venus.model.FmUgetmaster;
import com.zenvivel.venus.model.FmUgetmaster;
import com.zenvivel.venus.model.FmUgetmembers;
import com.zenvivel.venus.model.FmUgetmembers;
import com.zenvivel.venus.model.FmUgetmembers;
import com.zenvivel.venus.model.FmUgetmembers;
import com.zenvivel.venus.ui.gankv2.GankBaseListFragment;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

public class ChannelMemberFragment extends GankBaseListFragment<FmUgetmembers.FmUgetmembersDataMembers> {

    /**
     * Intent key under which the host activity passes the channel id. When the key is absent, -1
     * is used.
     */
    public static String EXTRA_FM_ID = "channel_member_fm_id";
    /**
     * Stays -1 until initContent reads the intent. Both loadMaster and loadMembers send it as
     * fmid.
     */
    private int fmId = -1;
    /**
     * Replaced on a refresh and appended to on later pages by MembersCallback, which also copies
     * lastpage and page into it.
     */
    FmUgetmembers.FmUgetmembersData membersData;
    /**
     * Set by MasterInfoCallback just before it calls ensureList. ensureList dereferences it, so
     * the header can be built only after a master response arrives.
     */
    FmUgetmaster.FmUgetmasterData masterData;


    @SuppressLint("InflateParams")
    @Override
    protected void initContent(Bundle $savedInstanceState) {
        super.initContent($savedInstanceState);
        // Must run before loadMaster and loadMembers, because both copy fmId into their request
        // input.
        fmId = getActivity().getIntent().getIntExtra(EXTRA_FM_ID, -1);
        // Asynchronous, so the header is added whenever the master response returns, which may be
        // after member rows are already shown.
        loadMaster();
        getListView().setOnRefreshListener(bottomListener);
        // 20 px gaps drawn in white separate the grid rows, and a ColorDrawable with colour 0
        // (fully transparent) hides the press highlight.
        getListView().setDividerHeight(20);
        getListView().setDivider(new ColorDrawable(Color.WHITE));
        getListView().setSelector(new ColorDrawable(0));

        // Created before loadMembers because MembersCallback writes its indexes and items, and
        // later pages read getHighlightIndex from it.
        itemsAdapter = new MemberPageAdapter(this, getActivity());
        // Hidden until MembersCallback calls setListShown(true), which it does on both success and
        // error.
        setListShown(false);
        loadMembers(true, true);

    }

    public void loadMaster() {
        // The callback holds this fragment so that it can write masterData and trigger the header
        // build.
        ApiAsyncTask<FmUgetmaster> callback = new MasterInfoCallback(this, getActivity());
        FmUgetmaster.Input param = new FmUgetmaster.Input();
        param.setFmid(fmId);
        callback.send("fm/ugetmaster", param);

    }

    // Builds the list header: master, deputy masters and the title of the other members
    @SuppressLint("InflateParams")
    final void ensureList() {
        // Everything in the header goes into one vertical layout, which is added with a single
        // addHeaderView call.
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);

        TextView caster = new TextView(getActivity());
        caster.setText("抬长");
        caster.setGravity(Gravity.CENTER_VERTICAL);
        caster.setBackgroundColor(Color.WHITE);
        caster.setTextColor(getResources().getColor(R.color.g4));
        caster.setTextSize(15.0f);
        caster.setPadding(CommonUtils.dpToPx(12.0F, getActivity()), 0, 0, 0);
        // One LayoutParams instance (full width, 48 dp high, 40 dp top margin) is shared by all
        // three section titles, so editing it changes every title.
        LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                CommonUtils.dpToPx(48.0F, getActivity()));
        titleParams.topMargin = CommonUtils.dpToPx(40.0F, getActivity());
        caster.setLayoutParams(titleParams);
        layout.addView(caster);

        // master
        LayoutParams itemParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                CommonUtils.dpToPx(75.0F, getActivity()));
        // Inflated with a null parent, so the layout's own root params are dropped and itemParams
        // is applied explicitly below.
        View channelMasterRank = LayoutInflater.from(getActivity()).inflate(R.layout.channel_gift_rank_item, null);
        RankItemHolder holder = new RankItemHolder(this, channelMasterRank);
        holder.avatar.loadImage(masterData.accountid, masterData.avatar, getImageCache());
        holder.name.setText(masterData.nickname);
        // The fans count and the listen total are shown with fixed text suffixes appended to the
        // numbers.
        holder.gold.setText(masterData.fans + "粉丝");
        holder.point.setText(masterData.ltotal + "人听过TA");

        channelMasterRank.setLayoutParams(itemParams);
        layout.addView(channelMasterRank);

        // The deputy title and rows are added only when the list has entries; the list itself must
        // be non-null.
        if (masterData.list.size() > 0) {
            TextView hoster = new TextView(getActivity());
            hoster.setText("副抬长");
            hoster.setTextColor(getResources().getColor(R.color.g4));
            hoster.setTextSize(15.0f);
            hoster.setBackgroundColor(Color.WHITE);
            hoster.setGravity(Gravity.CENTER_VERTICAL);
            hoster.setPadding(CommonUtils.dpToPx(12.0F, getActivity()), 0, 0, 0);
            hoster.setLayoutParams(titleParams);
            layout.addView(hoster);

            for (FmUgetmaster.FmUgetmasterDataList model : masterData.list) {
                View v = LayoutInflater.from(getActivity()).inflate(R.layout.channel_gift_rank_item, null);
                RankItemHolder h = new RankItemHolder(this, v);
                h.avatar.loadImage(model.accountid, model.avatar, getImageCache());
                h.name.setText(model.nickname);
                h.gold.setText(model.fans + "粉丝");
                h.point.setText(model.ltotal + "听过TA");
                // A deputy with role 3 gets white 12 sp badge text on a red button background in
                // its rank view; other roles leave the rank view as inflated.
                if (model.role == 3) {
                    h.rank.setTextColor(Color.WHITE);
                    h.rank.setTextSize(12.0f);
                    h.rank.setText("代理抬长");
                    h.rank.setBackgroundResource(R.drawable.com_btn_red);
                }
                // itemParams is the same instance the master row uses, and the height is reset to
                // the same 75 dp before each row takes it.
                itemParams.height = CommonUtils.dpToPx(75.0F, getActivity());
                v.setLayoutParams(itemParams);
                layout.addView(v);
            }

        }
        // This title is added whether or not there are deputies, so it always sits directly above
        // the member grid.
        TextView member = new TextView(getActivity());
        member.setText("其它成员");
        member.setGravity(Gravity.CENTER_VERTICAL);
        member.setBackgroundColor(Color.WHITE);
        member.setTextColor(getResources().getColor(R.color.g4));
        member.setTextSize(15.0f);
        member.setPadding(CommonUtils.dpToPx(12.0F, getActivity()), 0, 0, 0);
        member.setLayoutParams(titleParams);
        layout.addView(member);

        // A 1 px full-width line in the package_line colour closes off the header.
        ImageView line = new ImageView(getActivity());
        line.setImageDrawable(new ColorDrawable(getResources().getColor(
                R.color.package_line)));
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, 1);
        line.setLayoutParams(params);
        layout.addView(line);

        // Each call adds another header view, so ensureList is meant to run once per master
        // response.
        getListView().addHeaderView(layout);

    }

    @Override
    public void setListShownInternal(boolean refresh,
                                     boolean usecache) {
        super.setListShownInternal(refresh, usecache);
        loadMembers(refresh, usecache);
    }

    /**
     * When the first flag is true, start page -1 is requested and the callback replaces the list.
     * When false, the page after itemsAdapter's highlight index is requested; e.g. last returned page
     * 2 gives startpage 3. The second flag is not read here.
     */
    public void loadMembers(boolean refresh, boolean usecache) {
        // The refresh flag travels to the callback, where it decides between replacing membersData
        // and appending to it.
        ApiAsyncTask<FmUgetmembers> c = new MembersCallback(this, getActivity(),
                refresh);
        FmUgetmembers.Input input = new FmUgetmembers.Input();
        input.setFmid(fmId);
        if (refresh) {
            input.setStartpage(-1);
        } else {
            input.setStartpage(itemsAdapter.getHighlightIndex() + 1);
        }
        c.send("fm/ugetmembers", input);

    }

}
