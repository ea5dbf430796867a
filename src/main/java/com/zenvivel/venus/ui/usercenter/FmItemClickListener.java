/*
 * Click listener bound to one of the user's FM entries; a click starts ChannelSingleActivity from
 * the home fragment and passes that entry's id as the extra_fmid extra.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Intent;
import android.view.View;

import com.zenvivel.venus.model.UsercenterHomes;
import com.zenvivel.venus.ui.channelv2.ChannelSingleActivity;

class FmItemClickListener implements View.OnClickListener {

  final UserCenterHomeFragment home;
  final UsercenterHomes.UsercenterHomesDataMyfms fmItem;

  FmItemClickListener(final UserCenterHomeFragment home, final UsercenterHomes.UsercenterHomesDataMyfms fmItem) {
    this.home = home;
    this.fmItem = fmItem;
  }

  @Override
  public void onClick(final View v) {
    Intent intent = new Intent(home.activity, ChannelSingleActivity.class);
    intent.putExtra("extra_fmid", fmItem.id_);
    home.startActivity(intent);
  }
}
