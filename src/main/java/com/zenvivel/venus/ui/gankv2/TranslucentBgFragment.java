/*
 * Shows a reply panel over a translucent background. onCreateView inflates the layout and makes
 * the background clickable. initContent then passes reply flags from the arguments to a new
 * ReplyToolFragment, adds it under tag "reply_tool_fragment", and may show @-mention text. A reply
 * callback must be set through setReplyCallback before initContent runs to reach the tool
 * fragment. Background taps first let the tool discard a recording in bar mode 1; otherwise the
 * panel pops the back stack unless it was opened from gank detail.
 */
package com.zenvivel.venus.ui.gankv2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.ui.gankv3.ReplyToolFragment;
import com.zenvivel.venus.ui.gankv3.SendCallback;

/**
 * 半透明背景上的录音回复面板
 */
public class TranslucentBgFragment extends BaseFragment implements View.OnClickListener {

    private View bgView;

    private boolean fromGankDetail;

    /**
     * -1 leaves the background's visibility as the layout defines it.
     */
    private int bgVisibility = -1;

    private SendCallback replyCallback;

    private AtCloseListener atCloseListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.translucent_bg_record_fragment, container, false);
        bgView = rootView.findViewById(R.id.translucent_bg_record_main);
        bgView.setOnClickListener(this);
        return rootView;
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        if (bgVisibility != -1) {
            bgView.setVisibility(bgVisibility);
        }

        Bundle bundle = getArguments();
        Bundle args = new Bundle();
        // Only the reply-related flags are forwarded to the tool fragment.
        args.putBoolean("need_support", bundle.getBoolean("need_support", false));
        args.putBoolean("gank_finished", bundle.getBoolean("gank_finished"));
        args.putInt("gank_finished_status", bundle.getInt("gank_finished_status", -1));
        ReplyToolFragment fragment = (ReplyToolFragment) Fragment.instantiate(activity, ReplyToolFragment.class.getName(), args);
        fragment.setStatus(202);

        // When true, background taps never pop the back stack.
        fromGankDetail = bundle.getBoolean("from_gank_detail", false);

        boolean st_add_at = false;
        boolean st_add_at_fm = false;
        String st_at_text = "";
        int st_at_foot = 0;
        if (bundle != null) {
            st_add_at = bundle.getBoolean("show_at", false);
            st_add_at_fm = bundle.getBoolean("fm_at", false);
            st_at_text = bundle.getString("at_text");
            st_at_foot = bundle.getInt("fm_at_foot", 0);
        }

        // Passed only if set beforehand; a callback set later does not reach the tool fragment
        // added here.
        if (replyCallback != null) {
            fragment.setCallback(replyCallback);
        }
        getFragmentManager().beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in,
                        android.R.anim.fade_out).add(R.id.translucent_bg_record, fragment, "reply_tool_fragment")
                .commit();

        // With fm_at the text is prefixed with "@", the close control is shown and the footer
        // shows the floor from fm_at_foot; otherwise at_text is shown unchanged.
        if (st_add_at) {
            final TextView view = (TextView) findChildView(R.id.translucent_text);
            if (st_add_at_fm) {
                findChildView(R.id.translucent_at_close).setVisibility(View.VISIBLE);
                findChildView(R.id.translucent_at_close).setOnClickListener(this);
                ((TextView) findChildView(R.id.translucent_at_foot)).setText("第" + st_at_foot + "杠");
                view.setText("@" + st_at_text);
            } else {
                view.setText(st_at_text);
            }
        }
    }

    public void setReplyCallback(SendCallback callback) {
        replyCallback = callback;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.translucent_at_close) {
            if (atCloseListener != null) {
                atCloseListener.onClose();
            }

        } else {
            // A background tap in bar mode 1 only discards the recording and keeps the panel open;
            // other clicks pop the panel off the back stack unless fromGankDetail is set.
            boolean remove = v.getId() == R.id.translucent_bg_record_main && handleBackPressed();
            if (remove || fromGankDetail) {
                return;
            }
            getFragmentManager().popBackStack();
        }
    }

    /**
     * Resets the tool fragment's send state if the fragment is present.
     */
    public void hideReplyTool() {
        ReplyToolFragment fragment = (ReplyToolFragment) getFragmentManager().findFragmentByTag("reply_tool_fragment");
        if (fragment != null) {
            fragment.resetSend();
        }

    }

    /**
     * Returns true only when the tool fragment exists and is in bar mode 1, after telling it to
     * discard.
     */
    private boolean handleBackPressed() {
        boolean ret = false;
        ReplyToolFragment fragment = (ReplyToolFragment) getFragmentManager().findFragmentByTag("reply_tool_fragment");
        if (fragment != null && fragment.getBarMode() == 1) {
            fragment.onDiscardClicked();
            ret = true;
        }

        return ret;
    }
}
