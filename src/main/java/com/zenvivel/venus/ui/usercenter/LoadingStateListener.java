/*
 * Callback that receives a loading flag whenever a loading state changes.
 */
package com.zenvivel.venus.ui.usercenter;

public interface LoadingStateListener {
    public void onStateChanged(boolean isLoading);
}
