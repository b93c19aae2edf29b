/*
 * Step callback that QQPlatformClickListener passes to requestAppId. When it fires, it clears
 * stored auth and then either completes login directly or starts QQ authorization with the
 * handler's authListener.
 */
package com.umeng.socialize.controller;

import com.umeng.socom.SocomUtils;

class QQSsoLaunchCallback
  implements QQSsoHandler.SsoStepCallback
{
  final QQPlatformClickListener clickListener;

  QQSsoLaunchCallback(QQPlatformClickListener clickListener)
  {
    this.clickListener = clickListener;
  }

  @Override
  public void onStep()
  {
    this.clickListener.handler.clearAuth();
    // without the QQ client installed there is nothing to authorize against
    if (!SocomUtils.isAppInstalled("com.tencent.mobileqq", QQSsoHandler.activity))
      this.clickListener.handler.completeLogin();
    else
      this.clickListener.handler.authorize(QQSsoHandler.activity, this.clickListener.handler.authListener);
  }
}
