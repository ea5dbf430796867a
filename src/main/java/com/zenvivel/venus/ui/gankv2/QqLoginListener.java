package com.zenvivel.venus.ui.gankv2;

import org.json.JSONObject;

class QqLoginListener implements com.tencent.tauth.c
{
  final ShareFragment owner;

  QqLoginListener(ShareFragment paramCapturedFrame)
  {
    this.owner = paramCapturedFrame;
  }

  public void onCancel()
  {
  }

  /**
   * Only a completed login continues, passing "C_QQ". Cancel and error do nothing.
   */
  public void onComplete(JSONObject paramJSONObject)
  {
    this.owner.forwardMessage("C_QQ");
  }

  public void onError(com.tencent.tauth.f paramf)
  {
  }
}
