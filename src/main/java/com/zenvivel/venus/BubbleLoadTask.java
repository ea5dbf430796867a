/*
 * Background task that fetches the bubble list for a single id and appends that bubble;
 * BubbleManager.applyBubbleImages starts it.
 */
package com.zenvivel.venus;

import com.zenvivel.venus.utli.BaseExecutorTask;

public class BubbleLoadTask extends BaseExecutorTask {

    final BubbleManager manager;
    
    public BubbleLoadTask(BubbleManager manager) {
        this.manager = manager;
    }


    @Override
    protected Integer doInBackground(String... params) {
        // params[0] is the id as a decimal string.
        int bubbleversion = Integer.parseInt(params[0]);
        manager.fetchBubbleList(bubbleversion, true);
        return null;
    }
}
