/*
 * Handles long presses on a voice bubble by offering the actions the viewer may take: a host can
 * toggle the bubble's directed state, and a user who may delete can remove it. Depending on isHost
 * and canDelete it shows a two-item menu, a confirmation dialog or a delete prompt. The chosen
 * action runs through BubbleMenuListener, BubbleConfirmListener or DeleteBubbleListener. The
 * callbacks then report back through onActionSelected and onActionDone, which are empty here so
 * subclasses can react.
 */
package com.zenvivel.venus.ui.gankv2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.base.LoadingDialogFragment;
import com.zenvivel.venus.base.PopupConfig;
import com.zenvivel.venus.model.TopiccommentsSetdirected;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.HDBubbleView;

/**
 * 语音长按的监听器
 */
public class BubbleLongClickListener implements View.OnLongClickListener {

    /**
     * isHost gates the direct-state actions and canDelete gates deletion; the short constructor
     * leaves them false and true, so that form only offers deletion.
     */
    private boolean isHost = false;

    private boolean canDelete = true;

    int commentId;

    int questionId;

    int type;

    int voiceType;

    /**
     * 0 means not directed; any other value counts as directed, and both the dialog text and the
     * request use the opposite state.
     */
    int directState;

    Context context;

    HDBubbleView bubbleView;

    private int floor;

    private String userName;

    public BubbleLongClickListener(Context context, HDBubbleView bubbleView, int commentId, int questionId, int type,
            int voiceType) {
        this.context = context;
        this.bubbleView = bubbleView;
        this.commentId = commentId;
        this.questionId = questionId;
        this.type = type;
        this.voiceType = voiceType;
    }

    /**
     * Full form used when the direct toggle is needed; floor and userName only feed the
     * confirmation message.
     */
    public BubbleLongClickListener(Context context, HDBubbleView bubbleView, int commentId, int questionId, int type,
            int voiceType, int directState, boolean isHost, boolean canDelete, int floor, String userName) {
        this(context, bubbleView, commentId, questionId, type, voiceType);
        this.directState = directState;
        this.isHost = isHost;
        this.canDelete = canDelete;
        this.floor = floor;
        this.userName = userName;
    }

    @Override
    public boolean onLongClick(View v) {
        // The screen position is only logged.
        final int[] xy = new int[2];
        v.getLocationOnScreen(xy);
        CommonUtils.log("bubble view on long click 0:" + xy[0] + ", 1:" + xy[1]);

        // With both rights a list opens; item 0 toggles the direct state and item 1 deletes,
        // matching the cases in BubbleMenuListener. With neither right nothing opens.
        if (isHost && canDelete) {
            CharSequence[] items = new CharSequence[]{directState == 0 ? "导播" : "取消导播", "删除"};
            new AlertDialog.Builder(context).setItems(items, new BubbleMenuListener(this)).create().show();
        } else if (isHost) {
            showDirectDialog();
        } else if (canDelete) {
            showDeleteDialog();
        }

        // The press is consumed even when no dialog opens, so the view does not also treat it as a
        // click.
        return true;
    }

    final void showDirectDialog() {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_dialog_info);
        builder.setTitle(directState == 0 ? "导播" : "取消导播");
        builder.setMessage(directState == 0 ? "您是否要把[" + userName + "]在" + floor + "杠的语音导播进热门标签中吗？"
                : "您是否要把[" + userName + "]在" + floor + "杠的语音取消导播状态吗？");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new BubbleConfirmListener(this));
        builder.show();
    }

    /**
     * The progress fragment shown here under tag "progress" is dismissed by SetDirectedCallback on
     * success and on error.
     */
    final void sendDirectRequest() {
        // context must be an android.support.v4.app.FragmentActivity instance, otherwise this cast throws
        // ClassCastException.
        android.support.v4.app.FragmentManager fragmentManager = ((android.support.v4.app.FragmentActivity) context).getSupportFragmentManager();
        LoadingDialogFragment fragment = LoadingDialogFragment.newInstance(context.getString(R.string.sending_data));
        fragment.setCancelable(false);
        fragment.show(fragmentManager.beginTransaction(), "progress");

        ApiAsyncTask<TopiccommentsSetdirected> callback = new SetDirectedCallback(this, context);
        TopiccommentsSetdirected.Input input = new TopiccommentsSetdirected.Input();
        input.setCommentid(commentId);
        // Asks for the inverse state: directState 0 sends type 1, any other value sends 0.
        input.setType(directState == 0 ? 1 : 0);
        callback.send("topiccomments/setdirected", input);
    }

    final void showDeleteDialog() {
        PopupConfig config = new PopupConfig();
        new AlertDialog.Builder(context).setIcon(R.drawable.common_dialog_warning_icon);
        String noteString = "是否删除语音泡泡";
        config.setNegativeText(noteString);

        config.setPositiveListener(new DeleteBubbleListener(this));

        // Kept in a field so DeleteBubbleListener can cancel it when its positive action runs;
        // createDialog may return null, and then nothing is shown.
        dialog = ((BaseActivity) context).createDialog(config);
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }

    }

    Dialog dialog = null;

    /**
     * Called by SetDirectedCallback after a successful toggle with the new state, 1 or 0.
     */
    protected void onActionSelected(int type) {

    }

    /**
     * Called after a successful delete or kick with the returned voice length and voice URL.
     */
    protected void onActionDone(int time, String url) {

    }
}
