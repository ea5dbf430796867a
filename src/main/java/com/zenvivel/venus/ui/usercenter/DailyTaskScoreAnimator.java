/*
 * Counts the displayed score up toward totalPoints, one twentieth of the total per step, and
 * reposts activity.pointsRunner every 20 ms until the total is reached.
 */
package com.zenvivel.venus.ui.usercenter;

class DailyTaskScoreAnimator implements Runnable {

    final DailyTaskActivity activity;

    DailyTaskScoreAnimator(DailyTaskActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        // Example: for a totalPoints of 100 the step is 5, so the shown values run 5, 10 and up to
        // 95. The last pass reaches 100 and takes the else branch, which writes the exact total.
        activity.currentPoints = activity.currentPoints + activity.totalPoints / 20;
        if (activity.currentPoints < activity.totalPoints) {
            activity.fenbeiSwitcher.setText(activity.buildSuffixSpan(activity.currentPoints + "分贝"));
            activity.handler.postDelayed(activity.pointsRunner, 20);
        } else {
            activity.fenbeiSwitcher.setText(activity.buildSuffixSpan(activity.totalPoints + "分贝"));
        }
    }
}
