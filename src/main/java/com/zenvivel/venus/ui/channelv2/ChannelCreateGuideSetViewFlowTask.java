/*
 * Runnable that binds the activity's page indicator to its pager when run; both fields must be set
 * on the activity before it runs.
 */
package com.zenvivel.venus.ui.channelv2;

/**
 * 为指示器设置ViewFlow
 */
class ChannelCreateGuideSetViewFlowTask implements Runnable {

    final ChannelCreateGuideActivity activity;

    ChannelCreateGuideSetViewFlowTask(ChannelCreateGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.indicator.setViewFlow(activity.pager);
    }
}
