/*
 * Runnable posted six seconds after the user stops scrolling during auto-play: it lets
 * selectPosition move the list again and, while a voice is playing, scrolls back to the cursor.
 */
package com.zenvivel.venus.ui.gankv2;

import com.zenvivel.venus.ui.gankv3.CommentMenuFragment;

class ClearScrollFlagTask implements Runnable
{
    private final AbstractCommentPlayerFragment owner;

    ClearScrollFlagTask(AbstractCommentPlayerFragment fragment)
    {
        owner = fragment;
    }

    @Override
    public void run()
    {
        owner.userScrolling = false;
        if (CommentMenuFragment.bubblePlaying)
        {
            owner.listView.smoothScrollToPosition(AbstractCommentPlayerFragment.position);
        }
    }
}
