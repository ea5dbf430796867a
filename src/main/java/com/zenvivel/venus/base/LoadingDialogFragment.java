/*
 * Dialog fragment that shows a progress dialog with a message. newInstance stores the text in the
 * arguments bundle, which the framework restores on recreation, and onCreateDialog reads it back
 * into a ProgressDialog marked not cancelable.
 */
package com.zenvivel.venus.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class LoadingDialogFragment extends DialogFragment {

    public static LoadingDialogFragment newInstance(String msg) {
        LoadingDialogFragment llfm = new LoadingDialogFragment();
        Bundle args = new Bundle();
        args.putString("message", msg);
        llfm.setArguments(args);
        return llfm;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog pd = new ProgressDialog(getActivity());
        pd.setMessage(getArguments().getString("message"));
        pd.setCancelable(false);
        return pd;
    }
}
