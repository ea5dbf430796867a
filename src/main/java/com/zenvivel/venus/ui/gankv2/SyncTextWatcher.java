/*
 * Enforces the 121-unit limit in EditSyncFragment. Every change recomputes the display width of
 * the trimmed text into the fragment's contentLength and shows the remaining count. Once the limit
 * is reached, afterTextChanged deletes the character before the cursor and moves the cursor to the
 * end.
 */
package com.zenvivel.venus.ui.gankv2;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvivel.venus.utli.CommonUtils;

class SyncTextWatcher implements TextWatcher {
    final EditText editText;
    final TextView countView;
    final EditSyncFragment fragment;

    SyncTextWatcher(EditSyncFragment fragment, EditText editText, TextView countView) {
        this.fragment = fragment;
        this.editText = editText;
        this.countView = countView;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {

        // Measured on trimmed text, so leading and trailing spaces never count toward the limit.
        String content = editText.getText().toString().trim();
        fragment.contentLength = CommonUtils.getDisplayWidth(content);
        countView.setText(""
                + (121 - fragment.contentLength));

    }

    /**
     * Before the change, contentLength still holds the previous width, so this only redisplays the
     * last count.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        // 显示剩余字数
        countView.setText(""
                + (121 - fragment.contentLength));
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.selectionStart = editText.getSelectionStart();
        fragment.selectionEnd = editText.getSelectionEnd();
        // 字数达到121时删除最后输入的字符，显示0
        if (fragment.contentLength >= 121) {
            // For example, a cursor at 40 with no selection removes character 39. The following
            // setText fires this watcher again, which repeats the deletion while the width stays
            // at 121 or more.
            s.delete(fragment.selectionStart - 1, fragment.selectionEnd);
            editText.setText(s);
            // 光标移到末尾
            editText.setSelection(editText.getText().length());

            countView.setText("0");
        }
    }
}
