/*
 * Click handler on the last guide image: it starts HomeActivity, finishes the guide activity it
 * reaches through GuidePageListener, and fades between the two screens.
 */
package com.velralio.businesstravel.modules.init;

import android.content.Intent;
import android.view.View;

import com.velralio.businesstravel.modules.home.HomeActivity;

class GuideClickListener implements View.OnClickListener {

  final GuidePageListener listener;

  GuideClickListener(GuidePageListener listener) {
    this.listener = listener;
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent(listener.activity.context, HomeActivity.class);
    listener.activity.startActivity(intent);
    listener.activity.finish();
    // Called after startActivity and finish so the fade replaces the default transition.
    listener.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
  }
}
