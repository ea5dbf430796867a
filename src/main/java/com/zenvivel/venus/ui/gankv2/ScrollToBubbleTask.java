/*
 * Runnable that scrollToComment posts one second after starting a smooth scroll, to bind the
 * visible comment row's voice as the fragment's current voice. It searches only the list's current
 * child views, matching each row's CommentViewHolder2 index against position minus the header
 * count. If the row is not on screen, auto-play ends. Afterwards it repeats the next-page check
 * that playCommentAt makes.
 */
package com.zenvivel.venus.ui.gankv2;

import android.view.View;

import com.zenvivel.venus.R;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.Common$Hcomment;
import com.zenvivel.venus.ui.gankv3.CommentViewHolder2;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.HDListView;
import com.zenvivel.venus.widget.HDVoice;

class ScrollToBubbleTask implements Runnable
{
    final AbstractCommentPlayerFragment owner;
    private final HDListView listView;
    private final int position;

    ScrollToBubbleTask(AbstractCommentPlayerFragment owner,
            HDListView listView, int position)
    {
        this.owner = owner;
        this.listView=listView;
        this.position=position;
    }

    @Override
    public void run()
    {
        // The activity may be gone or finishing by the time the one-second delay ends.
        if (owner.getActivity()==null||owner.getActivity().isFinishing())
        {
            return;
        }

        int index = -1;
        // Example: with 2 headers, position 5 looks for the child whose holder index is 3.
        for (int i = 0; i < listView.getChildCount(); i++)
        {
            View childAt = listView.getChildAt(i);
            CommentViewHolder2 holder = (CommentViewHolder2) childAt.getTag();
            if (holder != null && holder.index == position - listView.getHeaderViewsCount())
            {
                index = i;
                break;
            }
        }
        if (index != -1)
        {

            View childAt = listView.getChildAt(index);
            if (childAt != null)
            {
                // The row's discuss_voice becomes ownerVoice, so onBubbleUpdated and the play
                // button act on it and the slide bar follows it.
                owner.ownerVoice = (HDVoice) childAt.findViewById(R.id.discuss_voice);
                final Common$Hcomment comment = (Common$Hcomment) owner.commentAdapter.getItem(position
                        - listView.getHeaderViewsCount());
                if (comment != null)
                {
                    owner.ownerVoice.getBubbleView().setAvatar(comment.sentby.faceid, comment.sentby.viptypeid, comment.sentby.avatar);
                }
                owner.ownerVoice.getBubbleView().setAutoPlayer(true);
                owner.ownerVoice.getBubbleView().setmSlideBar(owner.slideBar);
                owner.ownerVoice.getBubbleView().reportVisit();
                if (comment != null)
                {
                    owner.playerUsername.setText(comment.floor + "杠 " + comment.sentby.nickname + " 说");
                }
            }
        } else
        {
            CommonUtils.log("index == -1");
            CommonUtils.log("pos :" + position + ", data count:" + owner.commentAdapter.getCount());
            AbstractCommentPlayerFragment.position = 0;
            owner.autoPlaying = false;
            owner.stopAutoPlay();

        }
        // Example: with 1 header and 20 loaded comments, position 19 requests the next page.
        if (position - listView.getHeaderViewsCount() == owner.commentAdapter.getCount() - 2
                && owner.canLoadMore())
        {
            owner.autoPlayNext();
        }
    }
}
