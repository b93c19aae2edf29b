/*
 * Step callback that, when fired, starts authorization on the held QQSsoHandler, passing it the
 * listener captured at construction.
 */
package com.umeng.socialize.controller;

import com.umeng.socialize.controller.listener.SocializeListeners.UMAuthListener;

class AuthFallbackCallback
  implements QQSsoHandler.SsoStepCallback
{
  final QQSsoHandler handler;
  private final UMAuthListener listener;

  AuthFallbackCallback(QQSsoHandler handler, UMAuthListener listener)
  {
    this.handler = handler;
    this.listener = listener;
  }

  @Override
  public void onStep()
  {
    this.handler.startAuth(this.listener);
  }
}
