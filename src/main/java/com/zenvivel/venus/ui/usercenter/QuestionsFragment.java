/*
 * Shows the trigger questions of one account, the user's own or another user's, in a pageable
 * list. loadQuestions sends questions/gettriggerlist, and QuestionsListCallback fills
 * questionsAdapter, whose rows QuestionsAdapter and bindQuestionItem draw. Tapping a row opens
 * GankActivity and records the question id and row. onStateSaved, registered with StateListenerHub
 * between onViewCreated and onDestroyView, patches that row's likes when a matching state arrives.
 * Account id, nickname and whether it is another user's page come from the extra_bundle argument,
 * read in initContent before the first load.
 */
package com.zenvivel.venus.ui.usercenter;

import com.zenvivel.venus.AppConfig;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.lib.app.HostActivity;
import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.R;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.Common$TpAvatar;
import com.zenvivel.venus.model.QuestionsGettriggerlist;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.ui.commune.StateListener;
import com.zenvivel.venus.ui.commune.StateListenerHub;
import com.zenvivel.venus.ui.gankv2.GankActivity;
import com.zenvivel.venus.ui.gankv3.GankFeedBinder;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.EmptyViewProvider;
import com.zenvivel.venus.widget.PullStateListener;
import com.zenvivel.venus.widget.UserTagType;

public class QuestionsFragment extends GankFeedBinder implements StateListener {
    EmptyViewProvider emptyViewProvider;
    private String nickname;
    /**
     * Set on the list by QuestionsListCallback only while more pages remain.
     */
    PullStateListener loadMoreListener;
    /**
     * Account whose questions are listed, sent as accountid on every request; stays 0 when no
     * extra_bundle is given.
     */
    private int accountId = 0;
    /**
     * Holds the paging state between requests: the highlight index is the last loaded page, the
     * selected index is the lastpage flag, and the since and first ids are the server's maxid and
     * sinceid.
     */
    BaseListAdapter<QuestionsGettriggerlist.QuestionsGettriggerlistDataQuestions> questionsAdapter;
    private boolean isOtherHome;

    public QuestionsFragment() {
        emptyViewProvider = new QuestionsEmptyViewProvider(this);
        loadMoreListener = new QuestionsLoadMoreListener(this);
        questionsAdapter = new QuestionsAdapter(this, activity);
    }

    /**
     * Binds everything below the title for one row; the author line shows this fragment's
     * nickname, the same on every row.
     */
    void bindQuestionItem(final QuestionsGettriggerlist.QuestionsGettriggerlistDataQuestions item,
                          int position, long id, final PhotoItemHolder holder, int from) {
        holder.commentCount.setText(String.valueOf(item.cmtcount));
        holder.time.setText(CommonUtils.formatRelativeDateString(item.created));
        holder.author.setText("by " + nickname);
        // The source line is HTML so the channel title can be coloured #fd9095.
        holder.source.setText(Html.fromHtml("来自 " + CommonUtils.wrapColorFont("#fd9095",
                item.fminfo.title)));
        holder.author.setOnClickListener(new FmClickListener(this, item));
        // A plugins value other than 0 adds the com_pk drawable to the right of the author; 0
        // clears it.
        if (item.plugins == 0) {
            CommonUtils.setRightDrawable(getActivity(), 0, holder.author);
        } else {
            CommonUtils.setRightDrawable(getActivity(), R.drawable.com_pk, holder.author);
        }
        holder.voiceBubble.setFid(item.fid1);
        holder.voiceBubble.setBubbleStyle(UserTagType.Gray, item.vlen1, -1, 3);
        holder.voiceBubble.setVoice(item.v1, true, position);
        // mark 0 hides the badge; mark 2 uses common_recommended and any other non-zero mark uses
        // common_recommended2.
        holder.recommendMark.setVisibility(item.mark == 0 ? View.GONE : View.VISIBLE);
        holder.recommendMark.setImageResource(item.mark == 2 ? R.drawable.common_recommended : R.drawable
                .common_recommended2);
        // Both branches set visibility, title padding and divider layout, so a recycled row never
        // keeps the previous item's layout. With a picture the divider sits 12dp below item_pic
        // and the image is loaded at screen width; without one it sits below item_fm.
        if (item.pic1 != null && item.pic1.length() > 0) {
            holder.picture.setVisibility(View.VISIBLE);
            holder.title.setPadding(0, 0, 0, 0);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, 1);
            params.topMargin = CommonUtils.dpToPx(12.0F, getActivity());
            params.addRule(RelativeLayout.BELOW, R.id.item_pic);
            holder.divider.setLayoutParams(params);
            new ImageLoader(this.getHostState()).load(item.pic1)
                    .setScaleType(ImageView.ScaleType.CENTER_CROP)
                    .setWidth(getResources().getDisplayMetrics().widthPixels)
                    .setPlaceholder(0).into(holder.picture);
        } else {
            holder.picture.setVisibility(View.GONE);
            holder.title.setPadding(0, 0, CommonUtils.dpToPx(12.0F, getActivity()), 0);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, 1);
            params.topMargin = CommonUtils.dpToPx(12.0F, getActivity());
            params.addRule(RelativeLayout.BELOW, R.id.item_fm);
            holder.divider.setLayoutParams(params);
        }
        holder.picture.setOnClickListener(new PicClickListener(this, item));
    }

    @Override
    public void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clears the list's refresh listener, so this list has no pull-to-refresh handler.
        getListView().setOnRefreshListener(null);
        communeManager = StateListenerHub.getInstance();
        // Registered with the hub here and removed in onDestroyView; both calls must stay paired.
        communeManager.addListener(this);
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        // The extra_bundle comes from UserCenterTabAdapter.getItem, which wraps the tab's own args
        // under that key.
        Bundle args = getArguments();
        if (args != null) {
            Bundle extras = args.getBundle("extra_bundle");
            if (extras != null) {
                this.accountId = extras.getInt("account_id");
                this.nickname = extras.getString("nickname");
                this.isOtherHome = extras.getBoolean("mIsOtherHome");
            }
        }
        // Another user's page titles the list with their nickname; the user's own page gets a
        // fixed title.
        if (isOtherHome)
            ((HostActivity) getActivity()).getTitleBar().setTitle(nickname + "的杠题");
        else
            ((HostActivity) getActivity()).getTitleBar().setTitle("我的杠题");
        ((HostActivity) getActivity()).getTitleBar().setBackEnabled(true);
        ((HostActivity) getActivity()).getTitleBar().setHomeEnabled(true);
        ((HostActivity) getActivity()).getTitleBar().setBackgroundDrawable(
                getResources().getDrawable(R.drawable.action_bar_bg));
        getListView().setDivider(null);
        getListView().setSelector(new ColorDrawable(Color.TRANSPARENT));
        // The first load is a refresh, which asks for the start of the list.
        loadQuestions(true);
    }

    @Override
    public void setListShownInternal(boolean is_refresh, boolean force) {
        // Traced case by case, every branch calls loadQuestions with is_refresh itself: for
        // example, force false and is_refresh true reaches loadQuestions(true) whether or not the
        // adapter is empty.
        if (!force && is_refresh) {
            if (questionsAdapter != null && questionsAdapter.getCount() == 0 && !force) {
                loadQuestions(is_refresh);
            } else {
                loadQuestions(true);
            }
        } else {
            loadQuestions(is_refresh);
        }
    }

    public void loadQuestions(boolean is_refresh) {
        ApiAsyncTask<QuestionsGettriggerlist> task = new QuestionsListCallback(
                this, this, is_refresh);
        QuestionsGettriggerlist.Input input = new QuestionsGettriggerlist.Input();
        input.setJointype(1);
        // A later page asks for highlightIndex + 1, so after page 3 it requests 4. The adapter's
        // sinceId slot holds the server's maxid and its firstId slot the server's sinceid, so each
        // id goes back under the name it arrived with.
        if (!is_refresh) {
            input.setStartpage(questionsAdapter.getHighlightIndex() + 1);
            input.setMaxid(questionsAdapter.getSinceId());
            input.setSinceid(questionsAdapter.getFirstId());
        } else {
            // A refresh resets to the first page with both ids at 0.
            input.setStartpage(-1);
            input.setMaxid(0l);
            input.setSinceid(0l);
        }
        input.setAccountid(accountId);
        task.send("questions/gettriggerlist", input);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        Intent intent = null;
        QuestionsGettriggerlist.QuestionsGettriggerlistDataQuestions item = (QuestionsGettriggerlist.QuestionsGettriggerlistDataQuestions) l
                .getAdapter().getItem(position);
        // The opened question's id and row are kept so that onStateSaved updates this row when its
        // like changes on the question's page.
        actionType = item.rid;
        itemPosition = position - l.getHeaderViewsCount();
        // rtype 21 always opens as question_type 2. rtype 1 and 2 map to the same type and add
        // is_wait while questionstatus is 0. Other types carry only the id.
        if (item.rtype == 21) {
            intent = new Intent(getActivity(), GankActivity.class);
            intent.putExtra("question_id", item.rid);
            intent.putExtra("question_type", 2);
        } else {
            intent = new Intent(getActivity(), GankActivity.class);
            intent.putExtra("question_id", item.rid);
            if (item.rtype == 1) {
                intent.putExtra("question_type", 1);
                if (item.questionstatus == 0) {
                    intent.putExtra("is_wait", true);
                }
            } else if (item.rtype == 2) {
                intent.putExtra("question_type", 2);
                if (item.questionstatus == 0) {
                    intent.putExtra("is_wait", true);
                }
            }
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    //////// variables for listening state
    private int actionType, itemPosition;
    /**
     * Hub this fragment is registered with; set in onViewCreated.
     */
    private StateListenerHub communeManager;

    @Override
    public void onStateSaved(android.os.Bundle state) {
        // Only a state whose type equals the last opened question id is applied, to the row saved
        // in itemPosition; message true means the current user liked it.
        if (state.getInt("type") == actionType) {
            boolean up = state.getBoolean("message");
            // total is read before any change, so a like on 5 gives 6 and an unlike gives 4.
            int total = questionsAdapter.getItem(itemPosition).up.total;
            if (up) {
                // The user's own avatar entry, built from AppConfig, goes to the front of upby.
                Common$TpAvatar tp = new Common$TpAvatar();
                tp.setNickname(AppConfig.nickname);
                tp.setAccountid(AppConfig.accountId);
                tp.setAvatar(AppConfig.avatar);
                questionsAdapter.getItem(itemPosition).up.upby.add(0, tp);
                questionsAdapter.getItem(itemPosition).up.setMyup(1);
                questionsAdapter.getItem(itemPosition).up.setTotal(total + 1);
            } else {
                // Removes only the first entry with the current account id.
                for (int i = 0; i < questionsAdapter.getItem(itemPosition).up.upby.size();
                     i++) {
                    if (questionsAdapter.getItem(itemPosition).up.upby.get(i).accountid == AppConfig.accountId) {
                        questionsAdapter.getItem(itemPosition).up.upby.remove(i);
                        break;
                    }
                }
                questionsAdapter.getItem(itemPosition).up.setMyup(0);
                questionsAdapter.getItem(itemPosition).up.setTotal(total - 1);
            }
            // Redraws the list so the changed counts and avatars show.
            questionsAdapter.refresh();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        StateListenerHub.getInstance().removeListener(this);
    }
}
