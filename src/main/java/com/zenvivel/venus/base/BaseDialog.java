package com.zenvivel.venus.base;

import android.content.DialogInterface;

/**
 * A message dialog that BaseActivity shows (showDialog/showBaseDialog/showCustomDialog with id 2):
 * title, message and a confirm button; with an OnDialogListener it also has a cancel button and
 * tells which one was pressed.
 */
public class BaseDialog {

    public interface ActionListener extends DialogInterface.OnClickListener {
    }

    public interface OnDialogListener {
        void onClick(boolean submit);
    }

    String title;
    String message;
    String buttonText;
    ActionListener confirmListener;
    OnDialogListener dialogListener;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setOnConfirmListener(ActionListener listener) {
        this.confirmListener = listener;
    }

    public void setOnDialogListener(OnDialogListener listener) {
        this.dialogListener = listener;
    }
}
