/*
 * Handles the upload result of a re-recorded photo voice clip for PhotoVoiceEditActivity. On
 * success it returns RESULT_OK with voice_type 1, the clip URL and its length, which
 * GankDetailFragment.onActivityResult reads for request code 1. It then shows a toast, dismisses
 * the reply bar and finishes the activity. On error it shows the server message as a toast.
 */
package com.zenvivel.venus.ui.usercenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.zenvivel.venus.model.PhotoalbumRerecord;
import com.zenvivel.venus.model.PhotoalbumRerecord.PhotoalbumRerecordData;
import com.zenvivel.venus.utli.ApiAsyncTask;

class PhotoRerecordCallback extends ApiAsyncTask<PhotoalbumRerecord>
{
    final PhotoVoiceEditActivity activity;
    
    PhotoRerecordCallback(PhotoVoiceEditActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(PhotoalbumRerecord result)
    {
        PhotoalbumRerecordData data = result.data;
        Intent intent = new Intent();
        // These keys must match the ones read in GankDetailFragment.onActivityResult.
        intent.putExtra("voice_type", 1);
        intent.putExtra("voiceurl", data.voice);
        intent.putExtra("voicetime", data.voicetime);
        activity.setResult(Activity.RESULT_OK, intent);
        Toast.makeText(activity, "\u4E0A\u4F20\u6210\u529F", Toast.LENGTH_SHORT).show();
        activity.dismissReplyBar();
        activity.finish();
    }

    @Override
    protected void onError(int code, String message)
    {
        super.onError(code, message);
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
