/*
 * Callback for the owning ShareFragment2: onComplete calls forwardMessage with "C_QQ", while
 * onCancel and onError do nothing.
 */
package com.zenvivel.venus.ui.gankv2;

import org.json.JSONObject;

class QqLoginListenerB implements com.tencent.tauth.c
{
  final ShareFragment2 owner;

  QqLoginListenerB(ShareFragment2 owner)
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
