/*
 * Click handler bound to each row's price view: a tap asks the controller to lock that row's
 * topic, and a successful lock opens the topic's edit screen.
 */
package com.zenvivel.venus.ui.argue;

import android.view.View;

import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.Common$Tps;

public class ItemClickListener2 implements View.OnClickListener {

	final TopicListController owner;

    private int position;
    private Common$Tps topic;

    public ItemClickListener2(TopicListController controller, int position, Common$Tps question) {
    	owner = controller;
        this.position = position;
        this.topic = question;
    }

    @Override
    public void onClick(View view) {
        owner.requestAgainstLock(topic, position);
    }
}
