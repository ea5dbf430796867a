/*
 * Callback for the owning ShareFragment: onComplete calls forwardMessage with "C_QQ", while
 * onCancel and onError do nothing.
 */
package com.zenvivel.venus.ui.gankv2;

import org.json.JSONObject;

class QqLoginListener implements com.tencent.tauth.c
{
  final ShareFragment owner;

  QqLoginListener(ShareFragment owner)
  {
    this.owner = owner;
  }

  public void onCancel()
  {
  }

  public void onComplete(JSONObject response)
  {
    this.owner.forwardMessage("C_QQ");
  }

  public void onError(com.tencent.tauth.f error)
  {
  }
}
