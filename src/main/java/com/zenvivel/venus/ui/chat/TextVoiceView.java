package com.zenvivel.venus.ui.chat;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.zenvivel.media.PlayerManager;

/**
 * A text line that plays a voice when tapped ("TA喜欢你的声音" under a chat voice).
 */
public class TextVoiceView extends TextView implements View.OnClickListener {
    private String voice;

    public TextVoiceView(Context context) {
        this(context, null);
    }

    public TextVoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setVoice(String url, boolean autoPlay, int mark) {
        this.voice = url;
    }

    @Override
    public void onClick(View v) {
        if (voice != null && voice.length() > 0) {
            PlayerManager.getInstance().obtainPlayer(getContext(), "bubble").start(voice, AudioManager.STREAM_MUSIC);
        }
    }
}
