/*
 * Drives sequential auto-play of a topic's voice comments on top of the comment list that
 * CommentMenuFragment provides. A static position cursor walks list rows. Rows 0 and 1 play the
 * topic's own two voices when they exist. Later rows play comments, either from the visible list
 * row once a smooth scroll settles or, while the user is scrolling, from a bubble built outside
 * the list. onBubbleUpdated advances the cursor and calls selectPosition again, which chains
 * playback; the prev and next buttons only set the direction and stop the current voice. Touch and
 * scroll callbacks suspend list following while the user scrolls and resume it six seconds after
 * scrolling stops.
 */
package com.zenvivel.venus.ui.gankv2;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvivel.media.PlayerManager;
import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.Common$Hcomment;
import com.zenvivel.venus.ui.channelv2.PlayerSlideBar;
import com.zenvivel.venus.ui.gankv3.CommentMenuFragment;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.utli.PrefsUtil;
import com.zenvivel.venus.widget.BubbleListener;
import com.zenvivel.venus.widget.BubbleSide;
import com.zenvivel.venus.widget.HDBubbleView;
import com.zenvivel.venus.widget.HDListView;
import com.zenvivel.venus.widget.HDVoice;
import com.zenvivel.venus.widget.UserTagType;

public abstract class AbstractCommentPlayerFragment extends CommentMenuFragment implements OnClickListener,
        OnTouchListener, OnScrollListener, BubbleListener
{
    /**
     * Bubble used by playCommentAt. It is created on first use and then reused for each later
     * comment.
     */
    private HDBubbleView bubbleView;
    /**
     * Static, so every instance of this fragment shares one playback cursor. It counts list
     * positions, headers included, and is reset to 0 by onDestroyView, by stopAutoPlay callers and
     * by filter changes.
     */
    public static int position = 0;
    /**
     * Set by the filter checkbox listener; autoPlayNext reads it to pick the loader for the next
     * page.
     */
    public boolean showOnlyHighlight = false;
    public RelativeLayout autoPlayerLayout;
    public LinearLayout praiseLayout;
    public TextView statusText;
    public CheckBox filterCheckBox;
    public TextView playerUsername;
    public PlayerSlideBar slideBar;
    public ImageView prevButton;
    public ImageView playButton;
    public ImageView nextButton;
    /**
     * Set by onTouch and cleared when the list goes idle, so scroll-state changes are ignored
     * unless a touch started them.
     */
    private boolean touchActive;
    public LinearLayout commentContainer;
    public SharedPreferences prefs;
    /**
     * Time of the last accepted click. Prev and next clicks within 1000 ms of it are dropped
     * without updating it.
     */
    public long lastClickTime;
    /**
     * Package-private so ScrollToBubbleTask can clear it when the target row is not on screen.
     */
    boolean autoPlaying;
    private Handler handler = new Handler();
    /**
     * True while the user drags or flings during auto-play. selectPosition then plays through the
     * off-list bubble instead of moving the list; ClearScrollFlagTask clears it.
     */
    boolean userScrolling;
    /**
     * One shared instance, so removeCallbacks can cancel a pending resume.
     */
    private Runnable resumeTask = new ClearScrollFlagTask(this);
    /**
     * Direction for the next advance in onBubbleUpdated. A backward step is one-shot and sets this
     * back to true.
     */
    private boolean nextDirection = true;

    @Override
    protected void initContent(Bundle savedInstanceState)
    {
        super.initContent(savedInstanceState);
        // Holds the per-topic key mPosition_<id>, which this class only ever writes as 0.
        prefs = PrefsUtil.getPrefs(getActivity(), "socketinfo");

        autoPlayerLayout = (RelativeLayout) rootView.findViewById(R.id.auto_player_relative);
        slideBar = (PlayerSlideBar) rootView.findViewById(R.id.player_slide_bar);
        playerUsername = (TextView) rootView.findViewById(R.id.player_username);
        praiseLayout = (LinearLayout) rootView.findViewById(R.id.gank_gang_praise_lieanr);
        statusText = (TextView) rootView.findViewById(R.id.gank_gang_praise);
        filterCheckBox = (CheckBox) rootView.findViewById(R.id.player_jh);
        prevButton = (ImageView) rootView.findViewById(R.id.com_btn_pre_img);
        playButton = (ImageView) rootView.findViewById(R.id.com_btn_play_img);
        nextButton = (ImageView) rootView.findViewById(R.id.com_btn_next_img);
        prevButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        // Cleared before the listener is attached, so this initial state triggers no reload.
        filterCheckBox.setChecked(false);
        filterCheckBox.setOnCheckedChangeListener(new CommentFilterCheckListener(this));
    }

    /**
     * Reattaches the list listeners. While auto-play is active it stops the current voice and
     * clears bubblePlaying, so onBubbleUpdated, when it next runs, closes the player instead of
     * advancing; otherwise it scrolls to the cursor and selects it.
     */
    public void restartAutoPlay()
    {
        if (listView != null)
        {
            listView.setOnScrollListener(this);
            listView.setOnTouchListener(this);
        }
        if (autoPlaying)
        {
            bubblePlaying = false;
            PlayerManager.getInstance().stopByTag("bubble");
        } else
        {
            listView.smoothScrollToPosition(position);
            selectPosition(position);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        // Without this, smooth scrolls issued by auto-play itself would toggle userScrolling.
        if (!touchActive)
        {
            return;
        }
        if (autoPlaying)
        {
            switch (scrollState)
            {
            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                userScrolling = true;
                // A new drag cancels any pending resume, so the six-second wait restarts from the
                // last idle.
                handler.removeCallbacks(resumeTask);
                break;
            case OnScrollListener.SCROLL_STATE_IDLE:
                // resume following the playback a while after the user stops scrolling
                handler.postDelayed(resumeTask, 6000);
                break;
            case OnScrollListener.SCROLL_STATE_FLING:
                userScrolling = true;
                break;
            default:
                break;
            }
        }

        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE)
        {
            // A further gesture needs a new onTouch before scroll states count again.
            touchActive = false;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {

    }

    /**
     * Forwards the update to a BaseActivity host and refreshes the current voice. It then either
     * tears the player down when bubblePlaying is false, or advances the cursor and plays the next
     * row.
     */
    @Override
    public void onBubbleUpdated(HDBubbleView bubble, int id, boolean playingVoice)
    {
        android.support.v4.app.FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof BaseActivity)
        {
            ((BaseActivity) activity).onBubbleUpdated(bubble, id, playingVoice);
        }

        if (ownerVoice != null)
        {
            ownerVoice.getBubbleView().refreshState();
        }

        if (!bubblePlaying)
        {
            if (ownerVoice != null)
            {
                ownerVoice.getBubbleView().exitAutoPlayer();
            }
            autoPlayerLayout.setVisibility(View.GONE);
            slideBar.setVisibility(View.GONE);
            autoPlaying = false;
            statusText.setText("连播");
            praiseLayout.setSelected(false);

        } else
        {
            // The voice that ended lets the bar go, so its ticks no longer move the bar under the next one.
            if (ownerVoice != null)
            {
                ownerVoice.getBubbleView().detachSlideBar();
            }
            if (nextDirection)
            {
                // Example: a voice at position 3 ends after next was pressed, so position becomes
                // 4. After prev it becomes 2 and the direction reverts to forward.
                position += 1;
            } else
            {
                nextDirection = true;
                position -= 1;
            }

            // Example: with 5 comments, positions 0 to 6 go on to selectPosition. Reaching 7
            // closes the player and resets the cursor to 0.
            if (position >= 0 && position <= commentAdapter.getCount() + 1)
            {
                selectPosition(position);
            } else
            {
                if (ownerVoice != null)
                {
                    ownerVoice.getBubbleView().exitAutoPlayer();
                }
                autoPlayerLayout.setVisibility(View.GONE);
                slideBar.setVisibility(View.GONE);
                autoPlaying = false;
                bubblePlaying = false;
                position = 0;
                statusText.setText("连播");
                praiseLayout.setSelected(false);
            }
        }
    }

    @Override
    public void onBubbleSelected(HDBubbleView bubble)
    {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        touchActive = true;
        return false; // let the list handle the touch as well
    }

    /**
     * Used when the user is not scrolling. It smooth-scrolls to the row and, one second later,
     * lets ScrollToBubbleTask bind that row's voice, since a row exists as a child view only once
     * it is scrolled into view.
     */
    private void scrollToComment(int pos)
    {
        final HDListView listView = this.listView;
        // Example: with 1 header and 5 comments, position 6 maps to adapter index 5, past the end,
        // so auto-play stops and the cursor returns to 0.
        if (pos - listView.getHeaderViewsCount() >= commentAdapter.getCount())
        {
            autoPlaying = false;
            position = 0;
            stopAutoPlay();

        } else
        {
            listView.smoothScrollToPosition(pos);
            listView.postDelayed(new ScrollToBubbleTask(this, listView, pos), 1000);
        }
    }

    /**
     * Used while the user scrolls, so the list is left where it is. It plays the comment at list
     * position pos through the reusable off-list bubble.
     */
    private void playCommentAt(int pos)
    {
        CommonUtils.log("play bg pos:" + pos);
        final HDListView listView = this.listView;
        if (pos - listView.getHeaderViewsCount() >= commentAdapter.getCount())
        {
            autoPlaying = false;
            position = 0;
            stopAutoPlay();
            return;
        } else if (pos - listView.getHeaderViewsCount() == commentAdapter.getCount() - 2
                && canLoadMore())
        {
            autoPlayNext();
        }
        final Common$Hcomment comment = (Common$Hcomment) commentAdapter.getItem(pos
                - listView.getHeaderViewsCount());
        if (comment != null)
        {
            // Built on the first call only, with this fragment as its play listener. Later calls
            // reuse it and replace the voice, time, avatar and caption.
            if (bubbleView == null)
            {
                HDVoice srcVoice = new HDVoice(getActivity());
                bubbleView = new HDBubbleView(getActivity());
                bubbleView.applyStyle(UserTagType.Green, BubbleSide.LEFT, 0, -1, -1);

                bubbleView.setOnBubbleViewPlayListener(this);
                bubbleView.setFid(comment.fid);
                srcVoice.addView(bubbleView);
                srcVoice.setBubbleView(bubbleView);
                ownerVoice = srcVoice;
            }
            bubbleView.setVoice(comment.voice, true, pos);
            bubbleView.setTime(comment.voicetime);
            bubbleView.setAvatar(comment.sentby.faceid, comment.sentby.viptypeid, comment.sentby.avatar);
            bubbleView.setAutoPlayer(true);
            bubbleView.setmSlideBar(slideBar);
            playerUsername.setText(comment.floor + "杠 " + comment.sentby.nickname + " 说");
            bubbleView.reportVisit();
        }
    }

    /**
     * Hook for subclasses; returning false suppresses the prefetch near the end of the loaded
     * list.
     */
    protected boolean canLoadMore()
    {
        return true;
    }

    /**
     * Fetches the next page through the loader that matches the current filter, passing false for
     * both flags.
     */
    void autoPlayNext()
    {
        if (showOnlyHighlight)
        {
            loadHighlightComments(false, false);
        } else
        {
            loadAllComments(false, false);
        }
    }

    /**
     * Hides the player, clears bubblePlaying, resets the topic's saved position and notifies the
     * user. It leaves position and autoPlaying alone; scrollToComment, playCommentAt and
     * ScrollToBubbleTask set them to 0 and false before calling it.
     */
    protected void stopAutoPlay()
    {
        autoPlayerLayout.setVisibility(View.GONE);
        slideBar.setVisibility(View.GONE);
        statusText.setText("连播");
        bubblePlaying = false;
        if (prefs != null && topicData != null)
        {
            PrefsUtil.putIntPref(prefs, "mPosition_" + topicData.id_, 0);
        }
        CommonUtils.showToast(getActivity(), "连播完毕");
    }

    /**
     * Empty here; subclasses supply the loading. The filter listener passes true, true and
     * autoPlayNext passes false, false.
     */
    protected void loadHighlightComments(boolean isRefresh, boolean showLoading)
    {
    }

    protected void loadAllComments(boolean isRefresh, boolean showLoading)
    {
    }

    /**
     * Prev and next only set the direction and stop the current voice; the cursor itself moves in
     * onBubbleUpdated, which reads nextDirection.
     */
    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        switch (v.getId())
        {
        case R.id.com_btn_pre_img:
            // A click within 1000 ms of the last accepted one returns before lastClickTime is
            // updated, so a burst of taps counts at most once per second.
            if (System.currentTimeMillis() - lastClickTime < 1000)
            {
                return;
            }

            nextDirection = false;
            if (ownerVoice != null)
            {
                PlayerManager.getInstance().stopByTag("bubble");
            }
            break;
        case R.id.com_btn_play_img:
            // Pausing keeps bubblePlaying true, the flag onBubbleUpdated reads to advance rather
            // than close the player.
            if (ownerVoice != null && ownerVoice.getBubbleView().isPlaying())
            {
                playButton.setImageResource(R.drawable.com_btn_play);
                bubblePlaying = true;
                ownerVoice.getBubbleView().pause();
            } else
            {
                if (ownerVoice != null)
                {
                    playButton.setImageResource(R.drawable.com_btn_pause);
                    bubblePlaying = true;
                    ownerVoice.getBubbleView().resume();
                }
            }
            break;
        case R.id.com_btn_next_img:
            if (System.currentTimeMillis() - lastClickTime < 1000)
            {
                return;
            }

            nextDirection = true;
            if (ownerVoice != null)
            {
                PlayerManager.getInstance().stopByTag("bubble");
            }

            break;

        }
        // Any accepted click, including play and ids handled by the superclass, restarts the
        // debounce window.
        lastClickTime = System.currentTimeMillis();
    }

    /**
     * Updates prev/next availability for pos and marks auto-play active, then picks the voice.
     * Rows 0 and 1 use the topic's bottom and top voices when they exist; every other case plays a
     * comment row, by scrolling the list or, while the user scrolls, through the off-list bubble.
     */
    private synchronized void selectPosition(int pos)
    {
        // A button is set selected exactly when it is made unclickable. Example: with 2 headers
        // and 5 comments, pos 0 disables prev, pos 6 is the last row and disables next, and
        // anything between enables both. With no comments, pos 0 disables prev and any other pos
        // disables next.
        if (commentAdapter.getCount() == 0)
        {
            if (pos == 0)
            {
                prevButton.setSelected(true);
                nextButton.setSelected(false);
                prevButton.setClickable(false);
                nextButton.setClickable(true);
            } else
            {
                prevButton.setSelected(false);
                nextButton.setSelected(true);
                prevButton.setClickable(true);
                nextButton.setClickable(false);
            }
        } else
        {
            if (pos == 0)
            {
                prevButton.setSelected(true);
                nextButton.setSelected(false);
                prevButton.setClickable(false);
                nextButton.setClickable(true);
            } else if (pos == commentAdapter.getCount() + listView.getHeaderViewsCount() - 1)
            {
                prevButton.setSelected(false);
                nextButton.setSelected(true);
                prevButton.setClickable(true);
                nextButton.setClickable(false);
            } else
            {
                prevButton.setSelected(false);
                nextButton.setSelected(false);
                prevButton.setClickable(true);
                nextButton.setClickable(true);
            }
        }

        // Set before choosing the voice, so onScrollStateChanged tracks user scrolls from here on.
        autoPlaying = true;
        switch (pos)
        {
        case 0:
            if (bottomVoice != null)
            {
                // Row 0 plays the topic's own voice with its author's avatar, and the slide bar
                // now follows this bubble.
                ownerVoice = bottomVoice;
                if (topicData != null)
                {
                    ownerVoice.getBubbleView().setAvatar(topicData.sentby.faceid, topicData.sentby.viptypeid, topicData.sentby.avatar);
                }
                ownerVoice.getBubbleView().setAutoPlayer(true);
                ownerVoice.getBubbleView().setmSlideBar(slideBar);
                ownerVoice.getBubbleView().reportVisit();
                if (topicData != null)
                {
                    playerUsername.setText("杠主 " + topicData.sentby.nickname + " 说");
                }
                listView.smoothScrollToPosition(0);
                position = 0;
                break;
            } else
            {
                // With no bottom voice, row 0 is handled like any comment row.
                if (!userScrolling)
                {
                    scrollToComment(position);
                } else
                {
                    playCommentAt(position);
                }
                break;
            }
        case 1:
            if (topVoice != null)
            {
                // Row 1 plays the opponent's voice with the opponent's avatar and nickname.
                ownerVoice = topVoice;
                if (topicData != null)
                {
                    ownerVoice.getBubbleView().setAvatar(topicData.opponent.faceid, topicData.opponent.viptypeid, topicData.opponent.avatar);
                }
                ownerVoice.getBubbleView().setAutoPlayer(true);
                ownerVoice.getBubbleView().setmSlideBar(slideBar);
                ownerVoice.getBubbleView().reportVisit();
                if (topicData != null)
                {
                    playerUsername.setText("抬主 " + topicData.opponent.nickname + " 说");
                }
                listView.smoothScrollToPosition(1);
                position = 1;
                break;
            } else
            {
                if (!userScrolling)
                {
                    scrollToComment(position);
                } else
                {
                    playCommentAt(position);
                }
                break;
            }
        default:
            if (!userScrolling)
            {
                scrollToComment(position);
            } else
            {
                playCommentAt(position);
            }
            break;
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Drops a pending resume so it cannot touch the list after the fragment is destroyed.
        handler.removeCallbacks(resumeTask);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // The cursor is static, so without this reset the next instance would start mid-list.
        position = 0;
        if (prefs != null && topicData != null)
        {
            PrefsUtil.putIntPref(prefs, "mPosition_" + topicData.id_, 0);

        }
    }
}
