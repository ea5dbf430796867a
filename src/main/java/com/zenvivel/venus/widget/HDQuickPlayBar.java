/*
 * A voice player bar built from three children: a centred label showing elapsed and total time, a
 * play/pause button below it, and a small spinner placed over the button. Tapping the button calls
 * the inherited triggerPlay, and onStatusChanged swaps the icon and the spinner for each
 * PlayState. While playback runs, a once-a-second task is scheduled on a handler. When it stops,
 * the task is cancelled and the fid from setFid is stored with the listened length in
 * listenRecords, keeping the largest length for each fid. After a natural end the bar shows a
 * message and notifies the next-item listener.
 */
package com.zenvivel.venus.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvivel.media.PlaySession;
import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.utli.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HDQuickPlayBar extends VoiceBubbleView implements View.OnClickListener {

    private ImageView playButton;

    private ProgressBar loadingBar;

    TextView timeView;

    /**
     * The handler is tied to the looper of the thread that constructs the view, so updateTimeTask
     * runs on that thread.
     */
    Handler handler = new Handler();

    private CompletionListener onPlayNextListener;

    /**
     * Set back to zero each time playback stops.
     */
    int playCounter = 0;

    /**
     * The total length as "mm:ss", set by setVoiceTime; reportVisit reuses it to reset the label.
     */
    String timeText;
    
    /**
     * This is the fid stored in the listen record when playback stops, so it must be set before
     * that stop.
     */
    private int currentFid;
    
    private BaseActivity baseActivity;
    
    /**
     * 所听过的录音
     */
    private JSONArray listenRecords = new JSONArray();
    

    /**
     * The task is scheduled by onStart and cancelled by onStop.
     */
    Runnable updateTimeTask = new PlayTimeRunnable(this);

    public HDQuickPlayBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The two-argument constructor delegates here, so the children are built only once per
        // instance.
        startPlayback();
    }

    public HDQuickPlayBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HDQuickPlayBar(Context context) {
        super(context);
        startPlayback();
    }

    protected void startPlayback() {
        // The children refer to each other by id: the button sits below quick_time, and the
        // spinner is aligned to the top of quick_play.
        bindPlayer();
        releasePlayer();
        loadPortrait();
    }

    /**
     * 显示播放时间的View
     */
    private void bindPlayer() {
        timeView = new TextView(getContext());
        timeView.setId(R.id.quick_time);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        timeView.setLayoutParams(params);
        // The playing string takes the elapsed time first and the total second.
        timeView.setText(getContext().getString(R.string.playing, "00:00",
                "0:00"));
        timeView.setTextColor(Color.WHITE);
        timeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.quick_play_text)); 
        // A 15 dp bottom padding leaves a gap between the label and the button below it.
        timeView.setPadding(0, 0, 0, CommonUtils.dpToPx(15.0F, getContext()));
        addView(timeView);
    }

    /**
     * 显示播放的View
     */
    private void releasePlayer() {
        playButton = new ImageView(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.rightMargin = getResources().getDimensionPixelSize(R.dimen.list_item_margin_right);
        params.addRule(RelativeLayout.BELOW, R.id.quick_time);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        playButton.setId(R.id.quick_play);
        playButton.setLayoutParams(params);
        playButton.setImageResource(R.drawable.channel_btn_play);
        playButton.setOnClickListener(this);
        addView(playButton);
    }

    /**
     * 显示加载的View
     */
    private void loadPortrait() {
        loadingBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_TOP, R.id.quick_play);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        loadingBar.setLayoutParams(params);
        // INVISIBLE instead of GONE keeps the spinner's space in the layout; only the DOWNLOADING
        // status shows it.
        loadingBar.setVisibility(View.INVISIBLE);
        addView(loadingBar);
    }
    
    public void setBaseActivity(BaseActivity baseActivity){
        this.baseActivity = baseActivity;
    }

    @Override
    public void setFid(int fid){
        this.currentFid = fid;
        
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.quick_play:
            triggerPlay();
            break;
        }
    }

    @Override
    protected void onStatusChanged() {
        // DOWNLOADING only shows the spinner and leaves the button icon as it was; any other
        // status changes nothing.
        if (status == PlayState.PLAYING) {
            playButton.setImageResource(R.drawable.channel_btn_pause);
            loadingBar.setVisibility(View.INVISIBLE);
        } else if (status == PlayState.NORMAL) {
            playButton.setImageResource(R.drawable.channel_btn_play);
            loadingBar.setVisibility(View.INVISIBLE);
        } else if (status == PlayState.DOWNLOADING) {
            loadingBar.setVisibility(View.VISIBLE);
        }
    }

    public void setVoiceTime(int time) {
        // The seconds are turned into milliseconds with a long multiply and formatted as minutes
        // and seconds, so 95 gives "01:35". The zone's whole-hour offset leaves the minutes and
        // seconds unchanged. Hours are dropped, so 3700 shows as "01:40".
        SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss");
        timeFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        timeText = timeFormat.format(new Date(time * 1000L));
        CommonUtils.log("voice time format:" + timeText);
        timeView.setText(getContext().getString(R.string.playing, "00:00", timeText));
    }

    public void reportVisit() {
        // Resets the label to 00:00 of the total, but only after setVoiceTime has produced a
        // total.
        if (timeText != null && timeView != null)
            timeView.setText(getContext().getString(R.string.playing, "00:00", timeText));

    }
    
    @Override
    public void play(String url, boolean hasInternet, int time) {
        // Calling play hands the source to the superclass and then triggers playback at once.
        super.play(url, hasInternet, time);
        triggerPlay();
    }
    
    @Override
    protected void onStart(PlaySession session) {
        super.onStart(session);
        // Removing before posting keeps repeated starts from queuing two ticks.
        handler.removeCallbacks(updateTimeTask);
        handler.postDelayed(updateTimeTask, 1000);
    };
    
    @Override
    protected void onStop(PlaySession session, int listenedLength) {
        super.onStop(session, listenedLength);
        CommonUtils.log("player stop Interrupted:"
                + session.isStopRequested());
        reportVisit();
        handler.removeCallbacks(updateTimeTask);
        playCounter = 0;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("fid", currentFid);
            jsonObject.put("listenlength", listenedLength);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        // The loop looks for an existing record with the same fid and replaces its length only
        // when the new one is at least as large. For fid 7 holding 30, a stop at 20 leaves 30 and
        // a stop at 45 stores 45. If no record matches, the new object is appended.
        boolean isExist = false;
        for(int i=0;i<listenRecords.length();i++){
            try {
                JSONObject object = (JSONObject) listenRecords.get(i);
                if (object.getInt("fid") == jsonObject.getInt("fid")){
                    CommonUtils.log("fid is equal");
                    if(jsonObject.getInt("listenlength") >= object.getInt("listenlength")){
                        object.remove("listenlength");
                        object.put("listenlength", jsonObject.getInt("listenlength"));
                    }
                    isExist = true;
                    break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if(!isExist)
            listenRecords.put(jsonObject);
        
        CommonUtils.log(listenRecords.toString());
        
        // This runs only when playback ended without a stop request. setBaseActivity must have
        // been called before such an end happens while the app is in the foreground, because the
        // message (code 11, with the listened length) is shown through it.
        if (!session.isStopRequested()) {
                if(!CommonUtils.isAppInBackground(this.getContext()))
                    baseActivity.showMessage(11, baseActivity.getString(R.string.add_listen, ""+listenedLength));
            if (onPlayNextListener != null) {
                onPlayNextListener.onComplete();
            }
        }
    }
    
    @Override
    protected void onFailed() {
        // A failure notifies the same listener as a natural end, but no listen record is stored.
        if (onPlayNextListener != null) {
            onPlayNextListener.onComplete();
        }
    };
    
    /**
     * The live array itself is returned, so changes made by the caller change the stored records.
     */
    public JSONArray getJsonArray(){
        return listenRecords;
    }
    
    /**
     * 侦听内容播放完毕
     */
    public void setOnPlayNextListener(CompletionListener listener) {
        this.onPlayNextListener = listener;
    }
}
