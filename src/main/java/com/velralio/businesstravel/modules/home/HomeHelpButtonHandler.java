/*
 * Help-button handler for the home screen. A primary click opens HelpActivity from the
 * HomeActivity's context, while a secondary click does nothing.
 */
package com.velralio.businesstravel.modules.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.android.support.jhf.listener.ContextClickListener;
import com.velralio.businesstravel.modules.help.HelpActivity;

/**
 * 首页帮助按钮处理
 * 
 */
class HomeHelpButtonHandler extends ContextClickListener {

    final HomeActivity activity;

    HomeHelpButtonHandler(HomeActivity activity, Context context) {
        // The context goes to ContextClickListener's constructor, and the activity is kept
        // separately for starting HelpActivity.
        super(context);

        this.activity = activity;
    }

    @Override
    public void onClickPrimary(View v) {
        Intent i = new Intent(activity.context, HelpActivity.class);
        activity.startActivity(i);
    }

    @Override
    public void onClickSecondary(View v) {

    }
}
