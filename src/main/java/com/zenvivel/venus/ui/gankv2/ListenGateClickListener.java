/*
 * Gates the close (lock) action on a question. If the question id is already in the
 * application-wide idList, which BubbleSelectionListener fills, the lock request goes out at once.
 * Otherwise a popup is shown whose positive button is handled by CancelOnClickListener. submitLock
 * shows a non-cancelable progress dialog tagged "progress" and sends questions/againstlock, and
 * AgainstLockCallback handles the reply.
 */
package com.zenvivel.venus.ui.gankv2;

import android.app.Dialog;
import android.view.View;

import com.zenvivel.venus.R;
import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.base.LoadingDialogFragment;
import com.zenvivel.venus.base.PopupConfig;
import com.zenvivel.venus.model.QuestionsAgainstlock;
import com.zenvivel.venus.utli.ApiAsyncTask;
import android.support.v4.app.FragmentTransaction;

/**
 * 关闭的监听器：已收听过则直接提交关闭，否则弹出提示
 */
public class ListenGateClickListener implements View.OnClickListener {
    final AgainstFragment page;
    Dialog dialog = null;
    int questionId;
    int flag;
    int number;
    int questionType;
    String label;
    String hint;

    public ListenGateClickListener(AgainstFragment page, int number, int flag, int questionId, int questionType, String label, String hint) {
        this.page = page;
        this.questionId = questionId;
        this.flag = flag;
        this.number = number;
        this.questionType = questionType;
        this.label = label;
        this.hint = hint;
    }

    @Override
    public void onClick(View v) {
        // This is a linear scan of the shared list. The first match submits and returns, so
        // duplicate ids in idList do not cause a second submit.
        for (int i = 0; i < VenusApplication.getInstance().idList.size(); i++) {
            if (VenusApplication.getInstance().idList.get(i) == questionId) {
                submitLock(); // 进行正常的Lock流程
                return ;
            }
        }
        PopupConfig popupConfig = new PopupConfig();
        popupConfig.setNegativeText(page.getString(R.string.listen_first));
        popupConfig.setTitle("关闭");
        popupConfig.setMessage("");
        popupConfig.setPositiveListener(new CancelOnClickListener(this));
        // Without an attached activity no popup is created, and on a first click nothing is shown.
        if (page.activity != null) {
            dialog = page.activity.showPopup(popupConfig);
        }
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 提交关闭状态
     */
    public void submitLock() {
        FragmentTransaction ft = page.getFragmentManager().beginTransaction();
        LoadingDialogFragment progress = LoadingDialogFragment.newInstance(page.getString(R.string.sending_data));
        // The progress dialog is non-cancelable, so the user can't dismiss it while the lock
        // request is in flight.
        progress.setCancelable(false);
        progress.show(ft, "progress");

        ApiAsyncTask<QuestionsAgainstlock> api = new AgainstLockCallback(this, page.getActivity());
        QuestionsAgainstlock.Input input = new QuestionsAgainstlock.Input();
        input.setQuestiontype(questionType);
        input.setQuestionid(questionId);
        api.send("questions/againstlock", input);
    }

}
