/*
 * Opens the fragment's comment menu for one row when its more button is tapped. onClick creates an
 * IWXAPI object and hands it to the fragment, then shows the menu with the author, the favorite
 * flag and the question and comment ids. It then stores the row position in selectedIndex and sets
 * the voice id, the comment and source type 7 on the fragment.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;

import com.zenvivel.venus.model.Common$Hcomment;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WeChatShareListener implements View.OnClickListener {
    final GankDetailFragment3 fragment;
    int accountId;
    int isFavorited;
    Common$Hcomment comment;
    int sourceType;
    int position;
    CommentViewHolder2 viewHolder;
    int commentId;

    public WeChatShareListener(GankDetailFragment3 fragment, int uid, int isFavorited,
            Common$Hcomment comment, int fid, int position, CommentViewHolder2 viewHolder,
            int rid) {
        this.fragment = fragment;
        this.accountId = uid;
        this.isFavorited = isFavorited;
        this.comment = comment;
        this.sourceType = fid;
        this.position = position;
        this.viewHolder = viewHolder;
        this.commentId = rid;
    }

    @Override
    public void onClick(View v) {
        IWXAPI api = WXAPIFactory.createWXAPI(fragment.getActivity(),
                "YOUR_WECHAT_APP_ID");
        fragment.setWxApi(api);
        fragment.showMenu(false, accountId, isFavorited, fragment.questionId4, 1, viewHolder,
                commentId, comment != null ? comment.id_ : 0);
        // selectedIndex tells addApplyVoiceItem and addBuyVoiceItem which row receives a new gift.
        fragment.selectedIndex = position;
        fragment.setVoiceId(fragment.questionType);
        fragment.setComment(fragment.questionId4, comment);
        fragment.setSourceType(7);
    }
}
