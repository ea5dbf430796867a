/*
 * Dialog fragment that announces a login reward. It reads decibel, influence and listening-power
 * values from its argument bundle, shows them as size- and color-styled text, and fades the view
 * in. onCreateView inflates rootView and registers the clicks. initContent writes into rootView,
 * so it must run after onCreateView. Confirm notifies the host activity when it implements
 * ConfirmCallback, and the go-task button opens the daily task screen.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseDialogFragment;
import com.zenvivel.venus.ui.usercenter.DailyTaskActivity;

public class LoginRewardDialog extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Bundle keys read in initContent; callers must store all three values as strings.
     */
    public static String KEY_DECIBEL = "loginDecibel";
    public static String KEY_INFLUENCE = "loginInfluence";
    public static String KEY_LISTEN_FORCE = "loginListenForce";
    private String decibel;
    private String influence;
    private String listenForce;

    @Override
    public View onCreateView(LayoutInflater finalInflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = finalInflater.inflate(R.layout.login_reward_fmdialog, container, false);
        this.rootView.setOnClickListener(this);
        this.rootView.findViewById(R.id.comfirmBtn).setOnClickListener(this);
        this.rootView.findViewById(R.id.go_task).setOnClickListener(this);
        return this.rootView;
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.decibel = bundle.getString(KEY_DECIBEL);
            this.influence = bundle.getString(KEY_INFLUENCE);
            this.listenForce = bundle.getString(KEY_LISTEN_FORCE);
            // Fixed segments are 4 chars before influence, 7 between the two values and 2 after,
            // which the span offsets below rely on. Both influence and listenForce must be
            // present, because their lengths set those offsets.
            String target = "影响力 " + this.influence + " 点，倾听力 " + this.listenForce + " 点";
            SpannableString mFmMsgString = new SpannableString(target);
            // With influence "10" and listenForce "5" the text is 16 chars. It gets white 25 on
            // [0,4), yellow 28 on [4,6), white on [6,13), yellow on [13,14) and white on [14,16).
            applySpan(mFmMsgString, target, 25, 0, 4, getResources().getColor(R.color.white));
            applySpan(mFmMsgString, target, 28, 4, this.influence.length() + 4, getResources().getColor(R.color.yellow));
            applySpan(mFmMsgString, target, 25, this.influence.length() + 4, this.influence.length() + 4 + 7, getResources().getColor(R.color.white));
            applySpan(mFmMsgString, target, 28, this.influence.length() + 4 + 7, this.listenForce.length() + this.influence.length() + 4 + 7, getResources().getColor(R.color.yellow));
            applySpan(mFmMsgString, target, 25, this.listenForce.length() + this.influence.length() + 4 + 7, this.listenForce.length() + this.influence.length() + 4 + 7 + 2, getResources().getColor(R.color.white));
            ((TextView) this.rootView.findViewById(R.id.influenceID)).setText(mFmMsgString);
            ((TextView) this.rootView.findViewById(R.id.decibel)).setText("获得" + this.decibel + "分贝");
            // Fades the whole dialog view from transparent to opaque over 500 ms, starting slowly
            // and speeding up.
            Animation anim = new AlphaAnimation(0.0f, 1.0f);
            anim.setInterpolator(new AccelerateInterpolator());
            anim.setDuration(500);
            anim.setRepeatMode(2);
            this.rootView.startAnimation(anim);
        }
    }

    private void applySpan(Spannable span, String msg, int size, int start, int end, int color) {
        // Flag 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE, so text inserted at either edge takes the
        // style. The size is in raw pixels, because the span is built without the dip flag.
        span.setSpan(new AbsoluteSizeSpan(size), start, end, 18);
        span.setSpan(new ForegroundColorSpan(color), start, end, 18);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_mainID:
                // Every handled branch dismisses with the same tag string.
                dismissDialog("LoginRewardAlert");
                return;
            case R.id.go_task:
                dismissDialog("LoginRewardAlert");
                // The dialog is dismissed before the daily task activity is started from the host.
                startActivity(new Intent(getActivity(), DailyTaskActivity.class));
                return;
            case R.id.comfirmBtn:
                // The callback runs before dismissal, and only when the host implements
                // ConfirmCallback; otherwise confirm just closes the dialog.
                if (getActivity() instanceof ConfirmCallback) {
                    ((ConfirmCallback) getActivity()).onConfirm();
                }
                dismissDialog("LoginRewardAlert");
                return;
            default:
                // Clicks from any other view id are ignored.
                return;
        }
    }
}
