/*
 * Handles the server's reply to posting a comment from the gank detail screen. On success it
 * closes the "progress" dialog and copies the returned comment into the list-item type
 * CommentListFragment uses. It then inserts the comment at the top of the comment page the detail
 * fragment's pager currently shows, removes the @ bars and shows a toast. On failure it closes the
 * dialog and shows the server message.
 */
package com.zenvivel.venus.ui.gankv2;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.base.LoadingDialogFragment;
import com.zenvivel.venus.model.TopiccommentsComment;
import com.zenvivel.venus.model.TopiccommentsComment;
import com.zenvivel.venus.model.TopiccommentsGetcommentlist;
import com.zenvivel.venus.ui.gankv3.ReplyToolFragment;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class CommentReplyCallback extends ApiAsyncTask<TopiccommentsComment> {

    /**
     * Provides the fragment manager, pager, pager adapter and views that this callback updates.
     */
    final LeisureGankFragment detailFragment;
    /**
     * When true, ated_bar inside gank_bottom is removed after a successful post.
     */
    final boolean showAtedBar;

    CommentReplyCallback(LeisureGankFragment detailFragment, Fragment fragment, boolean showAtedBar) {
        super(fragment);
        this.detailFragment = detailFragment;
        this.showAtedBar = showAtedBar;
    }

    @Override
    protected void onSuccess(TopiccommentsComment commentRes) {
        CommonUtils.log("request comment success");
        /**
         * stop progressDialog
         */
        FragmentManager fm = detailFragment.getFragmentManager();
        LoadingDialogFragment fr = (LoadingDialogFragment) fm.findFragmentByTag("progress");
        if (fr != null) {
            fr.dismiss();
        }

        // get ReplyTool
        ReplyToolFragment reply = (ReplyToolFragment) fm.findFragmentByTag("reply_tool_fragment");

        TopiccommentsComment.TopiccommentsCommentDataComments item = commentRes.getData().getComments();

        // Fields are copied one by one into a fresh list item. The like state (up, myup) and gifts
        // (voiceitem) are not among them, so they keep whatever the new object starts with.
        TopiccommentsGetcommentlist.TopiccommentsGetcommentlistDataComments temp = new TopiccommentsGetcommentlist.TopiccommentsGetcommentlistDataComments();

        /**
         * 将评论结构题对应上
         */
        temp.setAtedaccountid(item.getAtedaccountid());
        temp.setAtedcommentid(item.getAtedcommentid());
        temp.setAtedfloor(item.getAtedfloor());
        temp.setComment(item.getComment());
        temp.setCreated(item.getCreated());
        temp.setFid(item.getFid());
        temp.setFloor(item.getFloor());
        temp.setId_(item.getId_());
        temp.setIsat(item.getIsat());
        temp.setAtedman(item.getAtedman());
        temp.setIsfriend(item.getIsfriend());
        temp.setPhoto(item.getPhoto());
        temp.setPointsgiven(item.getPointsgiven());
        temp.setQuestionid(item.getQuestionid());
        temp.setSentby(item.getSentby());
        temp.setTag(item.getTag());
        temp.setVoice(item.getVoice());
        temp.setVoicetime(item.getVoicetime());

        // instantiateItem is used to get the fragment for the pager's current page. That fragment
        // must be a CommentListFragment with its adapter already set, and insert(0, ...) puts the
        // new comment first.
        CommentListFragment frag = (CommentListFragment) detailFragment.pagerAdapter.instantiateItem(
                detailFragment.pager, detailFragment.pager.getCurrentItem());
        ((BaseListAdapter) frag.getListAdapter()).insert(0, temp);

        frag.getListView().onRefreshComplete();

        if (showAtedBar) {
            // remove AtBar
            ViewGroup group = (ViewGroup) detailFragment.getView().findViewById(R.id.gank_bottom);
            RelativeLayout atedBar = (RelativeLayout) group.findViewById(R.id.ated_bar);
            if (atedBar != null) {
                group.removeView(atedBar);
            }
        }
        // removeAtBar is called whenever the reply tool fragment is present, whatever showAtedBar
        // is.
        ReplyToolFragment detail = (ReplyToolFragment) detailFragment.getFragmentManager().findFragmentByTag(
                "reply_tool_fragment");
        if (detail != null) {
            detail.removeAtBar();
        }

        CommonUtils.showToast(detailFragment.getActivity(), "声援成功");
    }

    /**
     * The dialog is closed as on success, but here the toast is shown only while the activity is
     * alive.
     */
    @Override
    protected void onError(int statusCode, String msg) {
        super.onError(statusCode, msg);
        FragmentManager fm = detailFragment.getFragmentManager();
        LoadingDialogFragment fr = (LoadingDialogFragment) fm.findFragmentByTag("progress");
        if (fr != null) {
            fr.dismiss();
        }

        // get ReplyTool
        ReplyToolFragment reply = (ReplyToolFragment) fm.findFragmentByTag("reply_tool_fragment");
        if (detailFragment.getActivity() != null && !detailFragment.getActivity().isFinishing()) {
            CommonUtils.showToast(detailFragment.getActivity(), msg);
        }
    }
}
