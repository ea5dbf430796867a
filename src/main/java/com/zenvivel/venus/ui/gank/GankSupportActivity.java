/*
 * Translucent overlay where the user picks which of two contestants to back and, in the gank area,
 * how many points to stake with a seek bar. Names, VIP flags, kinds and avatars arrive as intent
 * extras, are drawn on two portraits and are saved and restored with the instance state. Tapping a
 * side shows a confirm dialog; confirming stores that side's kind in answer and opens
 * PostDecibelActivity with request code 1. Its result is combined with the number shown in db_num
 * into support_* extras returned to the caller, either at once for a no-speech support or with the
 * recording, photo and invitees.
 */
package com.zenvivel.venus.ui.gank;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zenvivel.venus.AppConfig;
import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseDialog;
import com.zenvivel.venus.base.TranslucentActivity;
import com.zenvivel.venus.widget.HDPortrait;

/**
 * 选择支持某一方并设置分贝的页面
 */
public class GankSupportActivity extends TranslucentActivity implements SeekBar.OnSeekBarChangeListener{

    /**
     * Shows the staked points; onActivityResult parses its text back into decibel, so it must only
     * ever hold an integer.
     */
    TextView dbNumView;

    private HDPortrait leftPortrait;
    private HDPortrait rightPortrait;
    private TextView  leftNameView;
    private TextView  rightNameView;
    private String sentbyNickName = null;
    /**
     * -1 when the extra is missing; only the value 1 selects the VIP portrait background.
     */
    private int    sentbyVipid = -1;
    /**
     * Kind 10 selects the gm background; this value is also what gets returned as support_answer
     * when the left side is chosen.
     */
    private int sentbykind = -1;
    private String sentbyAvatar = null;
    private String opponNickName = null;
    private int    opponVipid = -1;
    private int opponkind = -1;
    private String opponAvatar = null;
    boolean isGankArea;
    boolean isAt;
    private int duration;
    private String invitee;
    private String photoUrl;
    private int    decibel;
    /**
     * Kind of the chosen side, set in the confirm listener and returned as support_answer.
     */
    int            answer;
    /**
     * True when PostDecibelActivity reported a support without speech; then only answer and points
     * are returned.
     */
    private boolean noSpeek;

    /**
     * Left empty because setupLayout reads the extras itself.
     */
    @Override
    protected void setupIntent(Intent intent){
    }

    @Override
    protected void setupLayout(RelativeLayout root){
        setTranslucentBackground(true);
        Intent intent = getIntent();
        if(intent != null){
            isGankArea = intent.getBooleanExtra("isGankArea", false);
            sentbyNickName = intent.getStringExtra("SentbyNickName");
            sentbyVipid = intent.getIntExtra("SentbyVipid", -1);
            sentbykind = intent.getIntExtra("Sentbykind", -1);
            sentbyAvatar = intent.getStringExtra("SentbyAvatar");
            opponNickName = intent.getStringExtra("OpponNickName");
            opponVipid = intent.getIntExtra("OpponVipid", -1);
            opponkind = intent.getIntExtra("Opponkind", -1);
            opponAvatar = intent.getStringExtra("OpponAvatar");
            isAt = intent.getBooleanExtra("isat",false);
        }

        View item = LayoutInflater.from(this).inflate(R.layout.post_support, null, false);
        // Slides the panel up from one full panel height below its final position to its resting
        // place over 600 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        translateAnimation.setDuration(600);
        item.startAnimation(translateAnimation);
        item.setOnClickListener(this);
        if(isGankArea){
            TextView tv= (TextView)item.findViewById(R.id.support_tv);
            tv.setText(R.string.gank_area_support_text);
        }
        root.addView(item);
        dbNumView = (TextView)findViewById(R.id.db_num);
        // Outside the gank area the count shows 0 and the seek bar is disabled below, so decibel
        // parses to 0; inside it starts at minPoints.
        if(!isGankArea){
            dbNumView.setText("0");
        }else{
            dbNumView.setText(String.valueOf(getApp().getPointsConfig().minPoints));
        }
        leftPortrait = (HDPortrait)findViewById(R.id.support_left_iv);
        rightPortrait = (HDPortrait)findViewById(R.id.support_right_iv);
        leftNameView = (TextView)findViewById(R.id.support_left_tv);
        rightNameView = (TextView)findViewById(R.id.support_right_tv);

        leftNameView.setTextColor(Color.WHITE);
        rightNameView.setTextColor(Color.WHITE);
        leftNameView.setText(sentbyNickName);
        rightNameView.setText(opponNickName);
        // The VIP check comes first, so a VIP with kind 10 still gets the VIP background; the same
        // order applies to the right portrait.
        if(sentbyVipid == 1){
            leftPortrait.setBackgroundResource(R.drawable.com_head_vip_bg);
        }else if(sentbykind == 10){
            leftPortrait.setBackgroundResource(R.drawable.com_head_gm_bg);
        }else{
            leftPortrait.setBackgroundResource(R.drawable.com_head_bg);
        }
        leftPortrait.loadPortrait(sentbyAvatar,getImageOptions());

        if(opponVipid == 1){
            rightPortrait.setBackgroundResource(R.drawable.com_head_vip_bg);
        }else if(opponkind == 10){
            rightPortrait.setBackgroundResource(R.drawable.com_head_gm_bg);
        }else{
            rightPortrait.setBackgroundResource(R.drawable.com_head_bg);
        }
        rightPortrait.loadPortrait(opponAvatar,getImageOptions());


        if(!isGankArea){
            findViewById(R.id.post_decibel_seekbar).setEnabled(false);
        }else{
            SeekBar seekBar = (SeekBar)findViewById(R.id.post_decibel_seekbar);
            seekBar.setOnSeekBarChangeListener(this);
            // The bar runs from 0 to the span between the limits and onProgressChanged adds
            // minPoints back, e.g. limits 10 and 100 give a max of 90 and progress 30 shows 40.
            seekBar.setMax(getApp().getPointsConfig().maxPoints - getApp().getPointsConfig().minPoints);
        }

        findViewById(R.id.support_left).setOnClickListener(this);
        findViewById(R.id.support_right).setOnClickListener(this);

    }


    @Override
    public void onClick(View v){
        // The shared dialog is only shown for the two side ids; other views, such as the panel
        // itself, go no further than super.
        super.onClick(v);
        BaseDialog dialog = new BaseDialog();
        dialog.setTitle(getString(R.string.dialog_db_title));
        switch(v.getId()){
            case R.id.support_left:
                dialog.setMessage(getString(R.string.post_gank_support_dialog_message, leftNameView.getText()));
                dialog.setOnConfirmListener(new BaseDialog.ActionListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The chosen side is recorded only on confirm, so cancelling the dialog
                        // leaves answer unchanged.
                        answer = sentbykind;
                        Intent intent = new Intent(GankSupportActivity.this, PostDecibelActivity.class);
                        intent.putExtra("islandlord", false);
                        intent.putExtra("isSlefSupport", true);
                        if(isAt)
                            intent.putExtra("isat", true);
                        if(sentbyVipid == 1)
                            intent.putExtra("decibelTitle", getString(R.string.post_db_tips4));
                        // Request code 1 is the only one onActivityResult handles.
                        startActivityForResult(intent,1);
                    }
                });
                showDialog(2,dialog);

                break;
            case R.id.support_right:
                // Mirror of the left branch using the right contestant's name, kind and VIP flag.
                dialog.setMessage(getString(R.string.post_gank_support_dialog_message, rightNameView.getText()));
                dialog.setOnConfirmListener(new BaseDialog.ActionListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        answer = opponkind;
                        Intent intent = new Intent(GankSupportActivity.this, PostDecibelActivity.class);
                        intent.putExtra("islandlord", false);
                        intent.putExtra("isSlefSupport", true);
                        if(isAt)
                            intent.putExtra("isat", true);
                        if(opponVipid == 1)
                            intent.putExtra("decibelTitle", getString(R.string.post_db_tips4));
                        startActivityForResult(intent, 1);
                    }
                });
                showDialog(2,dialog);

                break;
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the screen open so the user can pick again.
        if(resultCode != RESULT_OK)
            return;
        switch(requestCode){
            case 1:

                noSpeek = data.getBooleanExtra("isnospeek",false);
                // The points come from the on-screen text rather than the seek bar, which also
                // covers the disabled non-gank case where the text stays 0.
                decibel = Integer.valueOf(dbNumView.getText().toString());
                log("isNoSpeek:"+noSpeek);
                // A no-speech support needs no recording, so only answer and points go back before
                // finishing.
                if(noSpeek){
                    Intent intent = new Intent();
                    intent.putExtra("isnospeek", noSpeek);
                    intent.putExtra("support_answer", answer);
                    intent.putExtra("support_points", decibel);
                    setResult(RESULT_OK, intent);
                    finish();
                    return;
                }
                invitee = data.getStringExtra("friendsids");
                photoUrl = data.getStringExtra("photourl");
                duration = data.getIntExtra("duration", -1);
                Intent intent = new Intent();
                intent.putExtra("support_invitee",invitee);
                intent.putExtra("support_photoUrl",photoUrl);
                intent.putExtra("support_voicetime",duration);
                intent.putExtra("support_answer",answer);
                // The recording is passed as the record file path, not as data, so the caller
                // reads the file from that path.
                intent.putExtra("support_voice", AppConfig.getRecordFilePath(this));
                intent.putExtra("support_points", decibel);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Every field needed to redraw the panel and rebuild the result is saved, including the
        // contestant details that came from the intent.
        outState.putBoolean("isGankArea", isGankArea);
        outState.putInt("duration", duration);
        outState.putInt("decibel", decibel);
        outState.putInt("answer", answer);
        outState.putString("invitee",invitee);
        outState.putString("photoUrl",photoUrl);
        outState.putBoolean("isNoSpeek", noSpeek);
        outState.putString("sentbyNickName", sentbyNickName);
        outState.putInt("sentbyVipid", sentbyVipid);
        outState.putInt("sentbykind", sentbykind);
        outState.putString("sentbyAvatar",sentbyAvatar);
        outState.putString("opponNickName", opponNickName);
        outState.putInt("opponVipid", opponVipid);
        outState.putInt("opponkind",opponkind);
        outState.putString("opponAvatar",opponAvatar);
        outState.putBoolean("isAt", isAt);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        if (savedInstanceState != null) {
            isGankArea = savedInstanceState.getBoolean("isGankArea");
            duration = savedInstanceState.getInt("duration", 0);
            invitee = savedInstanceState.getString("invitee");
            photoUrl = savedInstanceState.getString("photoUrl");
            noSpeek = savedInstanceState.getBoolean("isNoSpeek");
            decibel = savedInstanceState.getInt("decibel", 0);
            answer = savedInstanceState.getInt("answer", 0);
            sentbyNickName = savedInstanceState.getString("sentbyNickName");
            sentbyVipid = savedInstanceState.getInt("sentbyVipid", 0);
            sentbykind =savedInstanceState.getInt("sentbykind",0);
            sentbyAvatar =savedInstanceState.getString("sentbyAvatar");
            opponNickName =savedInstanceState.getString("opponNickName");
            opponVipid = savedInstanceState.getInt("opponVipid",0);
            opponkind = savedInstanceState.getInt("opponkind",0);
            opponAvatar = savedInstanceState.getString("opponAvatar");
            // Falls back to the current isAt when the key is missing, unlike the other fields,
            // which default to 0, false or null.
            isAt = savedInstanceState.getBoolean("isAt",isAt);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        log("progress:" + progress);
        // Maps progress back to points, e.g. progress 0 shows minPoints.
        dbNumView.setText("" + (getApp().getPointsConfig().minPoints +progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    protected void onStop() {
        // Resources are released whenever the overlay stops being visible.
        releaseResources();
    }
}
