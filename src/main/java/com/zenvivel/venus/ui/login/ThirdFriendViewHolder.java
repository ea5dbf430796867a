/*
 * Caches the child views of one friend row so that ThirdFriendAdapter can rebind a recycled row
 * without searching its layout again. The view fields are filled once, when the row is inflated.
 */
package com.zenvivel.venus.ui.login;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvivel.venus.widget.HDPortrait;

class ThirdFriendViewHolder {
    
    final ThridFriendAddActivity activity;
    
    ThirdFriendViewHolder(ThridFriendAddActivity activity) {
        this.activity = activity;
    }
    
    HDPortrait portrait;
    TextView outName;
    TextView nickname;
    TextView impactPower;
    TextView listenPower;
    LinearLayout friendLayout;
    TextView addText;
    RelativeLayout goneLayout;
    RelativeLayout topLayout;
    TextView addFriend;
    TextView friendNum;
    
}
