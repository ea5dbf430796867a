/*
 * Shows a user's profile by hosting UserCenterHomeFragment in a layout built in code, with a
 * hidden send-private-message bar under it. The fragment reports through onStateChanged, which
 * stores an enabled flag. When the user leaves by back or exit, a RemoveFollowEvent carrying the
 * list position from the intent is posted on EventBus, but only if that flag is true. Only the
 * user id is saved across recreation.
 */
package com.zenvivel.venus.ui.usercenter;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.utli.CommonUtils;

public class UsercenterActivity extends BaseActivity implements LoadingStateListener {

  private int userId;

  private int userPosition;

  private boolean sendPrivateEnabled;

  @Override
  protected void preInit() {
    // requestWindowFeature must be called before content is set. The overlay lets the fragment's
    // content draw under the action bar.
    requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
  }

  @Override
  protected void onInitialize() {
    super.onInitialize();
    userId = getIntent().getIntExtra("user_id", 0);
    // Defaults to -1 when the extra (key spelled "user_postion") is absent; -1 leaves the event's
    // position unset.
    userPosition = getIntent().getIntExtra("user_postion", -1);
    ActionBar ab = getSupportActionBar();
    ab.setDisplayHomeAsUpEnabled(true);
    ab.setDisplayShowTitleEnabled(true);
    ab.setIcon(new BitmapDrawable());

    final FragmentManager fm = getSupportFragmentManager();
    final FragmentTransaction trans = fm.beginTransaction();

    Bundle args = new Bundle();
    args.putBoolean("no_slide", true);
    args.putInt("user_id", userId);

    // When the fragment is already present under its tag, nothing is added and the empty
    // transaction is still committed.
    if (fm.findFragmentByTag("userscenter") == null) {
      Fragment fragment = Fragment
          .instantiate(this, UserCenterHomeFragment.class.getName(), args);

      trans.add(R.id.main_view, fragment, "userscenter");
      UserCenterHomeFragment fg = (UserCenterHomeFragment) fragment;
      // This registers the activity as the fragment's LoadingStateListener, which is how
      // sendPrivateEnabled gets set.
      fg.setHomeCallback(this);
    }

    trans.commit();

  }

  @Override
  protected void onCreateContent() {
    LinearLayout linear = new LinearLayout(this);
    linear.setOrientation(LinearLayout.VERTICAL);

    FrameLayout frame = new FrameLayout(this);
    frame.setId(R.id.main_view);
    // The weight of 1.0 lets the fragment container take all height left over after the 50 dp bar.
    frame.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
    linear.addView(frame);

    LinearLayout button = new LinearLayout(this);
    button.setId(R.id.user_center_send_voice_linear);
    button.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUtils.dpToPx(50.0f, this)));
    button.setOrientation(LinearLayout.VERTICAL);
    button.setBackgroundResource(R.drawable.user_center_send_voice_bg);

    // The send bar starts hidden; code here never shows it.
    button.setVisibility(View.GONE);

    TextView sendVoiceBtn = new TextView(this);
    // 30 dp plus 10 dp top and bottom margins exactly fills the 50 dp bar.
    LinearLayout.LayoutParams sendButtonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUtils.dpToPx(30.0f, this));
    sendButtonParams.setMargins(CommonUtils.dpToPx(20.0f, this), CommonUtils.dpToPx(10.0f, this),
        CommonUtils.dpToPx(20.0f, this), CommonUtils.dpToPx(10.0f, this));
    sendVoiceBtn.setLayoutParams(sendButtonParams);
    sendVoiceBtn.setGravity(Gravity.CENTER);
    sendVoiceBtn.setText("发私信");
    sendVoiceBtn.setTextColor(getResources().getColor(R.color.white));
    sendVoiceBtn.setId(R.id.user_center_send_voice);
    sendVoiceBtn.setBackgroundResource(R.drawable.add_channel_green_btn);
    button.addView(sendVoiceBtn);
    linear.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUtils.dpToPx(50.0f, this)));
    // the page over which HomeClickListener shows another user's avatar large (ImagePreviewFragment)
    FrameLayout root = new FrameLayout(this);
    root.setId(R.id.content_parent_id);
    root.addView(linear);
    setContentView(root);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Only userId is saved; userPosition is always read again from the intent extras.
    outState.putInt("user_id", userId);
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    if (savedInstanceState != null) {
      userId = savedInstanceState.getInt("user_id", 0);
    }

  }

  @Override
  protected void onDestroy() {
    final FragmentManager fm = getSupportFragmentManager();

    Fragment bar = fm.findFragmentByTag("userscenter");
    if (bar != null) {
      fm.beginTransaction().remove(bar).commitAllowingStateLoss();
    }

    super.onDestroy();
  }

  @Override
  protected void onExit() {
    super.onExit();
    postUserPositionEvent();
  }

  private void postUserPositionEvent() {
    RemoveFollowEvent event = new RemoveFollowEvent();
    // The position is copied only for a real list position (not -1).
    if (userPosition != -1) {
      event.position = userPosition;
    }
    // Nothing is posted unless the fragment last reported enabled through onStateChanged.
    if (sendPrivateEnabled) {
      de.greenrobot.event.EventBus.getDefault().post(event);
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK:
        postUserPositionEvent();
        break;
      default:
        break;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onStateChanged(boolean enabled) {
    // Stores the fragment's latest reported state, which postUserPositionEvent checks before
    // posting.
    sendPrivateEnabled = enabled;
  }

}
