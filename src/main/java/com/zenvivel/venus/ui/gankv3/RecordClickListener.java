/*
 * Handles taps on the record control, using the RecordState kept in the progress bar's tag. While
 * recording, a tap stops the animation and the recorder and marks the stop as manual. While
 * playing, it stops every player, sets progress to the maximum so ProgressThread leaves its loop,
 * and moves the state to PLAYEND.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;

import com.zenvivel.venus.R;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.HDSimplePlayView;

class RecordClickListener implements View.OnClickListener {

    final GetGankStep2Fragment fragment;

    RecordClickListener(GetGankStep2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The tag is compared by identity, which holds for enum constants.
        if (fragment.progressBar.getTag() == RecordState.RECORDING && fragment.recorder.isRecording()) {
            fragment.stopAnimating();
            fragment.progressBar.setVisibility(View.INVISIBLE);
            CommonUtils.logWithTag("gx_GetGankDialogFragment", "mRecorder.isRecording()");
            RecordingFlags.stoppedManually = true;
            fragment.recorder.stop();
        }
        if (fragment.progressBar.getTag() == RecordState.PLAYING) {
            HDSimplePlayView.stopAll();
            fragment.progress = fragment.progressBar.getMax();
            fragment.recordButton.setImageResource(R.drawable.common_begin);
            fragment.progressBar.setTag(RecordState.PLAYEND);
        }
    }
}
