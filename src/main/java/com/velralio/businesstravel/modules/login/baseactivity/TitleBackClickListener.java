/*
 * Back-button handler for setupTitleBar. A supplied listener replaces the default behavior
 * entirely; only when none was given does a tap finish the activity.
 */
package com.velralio.businesstravel.modules.login.baseactivity;

import android.view.View;

class TitleBackClickListener implements View.OnClickListener {

	final BaseLoginActivity activity;
	final View.OnClickListener listener;
	
	TitleBackClickListener(BaseLoginActivity activity , final View.OnClickListener listener){
		this.activity = activity;
		this.listener = listener;
	}
	@Override
	public void onClick(View v)
    {
        if(listener != null)
        {
            listener.onClick(v);
        } else
        {
        	activity.finish();
        }
    }
}
