package com.zenvivel.venus.base;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

/**
 * A dialog fragment whose subclass makes rootView in onCreateView and fills it in initContent.
 */
public class BaseDialogFragment extends DialogFragment {

    protected View rootView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initContent(savedInstanceState);
    }

    protected void initContent(Bundle savedInstanceState) {
    }

    /** Closes the dialog fragment shown under the tag. */
    public void dismissDialog(String tag) {
        FragmentManager fm = getFragmentManager();
        Fragment f = fm != null ? fm.findFragmentByTag(tag) : null;
        if (f instanceof DialogFragment) {
            ((DialogFragment) f).dismissAllowingStateLoss();
        } else if (f != null) {
            fm.beginTransaction().remove(f).commitAllowingStateLoss();
        }
    }
}
