/*
 * Shows the comment list for one question, read from the fragment arguments, using the root view
 * and list view that CommentMenuFragment provides. initContent creates GankCommentAdapter,
 * attaches the refresh and load-more listeners, then loads the first page. loadComments sends each
 * page request, and CommentListCallback fills the adapter. Row listeners call back here to open
 * reply details, open the gift screen and change favorites. After the menu has stored
 * selectedIndex, the add-item methods append a gift to that row.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.model.ArguesAddfavorite;
import com.zenvivel.venus.model.ArguesAddfavorite;
import com.zenvivel.venus.model.Common$Hcomment;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.ItemsApplyvoiceitem;
import com.zenvivel.venus.model.ItemsBuy2applyitem;
import com.zenvivel.venus.model.TopiccommentsGethtoplist;
import com.zenvivel.venus.model.TopiccommentsGethtoplist;
import com.zenvivel.venus.ui.gankv2.GankActivity;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.widget.PullStateListener;
import com.zenvivel.venus.widget.ScrollFinishListener;

public class GankDetailFragment3 extends CommentMenuFragment {
    /**
     * Sent as the order value on every page request; nothing in this class changes it from 1.
     */
    private int sortOrder = 1;

    /**
     * Question id and type come from the arguments and stay 0 when there are none.
     */
    public int questionId4;

    public int questionType;

    BaseListAdapter<Common$Hcomment> commentAdapter2;

    /**
     * Row of the last comment whose more button was tapped, set by WeChatShareListener; it starts
     * at 0, so before any tap the add-item methods target the first row.
     */
    int selectedIndex;

    PullStateListener loadMoreListener = new ScrollLoadListener(this);

    protected ScrollFinishListener refreshListener = new PullRefreshListener(this);

    /**
     * Static entry point that lets ReplyClickListener4 reach the private openReplyDetail.
     */
    static void launchReplyDetail(GankDetailFragment3 fragment, Common$Hcomment item, int rid) {
        fragment.openReplyDetail(item, rid);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.gank_detailv3_layout, null, false);

        return rootView;
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);

        Bundle b = getArguments();
        if (b != null) {
            questionId4 = b.getInt("question_id");
            questionType = b.getInt("question_type");
        }

        rootView.findViewById(R.id.progressBar).setVisibility(View.GONE);
        rootView.findViewById(R.id.gank_bottom_relative).setVisibility(View.GONE);

        // The adapter has to exist before setAdapter below and before loadComments, because
        // CommentListCallback and ScrollLoadListener read commentAdapter2.
        initAdapter();
        // A transparent selector and a null divider remove the list's default press highlight and
        // separator lines.
        listView.setSelector(new ColorDrawable(0));
        listView.setDivider(null);
        listView.setOnLoadMoreListener(loadMoreListener);
        listView.setOnRefreshListener(refreshListener);
        listView.setAdapter(commentAdapter2);

        // The first load is a refresh request, so it asks for start page -1.
        loadComments(true);
    }

    private void initAdapter() {
        commentAdapter2 = new GankCommentAdapter(this, activity);
    }

    private void openReplyDetail(Common$Hcomment item, int rid) {
        // The bundle keys, including revivew_id, must match the keys the reply screen reads; rid
        // is passed under revivew_id and the comment's own id under comment_id.
        Intent intent = new Intent(getActivity(), GankReviewDetailsPageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("question_id", questionId4);
        bundle.putInt("revivew_id", rid);
        bundle.putInt("comment_id", item.id_);
        bundle.putString("repley_avatar", item.sentby.avatar);
        bundle.putString("repley_nickName", item.sentby.nickname);
        bundle.putInt("question_type", questionType);
        bundle.putInt("join_type_against", item.sentby.jointype);
        bundle.putInt("select_accountid", item.sentby.accountid);
        bundle.putBoolean("isgoganker", false);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * A refresh asks for start page -1. Loading more asks for the adapter's highlight index plus
     * 1, and CommentListCallback set that index from the last response's page, e.g. after page 2
     * the request uses 3.
     */
    protected void loadComments(final boolean isRefresh) {
        ApiAsyncTask<TopiccommentsGethtoplist> request = new CommentListCallback(this, this);
        TopiccommentsGethtoplist.Input input = new TopiccommentsGethtoplist.Input();
        input.setQuestionid(questionId4);
        if (isRefresh) {
            input.setStartpage(-1);
        } else {
            int startpage = commentAdapter2.getHighlightIndex();
            input.setStartpage(startpage + 1);
        }
        input.setOrder(sortOrder);
        request.send("topiccomments/gethtoplist", input);
    }

    /**
     * The first parameter, accountid, is sent as addcancel and given to FavoriteCallback2 as its
     * type, so 1 favorites and 0 unfavorites the row. For voicetype 1 the host is also told
     * whether accountid is 1, and the cast requires the host to be a GankActivity.
     */
    @Override
    public void onFavoriteChanged(int accountid, final int questiontype, final int voicetype,
            int vcid, Common$Hcomment viewHolder) {
        if (voicetype == 1) {
            ((GankActivity) getActivity()).setFavorited(accountid == 1);
        }
        ApiAsyncTask<ArguesAddfavorite> request = new FavoriteCallback2(this, activity, viewHolder,
                accountid);
        ArguesAddfavorite.Input input = new ArguesAddfavorite.Input();
        input.setAddcancel(accountid);
        input.setQuestiontype(questiontype);
        input.setVoicetype(voicetype);
        input.setVcid(vcid);
        request.send("argues/addfavorite", input);
    }

    public void addApplyVoiceItem(int questionType, ItemsApplyvoiceitem result) {
        // selectedIndex must be a valid adapter row; a negative value skips the insert, but the
        // list is still refreshed.
        if (this.selectedIndex >= 0) {
            Common.ItemShortInfo itemShortInfo = new Common.ItemShortInfo();
            itemShortInfo.setId_(result.getData().getItem().id_);
            itemShortInfo.setItemname(result.getData().getItem().itemname);
            itemShortInfo.setPhoto(result.getData().getItem().photo);
            itemShortInfo.setPhoto_s(result.getData().getItem().photo_s);

            // The new item is appended to that comment's gift list, so the next bind shows it if
            // it falls within the first five.
            commentAdapter2.getItems().get(this.selectedIndex).getVoiceitem()
                    .add(itemShortInfo);
        }
        listView.refreshList();
    }

    public void addBuyVoiceItem(int questionType, ItemsBuy2applyitem result) {
        // Same steps as addApplyVoiceItem, but the item comes from a purchase result.
        if (this.selectedIndex >= 0) {
            Common.ItemShortInfo itemShortInfo = new Common.ItemShortInfo();
            itemShortInfo.setId_(result.getData().getItem().id_);
            itemShortInfo.setItemname(result.getData().getItem().itemname);
            itemShortInfo.setPhoto(result.getData().getItem().photo);
            itemShortInfo.setPhoto_s(result.getData().getItem().photo_s);

            commentAdapter2.getItems().get(this.selectedIndex).getVoiceitem()
                    .add(itemShortInfo);
        }
        listView.refreshList();
    }

    /**
     * Replaces the view's click listener with one that opens the gift screen for the given user,
     * question and comment.
     */
    protected void bindGiftClick(int toId, String nickName, int questionId, int questionType,
            int voiceType, int commentId, View view) {
        view.setOnClickListener(new GiftClickListener2(this, toId, nickName, questionId,
                questionType, voiceType, commentId));
    }
}
