/*
 * Shows a user's listen-power page: a header with level, experience, counts and an animated
 * progress bar, then a ranked list of people they listened to, paged from
 * usercenter/getlistenpower. initContent reads the account and avatar and builds the header, and
 * onLoadData sends the request. ListenPowerCallback fills the header and adapter, while
 * ImageAnimThread and handler2 animate smallImage's width. The view fields are package-visible so
 * these helpers can write to them.
 */
package com.zenvivel.venus.ui.argue;

import com.zenvivel.venus.AppConfig;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.model.UsercenterGetlistenpower;
import com.zenvivel.venus.model.UsercenterGetlistenpower.UsercenterGetlistenpowerDataDetails;
import com.zenvivel.venus.ui.gankv2.BaseCommentListFragment;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.widget.HDPortrait;

@SuppressLint("ResourceAsColor")
public class ListenPowerFragment extends
        BaseCommentListFragment<UsercenterGetlistenpowerDataDetails> {

    /**
     * Stays 0 without an extra_bundle, and falls back to AppConfig.currentAccountId when the
     * bundle lacks accountid.
     */
    private int accountId;

    private ImageView iconImage;

    /**
     * Read from the arguments; ListenPowerCallback loads it into both avatarView and blurImage.
     */
    String avatarUrl;

    TextView levelText;

    TextView experienceText;

    TextView yesterdayText;

    TextView personCountText;

    TextView rankingText;

    TextView listenPowerText;

    TextView voiceLengthUnitText;

    TextView personsText;

    HDPortrait avatarView;

    ImageView blurImage;

    ImageView bigImage;

    ImageView smallImage;

    /**
     * Fraction of bigImage's width that smallImage grows to; ListenPowerCallback sets it before
     * starting ImageAnimThread.
     */
    double upgradeProgress;

    /**
     * A no-argument Handler binds to the looper of the thread that constructs the fragment;
     * ImageAnimThread posts resize messages here.
     */
    public Handler handler2 = new ImageResizeHandler(this);

    private TextView listenTypeText;

    private TextView twoTypeText;

    private TextView classText;

    public ListenPowerFragment() {
    }

    /**
     * Arguments are read before the header is built, because its labels depend on whether
     * accountId is the current user. The header is added here, before ListenPowerCallback attaches
     * the adapter, which older ListView versions require.
     */
    @Override
    protected void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        Bundle b = getArguments();
        if (b != null) {
            Bundle extra = b.getBundle("extra_bundle");
            if (extra != null) {
                accountId = extra.getInt("accountid", AppConfig.currentAccountId);
                avatarUrl = extra.getString("avatar");
            }
        }

        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.userlistenpower2, null);
        yesterdayText = (TextView) view.findViewById(R.id.listen_yesterday);
        avatarView = (HDPortrait) view.findViewById(R.id.user_avatar);
        rankingText = (TextView) view.findViewById(R.id.uc_listen_ranking);
        personsText = (TextView) view.findViewById(R.id.persons_txt);
        levelText = (TextView) view.findViewById(R.id.listenpower_level);
        classText = (TextView) view.findViewById(R.id.listen_class);
        listenTypeText = (TextView) view.findViewById(R.id.listen_type);
        experienceText = (TextView) view.findViewById(R.id.experienceTxt);
        personCountText = (TextView) view.findViewById(R.id.personcount);
        listenPowerText = (TextView) view.findViewById(R.id.listenpower);
        blurImage = (ImageView) view.findViewById(R.id.image_mohu);
        bigImage = (ImageView) view.findViewById(R.id.bigImg);
        smallImage = (ImageView) view.findViewById(R.id.sImg);
        iconImage = (ImageView) view.findViewById(R.id.img_icon);
        iconImage.setImageResource(R.drawable.common_listen2x);
        voiceLengthUnitText = (TextView) view.findViewById(R.id.voicelengthunit);
        twoTypeText = (TextView) view.findViewById(R.id.two_type);

        // Wording switches between first person and "TA" depending on whether the shown account is
        // the current user.
        if (accountId == AppConfig.currentAccountId) {
            listenTypeText.setText("我听过的人");
            twoTypeText.setText("我听过");

        } else {
            listenTypeText.setText("TA听过的人");
            twoTypeText.setText("TA听过");
        }
        classText.setText("倾听力等级");

        getListView().addHeaderView(view);
    }

    /**
     * Recycles rows through ListenPowerViewHolder. The rank is position plus one, and ranks 1 to 3
     * each get their own background and rank colors. All other ranks share one set, applied on
     * every bind because views are reused.
     */
    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent,
            UsercenterGetlistenpowerDataDetails item) {
        ListenPowerViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.impactpower_list2, null, false);
            viewHolder = new ListenPowerViewHolder(this);

            viewHolder.layout = (RelativeLayout) convertView
                    .findViewById(R.id.layout);
            viewHolder.avatar = (HDPortrait) convertView
                    .findViewById(R.id.qtlImg);
            viewHolder.nameText = (TextView) convertView
                    .findViewById(R.id.qtlnum1);
            viewHolder.listenCountText = (TextView) convertView
                    .findViewById(R.id.qtlnum2);
            viewHolder.unitText = (TextView) convertView
                    .findViewById(R.id.voice_lengthunit);
            viewHolder.rankText = (TextView) convertView
                    .findViewById(R.id.ranking_impact);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ListenPowerViewHolder) convertView.getTag();
        }

        int rank = position + 1;
        viewHolder.rankText.setText("No." + rank+"");
        if (rank == 1) {
            viewHolder.layout.setBackgroundResource(R.color.listen1_bg);
            viewHolder.rankText.setTextColor(getResources()
                    .getColor(R.color.listen1_rank_bg));
        } else if (rank == 2) {
            viewHolder.layout.setBackgroundResource(R.color.listen2_bg);
            viewHolder.rankText.setTextColor(getResources()
                    .getColor(R.color.listen2_rank_bg));
        } else if (rank == 3) {
            viewHolder.layout.setBackgroundResource(R.color.listen3_bg);
            viewHolder.rankText.setTextColor(getResources()
                    .getColor(R.color.listen3_rank_bg));
        } else {
            viewHolder.layout.setBackgroundResource(R.color.listen_other_bg);
            viewHolder.rankText.setTextColor(getResources()
                    .getColor(R.color.listen_other_rank_bg));
        }
        viewHolder.avatar.loadImage(item.getAccountid(), item.avatar,
                getHostState());
        viewHolder.nameText.setText(item.getNickname());

        // The unit follows the same digit-count rule as toDisplayLength: 12345 has five digits and
        // shows minutes, while 9999 stays in seconds.
        if(String.valueOf(item.getListenlength()).length() > 4){
            viewHolder.unitText.setText("分钟");
        } else {
            viewHolder.unitText.setText("秒");
        }

        int listenlength = toDisplayLength(item.getListenlength());
        viewHolder.listenCountText.setText(String.valueOf(listenlength));

        return convertView;
    }

    // Lengths with more than four digits are shown in minutes instead of seconds
    public int toDisplayLength(int length) {
        // Digits decide, so 12345 seconds becomes 205 minutes, with the remainder dropped. A minus
        // sign also counts: -1234 has five characters and becomes -20.
        if (String.valueOf(length).length() > 4) {
            return length / 60;
        }
        return length;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
    }

    /**
     * A refresh (loadMore true) asks for startpage -1, and otherwise the page after itemsAdapter's
     * current one. ListenPowerCallback treats a reply page of 1 or less as a fresh load.
     */
    @Override
    protected void onLoadData(boolean loadMore, int maxidLimit,
            int sinceidLimit, int loadType) {
        ApiAsyncTask<UsercenterGetlistenpower> task = new ListenPowerCallback(this, this);
        UsercenterGetlistenpower.Input input = new UsercenterGetlistenpower.Input();
        input.setAccountid(accountId);
        int startpage = -1;

        if (!loadMore) {
            startpage = itemsAdapter.getCurrentPage() + 1;
        }

        input.setStartpage(startpage);
        task.send("usercenter/getlistenpower", input);
    }

}
