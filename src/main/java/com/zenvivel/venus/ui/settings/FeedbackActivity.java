package com.zenvivel.venus.ui.settings;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.TranslucentActivity;
import com.zenvivel.venus.model.UsersFeedback;
import com.zenvivel.venus.ui.gankv3.ReplyToolFragment;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

/**
 * Customer-service feedback screen. A reply tool fragment opened from the record button collects
 * the input, and sendFeedback posts it.
 */
public class FeedbackActivity extends TranslucentActivity {
    private ReplyToolFragment replyToolFragment;

    int index = 0;
    /**
     * 保存图片URL
     */
    protected String photoUrl = null;

    /**
     * 录音时长
     */
    protected int recordDuration = -1;
    /**
     * These defaults are true, but onIntentReceived and onRestoreState both fall back to false
     * when the extra or key is missing.
     */
    protected boolean customService = true;
    protected boolean isShowPop = true;

    /**
     * 加载数据
     * 
     * @param intent
     */
    @Override
    protected void onIntentReceived(Intent intent) {
        super.onIntentReceived(intent);
        // Without extras, index is 0 and both flags are false.
        index = intent.getIntExtra("index", 0);
        customService = intent.getBooleanExtra("mCustomService", false);
        isShowPop = intent.getBooleanExtra("mIsShowPop", false);
    }

    /**
     * 布局控件
     * 
     * @param wrapper
     */
    @Override
    protected void onTopContentLoaded(final RelativeLayout wrapper) {
        TextView tvTip = new TextView(FeedbackActivity.this);
        RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // 20dp converted to pixels for the current screen density. It pads left, top and right;
        // bottom padding is 0.
        int pading = CommonUtils.dpToPx(20.0F, FeedbackActivity.this);
        // getDimension already returns pixels, so the unit must be COMPLEX_UNIT_PX or the size
        // would be scaled a second time.
        tvTip.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources()
                .getDimension(R.dimen.gank_wait_question));
        tvTip.setPadding(pading, pading, pading, 0);
        tvTip.setText(R.string.feedback_text_tip);
        wrapper.addView(tvTip, headerParams);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle("客服");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setIcon(new BitmapDrawable());
    }

    @Override
    protected void onBottomContentLoaded(final RelativeLayout wrapper) {
        this.tvLinear.setVisibility(android.view.View.VISIBLE);
    }

    void sendFeedback(int newType, String newComment, int newMid,
            String newPhoto, String newVoice, int newVoiceTime) {
        ApiAsyncTask<UsersFeedback> task = new FeedbackCallback(this, this);
        UsersFeedback.Input input = new UsersFeedback.Input();
        input.setType(newType);
        input.setComment(newComment);
        input.setMid(newMid);
        // The photo is set only when it is non-null and non-empty. The voice and its duration are
        // always passed through as given.
        if (newPhoto != null && !newPhoto.equals("")) {
            input.setPhoto(newPhoto);
        }
        input.setVoice(newVoice);
        input.setVoicetime(newVoiceTime);

        task.sendWithActivity("users/feedback", input, this,
                "发送中...");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onRestoreState.
        outState.putString("photourl", photoUrl);
        outState.putInt("recordDuration", recordDuration);
        outState.putBoolean("mCustomService", customService);
        outState.putBoolean("mIsShowPop", isShowPop);
    }

    @Override
    protected void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        if (savedInstanceState != null) {// 如果不为空，将图片还原

            photoUrl = savedInstanceState.getString("photourl");
            recordDuration = savedInstanceState
                    .getInt("recordDuration", 0);
            customService = savedInstanceState
                    .getBoolean("mCustomService", false);
            isShowPop = savedInstanceState.getBoolean("mIsShowPop", false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the back key closes an open reply tool, this returns without calling super, so the
        // activity itself stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && this.replyToolFragment != null
                && dismissReplyTool()) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean dismissReplyTool() {
        // Only bar mode 1 counts as open. In that mode, back discards the reply tool instead of
        // leaving the screen.
        if (replyToolFragment != null
                && replyToolFragment.getBarMode() == 1) {
            replyToolFragment.onDiscardClicked();
            return true;
        }
        return false;
    }

    @Override
    protected void onBackAction() {
        // 隐藏语音输入面板
        if (!dismissReplyTool()) {
            super.onBackAction();
        }
    }

    public void showReplyTool() {
        Bundle args = new Bundle();
        args.putBoolean("init_bounce", true);

        android.support.v4.app.FragmentManager fm = getSupportFragmentManager();

        android.support.v4.app.FragmentTransaction ft = fm.beginTransaction();

        // Looks up any fragment already stored under the same tag the new reply tool is added with
        // below.
        Fragment prev = fm.findFragmentByTag("reply_tool_fragment");
        if (prev != null) {
            ft.remove(prev).commitAllowingStateLoss();
        }
        replyToolFragment = (ReplyToolFragment) Fragment.instantiate(this,
                ReplyToolFragment.class.getName(), args);
        replyToolFragment.setStatus(118);
        replyToolFragment.setCallback(new FeedbackSubmitHelper(this));

        // The tag here must match the lookup above.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
                        android.R.anim.fade_in, android.R.anim.fade_out)
                .add(android.R.id.content, replyToolFragment, "reply_tool_fragment")
                .addToBackStack((String) null).commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
        // 录音按钮
            case R.id.record_tv_btn:
                showReplyTool();
                break;
            default:
                break;
        }

    }
}
