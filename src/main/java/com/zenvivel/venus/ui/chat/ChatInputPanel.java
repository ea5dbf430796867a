package com.zenvivel.venus.ui.chat;

import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvivel.media.PlayerManager;
import com.zenvivel.media.RecordCallback;
import com.zenvivel.media.RecordSession;
import com.zenvivel.media.TimeoutListener;
import com.zenvivel.media.TimeoutType;
import com.zenvivel.venus.AppConfig;
import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.utli.CommonUtils;

/**
 * The input bar under a chat (tag "chat_tool" in ChatActivity): a text line with its send
 * button, and the voice, emoticon, photo and gift buttons, each of which opens its panel below
 * the bar. What the user enters goes to the activity through ChatCallback (text, voice),
 * EmoticonSelectListener (emoticons), PresentHost (gifts) and the photo-pick result.
 */
public class ChatInputPanel extends BaseFragment implements View.OnClickListener, View.OnTouchListener, RecordCallback, TimeoutListener {
    /** Longest voice message, in milliseconds. */
    static final int MAX_VOICE_TIME = 60000;

    EditText inputText;
    TextView recordButton;
    View voicePanel;
    View emoticonPanel;
    View presentPanel;
    EmoticonTabs emoticonTabs;
    PresentPager presentPager;
    /** 0 when only the bar shows, 1 while one of the panels is open. */
    private int panelState = 0;
    private boolean cancelRecording = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.chat_input_panel, container, false);
        inputText = (EditText) rootView.findViewById(R.id.chat_input_text);
        recordButton = (TextView) rootView.findViewById(R.id.chat_record_button);
        voicePanel = rootView.findViewById(R.id.chat_voice_panel);
        emoticonPanel = rootView.findViewById(R.id.chat_emoticon_panel);
        presentPanel = rootView.findViewById(R.id.chat_present_panel);
        rootView.findViewById(R.id.chat_send).setOnClickListener(this);
        rootView.findViewById(R.id.chat_voice_btn).setOnClickListener(this);
        rootView.findViewById(R.id.chat_face_btn).setOnClickListener(this);
        rootView.findViewById(R.id.chat_photo_btn).setOnClickListener(this);
        rootView.findViewById(R.id.chat_gift_btn).setOnClickListener(this);
        recordButton.setOnTouchListener(this);
        return rootView;
    }

    public int getPanelState() {
        return panelState;
    }

    /** Closes whatever panel is open and leaves only the bar. */
    public void resetPanels() {
        if (voicePanel == null) {
            return;
        }
        voicePanel.setVisibility(View.GONE);
        emoticonPanel.setVisibility(View.GONE);
        presentPanel.setVisibility(View.GONE);
        panelState = 0;
    }

    /** Drops a recording in progress without sending it, then closes the panels. */
    public void showCancelVoiceDialog() {
        RecordSession recorder = PlayerManager.getInstance().getRecorder();
        if (recorder.isRecording()) {
            cancelRecording = true;
            recorder.stop();
        }
        resetPanels();
    }

    private void showPanel(View panel) {
        boolean open = panel.getVisibility() == View.VISIBLE;
        resetPanels();
        if (!open) {
            panel.setVisibility(View.VISIBLE);
            panelState = 1;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chat_send:
                String text = inputText.getText().toString().trim();
                if (text.length() > 0 && getActivity() instanceof ChatCallback) {
                    ((ChatCallback) getActivity()).sendText(text);
                    inputText.setText("");
                    ((ChatCallback) getActivity()).collapseKeyboardPanel();
                }
                break;
            case R.id.chat_voice_btn:
                showPanel(voicePanel);
                break;
            case R.id.chat_face_btn:
                showPanel(emoticonPanel);
                if (emoticonTabs == null) {
                    emoticonTabs = new EmoticonTabs(getActivity());
                }
                break;
            case R.id.chat_gift_btn:
                showPanel(presentPanel);
                if (presentPager == null) {
                    presentPager = new PresentPager((BaseActivity) getActivity());
                }
                break;
            case R.id.chat_photo_btn:
                resetPanels();
                ((BaseActivity) getActivity()).pickPhoto(3);
                break;
            default:
                break;
        }
    }

    /** Hold the record button to talk; lifting the finger sends the voice. */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        RecordSession recorder = PlayerManager.getInstance().getRecorder();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!recorder.isRecording()) {
                    cancelRecording = false;
                    recorder.setMaxTime(MAX_VOICE_TIME);
                    recorder.setCallback(this);
                    recorder.setTimeoutListener(this);
                    recorder.start(AppConfig.getRecordFilePath(getActivity()), MediaRecorder.AudioSource.MIC, 8000, 1);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                cancelRecording = event.getAction() == MotionEvent.ACTION_CANCEL;
                if (recorder.isRecording()) {
                    recorder.stop();
                }
                return true;
            default:
                return false;
        }
    }

    /** At the longest allowed time the voice is ended and sent. */
    @Override
    public void onTimeout(TimeoutType type) {
        if (type == TimeoutType.MAX_TIME) {
            PlayerManager.getInstance().getRecorder().stop();
        }
    }

    @Override
    public void onSessionStart(RecordSession session) {
        recordButton.setText(R.string.chat_record_release);
    }

    @Override
    public void onSessionEnd(RecordSession session, int duration) {
        if (recordButton != null) {
            recordButton.setText(R.string.chat_record_hold);
        }
        if (cancelRecording || !(getActivity() instanceof ChatCallback)) {
            return;
        }
        if (duration < 1) {
            CommonUtils.showToast(getActivity(), "录音时间太短");
            return;
        }
        ((ChatCallback) getActivity()).sendVoice(session.getTag(), duration);
    }
}
