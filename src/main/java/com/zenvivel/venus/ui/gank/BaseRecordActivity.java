package com.zenvivel.venus.ui.gank;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.lib.core.HostState;
import com.zenvivel.audio.RecordCallback;
import com.zenvivel.media.PlayerManager;
import com.zenvivel.media.RecordSession;
import com.zenvivel.media.TimeoutListener;
import com.zenvivel.media.TimeoutType;
import com.zenvivel.venus.AppConfig;
import com.zenvivel.venus.R;
import com.zenvivel.venus.UserProfile;
import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.widget.HDImageView;

/**
 * The recorder panel (MicViewActivity, MicViewNewActivity): the content is built in code by the
 * subclass (initContent / buildLayout), holding the speak view touched to record (down starts, up
 * stops), the post button that hands the recording back, and the close button. The result carries
 * duration, friendsids, photourl, isAt, at_answer, commentedid and attype (what the asking screens
 * read). The two subclasses name the same intent values differently; both names are filled.
 */
public abstract class BaseRecordActivity extends BaseActivity implements View.OnTouchListener,
        TimeoutListener, com.zenvivel.media.RecordCallback {

    public enum RecordState {
        RecordStart, RecordTime, RecordStop
    }

    static final int MIN_SECONDS = 2;

    protected boolean isAnswer, uhtSay, uhtsayType, showPop, mIsGankArea, mIsSupportArea, mIsChannelHost;
    protected int atType, mAtType, atCount, mFloor, mCommentId, mAtAnswer, isHost, mDuration;
    protected String atName, nickname, avatarUrl, mAvatarUrl, tvtoptt, inviteId, mInviteIds, mInviteNames, mPhotoUrl;
    protected boolean sent, isRecording, hasRecordSuccessOnce, inviteAreaPending = true;
    protected RelativeLayout middleLayout, mMiddleLayout;
    protected HDImageView mPhotoPreview;
    protected ImageView mPhotoDel, L1, L2, L3;
    protected Animation LA1, LA2, LA3;
    protected CheckBox setTopCheckBox;
    protected RecordSession recordHelper, recordManager;

    @Override
    protected void setupContentView() {
        readIntent(getIntent());
        RecordConfig.level = getUserInfo().vipTypeId;
        LA1 = pulse(0);
        LA2 = pulse(300);
        LA3 = pulse(600);
        RelativeLayout content = new RelativeLayout(this);
        initContent(content);
        buildLayout(content);
        if (inviteId != null && mInviteNames != null && mInviteNames.length() > 0) {
            addInvite(mInviteNames, inviteId);
        }
        setContentView(content);
        recordHelper = recordManager = PlayerManager.getInstance().getRecorder();
        recordManager.setMinTime(MIN_SECONDS * 1000);
        recordManager.setMaxTime((RecordConfig.level == 5 ? 70 : 60) * 1000);
        recordManager.setTimeoutListener(this);
        recordManager.setCallback(this);
    }

    private static Animation pulse(int offset) {
        Animation a = new AlphaAnimation(1f, 0f);
        a.setDuration(900);
        a.setStartOffset(offset);
        a.setRepeatCount(Animation.INFINITE);
        return a;
    }

    protected void readIntent(Intent i) {
        isAnswer = uhtSay = i.getBooleanExtra("isat", false);
        uhtsayType = i.getBooleanExtra("isattype", false);
        atType = mAtType = i.getIntExtra("attype", -1);
        atName = nickname = i.getStringExtra("nickname");
        atCount = mFloor = i.getIntExtra("floor", 0);
        avatarUrl = mAvatarUrl = i.getStringExtra("avatar");
        mCommentId = i.getIntExtra("commentedid", -1);
        mAtAnswer = i.getIntExtra("at_answer", -1);
        mIsGankArea = i.getBooleanExtra("isgankarea", false);
        mIsSupportArea = i.getBooleanExtra("issupport", false);
        showPop = i.getBooleanExtra("isshowpop", false);
        tvtoptt = i.getStringExtra("tvtoptt");
        mIsChannelHost = i.getBooleanExtra("ischannel", false);
        isHost = i.getIntExtra("ishost", 0);
        mDuration = i.getIntExtra("recordDuration", 0);
        mPhotoUrl = i.getStringExtra("photourl");
        mInviteNames = i.getStringExtra("friends");
        inviteId = mInviteIds = i.getStringExtra("friendsids");
    }

    protected void initContent(RelativeLayout rootView) {
    }

    protected void buildLayout(RelativeLayout contentLayout) {
    }

    protected void addInvite(String name, String userId) {
    }

    protected void addInviteFriends(String friendName, String friendsID) {
    }

    public void onRecordStateChanged(RecordState state, TimeoutType event) {
    }

    public void onRecordState(RecordState state, TimeoutType timeEvent) {
    }

    public void onRecordCallback(RecordCallback recordCallback) {
    }

    public void onRecordCallback(RecordCallback recordCallback, int time) {
    }

    public void onRecordInfo(RecordCallback callback) {
    }

    public void onRecordInfoLevel(RecordCallback callback, int level) {
    }

    private void dispatch(RecordState state, TimeoutType event) {
        onRecordStateChanged(state, event);
        onRecordState(state, event);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            PlayerManager.getInstance().stopAll();
            recordManager.start(AppConfig.getRecordFilePath(this), 1, 8000, 1);
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (recordManager.isRunning()) {
                recordManager.stop();
            }
        }
        return true;
    }

    @Override
    public void onSessionStart(RecordSession session) {
        sent = false;
        dispatch(RecordState.RecordStart, null);
    }

    @Override
    public void onSessionEnd(RecordSession session, int duration) {
        mDuration = duration;
        sent = duration >= MIN_SECONDS;
        if (sent) {
            hasRecordSuccessOnce = true;
        }
        dispatch(RecordState.RecordStop, null);
    }

    @Override
    public void onTimeout(TimeoutType type) {
        dispatch(RecordState.RecordTime, type);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.mic_close:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.mic_post:
                if (sent && !recordManager.isRunning()) {
                    Intent data = new Intent();
                    data.putExtra("duration", mDuration);
                    data.putExtra("friendsids", mInviteIds);
                    data.putExtra("photourl", mPhotoUrl);
                    data.putExtra("isAt", uhtSay);
                    data.putExtra("at_answer", mAtAnswer);
                    data.putExtra("commentedid", mCommentId);
                    data.putExtra("attype", mAtType);
                    setResult(RESULT_OK, data);
                    finish();
                }
                break;
            case R.id.mic_isay:
                if (sent) {
                    PlayerManager.getInstance().obtainPlayer(this).start(AppConfig.getRecordFilePath(this), 3);
                }
                break;
            case R.id.photo_del:
                mPhotoUrl = null;
                mMiddleLayout.removeView(mPhotoPreview);
                mMiddleLayout.removeView(mPhotoDel);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (recordManager != null && recordManager.isRunning()) {
            recordManager.stop();
        }
    }

    @Override
    protected void onDestroy() {
        if (recordManager != null) {
            recordManager.setTimeoutListener(null);
            recordManager.setCallback(null);
        }
        super.onDestroy();
    }

    protected HostState imageLoader() {
        return getImageLoader();
    }

    protected UserProfile userInfo() {
        return getUserInfo();
    }

    protected VenusApplication session() {
        return getVenusApplication();
    }

    protected void logError(String msg) {
        log(msg);
    }
}
