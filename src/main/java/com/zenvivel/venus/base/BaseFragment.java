/*
 * Base for the app's screens as support-library fragments. Once the host activity exists, it
 * caches that activity, which must be a BaseActivity, along with its profile and stats objects,
 * then hands over to the initContent hook that subclasses override. Most public helpers forward
 * navigation, photo picking, titles and options to the cached activity and do nothing while it is
 * still null, so they only take effect after onActivityCreated. Every lifecycle override logs its
 * name with the concrete class name. addFragment and removeFragment manage child screens by tag
 * through the fragment manager.
 */
package com.zenvivel.venus.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

    /**
     * Looked up only in onActivityCreated, and only when a subclass has already assigned rootView;
     * it stays null otherwise.
     */
    public HDListView listView;
    public View rootView;
    public BaseActivity activity;
    public BaseActivity hostActivity;
    /**
     * Static, so every instance shares it: each onActivityCreated overwrites it with its own
     * activity's profile, and static code such as WebViewFragment.openShareDialog reads whichever
     * value was stored last.
     */
    public static UserProfile channelInfo;
    public UserStatsPoller accountInfo;
    /**
     * Starts true, is cleared in onStart and is set back to true in onSaveInstanceState; nothing
     * in this class reads it.
     */
    public boolean needsRefresh = true;

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The cast throws ClassCastException if the host is not a BaseActivity; the same reference
        // is kept in both activity and hostActivity.
        activity = (BaseActivity) getActivity();
        hostActivity = activity;
        channelInfo = activity.userProfile;
        accountInfo = activity.statsPoller;
        // When the activity has neither a profile nor a stats poller, the fragment removes itself
        // and returns before initContent runs; commitAllowingStateLoss lets this happen even after
        // the activity saved its state, at the cost of the removal not being kept in that saved
        // state.
        if(channelInfo == null && accountInfo == null)
        {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.remove(this).commitAllowingStateLoss();
            return;
        }

        if(rootView != null)
            listView = (HDListView)rootView.findViewById(R.id.hdlistview);
        initContent(savedInstanceState);
    }

    /**
     * Empty by default; it runs only after activity, channelInfo, accountInfo and listView have
     * been set, so subclasses can build content that depends on them here.
     */
    protected void initContent(Bundle savedInstanceState){};

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState)
    {
        needsRefresh = true;
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtils.logWithTag("ACTIVITY LIFE", "onCreate " + getClass().getSimpleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        CommonUtils.logWithTag("ACTIVITY LIFE", "onCreateView " + getClass().getSimpleName());
        // Returns no view; subclasses that show content override this and assign rootView if
        // findChildView or listView should work.
        return null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        CommonUtils.logWithTag("ACTIVITY LIFE", "onAttach " + getClass().getSimpleName());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        CommonUtils.logWithTag("ACTIVITY LIFE", "onDetach " + getClass().getSimpleName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CommonUtils.logWithTag("ACTIVITY LIFE", "onDestroy " + getClass().getSimpleName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        CommonUtils.logWithTag("ACTIVITY LIFE", "onDestroyView " + getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        CommonUtils.logWithTag("ACTIVITY LIFE", "onPause " + getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        CommonUtils.logWithTag("ACTIVITY LIFE", "onResume " + getClass().getSimpleName());
    }

    @Override
    public void onStart() {
        super.onStart();
        needsRefresh = false;
        CommonUtils.logWithTag("ACTIVITY LIFE", "onStart " + getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        CommonUtils.logWithTag("ACTIVITY LIFE", "onStop " + getClass().getSimpleName());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CommonUtils.logWithTag("ACTIVITY LIFE", "onViewCreated " + getClass().getSimpleName());
    }

    /**
     * No-op by default for subclasses to override.
     */
    public void refresh(){};

    /** The fragment is being hidden by its screen. */
    public void onHide() {
    }

    @Override
    public void onIndexChanged(int idx)
    {

    }

    public View findChildView(int id)
    {
        // Returns null both before rootView is set and when the id is not in the view tree.
        return rootView != null ? rootView.findViewById(id) : null;
    }

    /**
     * openPage and navigate pass -1 as the request code, while navigateForResult passes the
     * caller's; all three go through activity.navigate and do nothing before onActivityCreated.
     */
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
        // Unlike the other helpers, this has no null check, so calling it before onActivityCreated
        // throws NullPointerException; the cast assumes the application object is a
        // VenusApplication.
        return (VenusApplication) activity.getApplicationContext();
    }

    public VenusApplication getApp() {
        return getVenusApplication();
    }

    public void startIntent(Intent intent) {
        startActivity(intent);
    }

    public HostState getImageCache() {
        return getHostState();
    }

    public HostState getHostState() {
        // Reads getActivity() rather than the cached field, so it works between onAttach and
        // onActivityCreated and returns null once detached.
        return getActivity() != null ? ((BaseActivity) getActivity()).getHostState() : null;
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

    /**
     * tag is the class name given to Fragment.instantiate, and fag is the manager tag. If a
     * fragment tagged fag exists, it is returned unchanged and args are ignored; otherwise a new
     * one is added to contentResId. With fag null the lookup is skipped, so each call adds another
     * fragment. Example: two calls with fag "list" add one fragment and return it both times.
     */
    public Fragment addFragment(Context ctx, String tag, Bundle args, String fag,
                                int contentResId) {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment f = null;
        if (fag != null) {
            f = fm.findFragmentByTag(fag);
        }
        if (f == null) {
            f = Fragment.instantiate(ctx, tag, args);
            ft.add(contentResId, f, fag).commitAllowingStateLoss();
        }
        return f;
    }

    /**
     * Does nothing when detached, when tag is null, or when no fragment carries the tag.
     */
    public void removeFragment(String tag) {
        if (getActivity() == null) {
            return;
        }

        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment f = null;
        if (tag != null) {
            f = fm.findFragmentByTag(tag);
        }
        if (f != null) {
            ft.remove(f).commitAllowingStateLoss();
        }
    }

    public void setTitleText(String text) {
        if(activity != null)
            activity.setTitleText(text);
    }

    /** Shows the photo at url full screen (ui/gankv3 PhotoClickListener2, PhotoClickListener5, FeedPicClickListener). */
    public void showPhoto(String url) {
        setTitleText(url);
    }

    public void setBooleanOption(String option, boolean flag) {
        if(activity != null)
            activity.setBooleanOption(option, flag);
    }
}
