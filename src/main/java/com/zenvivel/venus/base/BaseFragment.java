package com.zenvivel.venus.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.lib.app.LibFragment;
import com.android.lib.core.HostState;
import com.android.lib.photo.PhotoPickCallback;
import com.zenvivel.venus.R;
import com.zenvivel.venus.UserProfile;
import com.zenvivel.venus.UserStatsPoller;
import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.HDListView;
import com.zenvivel.venus.widget.IndexListener;

public abstract class BaseFragment extends LibFragment implements IndexListener {

    public HDListView listView;
    public View rootView;
    public BaseActivity activity;
    public static UserProfile channelInfo;
    public UserStatsPoller accountInfo;
    public boolean needsRefresh = true;

    @Override
    public void d(Bundle savedInstanceState)
    {
        super.d(savedInstanceState);
        activity = (BaseActivity) j();
        channelInfo = activity.userProfile;
        accountInfo = activity.statsPoller;
        if(channelInfo == null && accountInfo == null)
        {
            FragmentTransaction transaction = l().a();
            transaction.a(this).c();
            return;
        }

        if(rootView != null)
            listView = (HDListView)rootView.findViewById(R.id.hdlistview);
        initContent(savedInstanceState);
    }

    protected void initContent(Bundle savedInstanceState){};

    @Override
    public void e(Bundle savedInstanceState)
    {
        needsRefresh = true;
        super.e(savedInstanceState);
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        CommonUtils.logWithTag("ACTIVITY LIFE", "onCreate " + getClass().getSimpleName());
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        CommonUtils.logWithTag("ACTIVITY LIFE", "onCreateView " + getClass().getSimpleName());
        return null;
    }

    @Override
    public void a(Activity activity) {
        super.a(activity);
        CommonUtils.logWithTag("ACTIVITY LIFE", "onAttach " + getClass().getSimpleName());
    }

    @Override
    public void d() {
        super.d();
        CommonUtils.logWithTag("ACTIVITY LIFE", "onDetach " + getClass().getSimpleName());
    }

    @Override
    public void w() {
        super.w();
        CommonUtils.logWithTag("ACTIVITY LIFE", "onDestroy " + getClass().getSimpleName());
    }

    @Override
    public void g() {
        super.g();
        CommonUtils.logWithTag("ACTIVITY LIFE", "onDestroyView " + getClass().getSimpleName());
    }

    @Override
    public void v() {
        super.v();
        CommonUtils.logWithTag("ACTIVITY LIFE", "onPause " + getClass().getSimpleName());
    }

    @Override
    public void u() {
        super.u();
        CommonUtils.logWithTag("ACTIVITY LIFE", "onResume " + getClass().getSimpleName());
    }

    @Override
    public void e() {
        super.e();
        needsRefresh = false;
        CommonUtils.logWithTag("ACTIVITY LIFE", "onStart " + getClass().getSimpleName());
    }

    @Override
    public void f() {
        super.f();
        CommonUtils.logWithTag("ACTIVITY LIFE", "onStop " + getClass().getSimpleName());
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        CommonUtils.logWithTag("ACTIVITY LIFE", "onViewCreated " + getClass().getSimpleName());
    }

    public void refresh(){};

    @Override
    public void onIndexChanged(int idx)
    {

    }

    public View findChildView(int id)
    {
        return rootView != null ? rootView.findViewById(id) : null;
    }

    public void openPage(int pageIndex) {
        if(activity != null)
            activity.navigate(pageIndex, null, -1);
    }

    protected final void navigate(int pageIndex, Object data) {
        if(activity != null)
            activity.navigate(pageIndex, data, -1);
    }

    protected final void navigateForResult(int pageIndex, Object data, int requestCode) {
        if(activity != null)
            activity.navigate(pageIndex, data, requestCode);
    }

    public VenusApplication getVenusApplication() {
        return (VenusApplication) activity.getApplicationContext();
    }

    public HostState getHostState() {
        return j() != null ? ((BaseActivity) j()).getHostState() : null;
    }

    @Override
    public void pickPhoto(PhotoPickCallback callback) {
        if(activity != null)
            activity.pickPhoto(callback);
    }

    public void openScreen(String channelID) {
        if(activity != null)
            activity.openScreen(channelID);
    }

    public void goBack() {
        if(activity != null)
            activity.goBack();
    }

    public Fragment addFragment(Context ctx, String tag, Bundle args, String fag,
                                int contentResId) {
        FragmentManager fm = l();
        FragmentTransaction ft = fm.a();
        Fragment f = null;
        if (fag != null) {
            f = fm.a(fag);
        }
        if (f == null) {
            f = Fragment.a(ctx, tag, args);
            ft.a(contentResId, f, fag).c();
        }
        return f;
    }

    public void removeFragment(String tag) {
        if (j() == null) {
            return;
        }

        FragmentManager fm = l();
        FragmentTransaction ft = fm.a();
        Fragment f = null;
        if (tag != null) {
            f = fm.a(tag);
        }
        if (f != null) {
            ft.a(f).c();
        }
    }

    public void setTitleText(String text) {
        if(activity != null)
            activity.setTitleText(text);
    }

    public void setBooleanOption(String option, boolean flag) {
        if(activity != null)
            activity.setBooleanOption(option, flag);
    }
}
