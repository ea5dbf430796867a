/*
 * Stores the third-party share text lists fetched from the API in shared preferences, on success
 * only. Each list is flattened into a count key such as "fmtopicsize" plus one indexed string key
 * per entry: "fmtopic0", "fmtopic1" and so on. Readers must use the count to know how many indexed
 * keys are current. The home activity supplies the editor, and each put is committed at once.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenvivel.venus.model.ThirdsnsShareinfo;
import com.zenvivel.venus.model.ThirdsnsShareinfo.ThirdsnsShareinfoData;
import com.zenvivel.venus.utli.ApiAsyncTask;

class ShareInfoSaver extends ApiAsyncTask<ThirdsnsShareinfo> {
    final HomeNewActivity activity;
    /**
     * The editor belongs to the caller, so each commit also saves any edits the caller left
     * pending on it.
     */
    final SharedPreferences.Editor editor;

    ShareInfoSaver(HomeNewActivity activity, Context context, SharedPreferences.Editor editor) {
        super(context);
        this.activity = activity;
        this.editor = editor;
    }

    @Override
    protected void onSuccess(ThirdsnsShareinfo result) {
        super.onSuccess(result);
        // Assumes result.data and each of its lists are non-null. An empty list stores size 0 and
        // no string keys.
        ThirdsnsShareinfoData data = result.data;
        // commit() writes to storage synchronously each time, so this method performs one write
        // for every key it sets.
        this.editor.putInt("myquestionsize", data.getMyquestion().size()).commit();
        this.editor.putInt("otherquestionsize", data.getOtherquestion().size()).commit();
        this.editor.putInt("mypicturesize", data.getMypicture().size()).commit();
        this.editor.putInt("otherpicturesize", data.getOtherpicture().size()).commit();
        this.editor.putInt("myvoicesignsize", data.getMyvoicesign().size()).commit();
        this.editor.putInt("othervoicesignsize", data.getOthervoicesign().size()).commit();
        this.editor.putInt("fmtopicsize", data.getFmtopic().size()).commit();
        this.editor.putInt("sendquestionsize", data.getSendquestion().size()).commit();
        this.editor.putInt("myfmtopicsize", data.getMyfmtopic().size()).commit();
        this.editor.putInt("otherfmtopicsize", data.getOtherfmtopic().size()).commit();
        this.editor.putInt("myradiosize", data.getMyradio().size()).commit();
        this.editor.putInt("otherradiosize", data.getOtherradio().size()).commit();
        this.editor.putInt("invitecodesize", data.getInvitecode().size()).commit();
        this.editor.putInt("communesize", data.getCommune().size()).commit();
        // A list that shrinks leaves its old higher-index keys in place. If fmtopic had 5 entries
        // and now has 3, fmtopic3 and fmtopic4 remain, which is why the size key must bound any
        // read loop.
        for (int i = 0; i < data.getFmtopic().size(); i++) {
            this.editor.putString("fmtopic" + i, data.getFmtopic().get(i)).commit();
        }
        for (int i = 0; i < data.getSendquestion().size(); i++) {
            this.editor.putString("sendquestion" + i, data.getSendquestion().get(i)).commit();
        }
        for (int i = 0; i < data.getMyquestion().size(); i++) {
            this.editor.putString("myquestion" + i, data.getMyquestion().get(i)).commit();
        }
        for (int i = 0; i < data.getOtherquestion().size(); i++) {
            this.editor.putString("otherquestion" + i, data.getOtherquestion().get(i)).commit();
        }
        for (int i = 0; i < data.getMypicture().size(); i++) {
            this.editor.putString("mypicture" + i, data.getMypicture().get(i)).commit();
        }
        for (int i = 0; i < data.getOtherpicture().size(); i++) {
            this.editor.putString("otherpicture" + i, data.getOtherpicture().get(i)).commit();
        }
        for (int i = 0; i < data.getMyvoicesign().size(); i++) {
            this.editor.putString("myvoicesign" + i, data.getMyvoicesign().get(i)).commit();
        }
        for (int i = 0; i < data.getOthervoicesign().size(); i++) {
            this.editor.putString("othervoicesign" + i, data.getOthervoicesign().get(i)).commit();
        }
        for (int i = 0; i < data.getMyfmtopic().size(); i++) {
            this.editor.putString("myfmtopic" + i, data.getMyfmtopic().get(i)).commit();
        }
        for (int i = 0; i < data.getOtherfmtopic().size(); i++) {
            this.editor.putString("otherfmtopic" + i, data.getOtherfmtopic().get(i)).commit();
        }
        for (int i = 0; i < data.getMyradio().size(); i++) {
            this.editor.putString("myradio" + i, data.getMyradio().get(i)).commit();
        }
        for (int i = 0; i < data.getOtherradio().size(); i++) {
            this.editor.putString("otherradio" + i, data.getOtherradio().get(i)).commit();
        }
        for (int i = 0; i < data.getInvitecode().size(); i++) {
            this.editor.putString("invitecode" + i, data.getInvitecode().get(i)).commit();
        }
        // Commune is the last list stored. Its size was already written above with the other
        // counts.
        for (int i = 0; i < data.getCommune().size(); i++) {
            this.editor.putString("commune" + i, data.getCommune().get(i)).commit();
        }
    }

    /**
     * Only delegates to the base class. Nothing is written here, so values saved by an earlier
     * success remain.
     */
    @Override
    protected void onError(int errorCode, String errorMessage) {
        super.onError(errorCode, errorMessage);
    }
}
