/*
 * Base fragment that caches the attaching activity, the application object and a logger tag in
 * onAttach, and manages one cancellable loading dialog at a time. showWaitDialog creates the
 * dialog only when none is held. Either dismissWaitDialog or a user cancel, handled by
 * WaitDialogCancelListener, cancels it and clears the field, so the next call builds a fresh one.
 */
package com.velralio.businesstravel.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.support.jhf.b.LoadingDialog;
import com.android.support.debug.log.Logger;
import com.velralio.businesstravel.ELongBusinessTravelApplication;
import com.velralio.businesstravel.R;

/**
 * Describe 所有Fragment需要继承的父类
 */
public class BaseFragment extends Fragment {
	
	protected Context context;
	protected Fragment fragment;
	protected ELongBusinessTravelApplication app;
	/**
	 * Package-private so WaitDialogCancelListener can clear it after a user cancel.
	 */
	LoadingDialog waitDialog;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.context = activity;
		fragment = this;
		// The cast requires the app's Application class to be ELongBusinessTravelApplication;
		// otherwise it throws ClassCastException.
		app = (ELongBusinessTravelApplication)context.getApplicationContext();
		Logger.setTag(fragment.getClass().getName());
	}
	
	/**控件、参数初始化**/
	protected void initView(View view){}
	
	/**数据初始化-如需要多个接口，使用多次数据初始化**/
	protected void initData(View view){}
	
	/**监听初始化**/
	protected void initListeners(View view){}
	
	protected void showWaitDialog(String text, LoadingDialog.OnDialogCancelListener listener){
		// A call while a dialog is already held is ignored, including its new text and listener.
		if(waitDialog == null){
			waitDialog = new LoadingDialog(context, R.style.CustomWaitDialog);
			waitDialog.setCancelable(true);
			waitDialog.setCanceledOnTouchOutside(false);
			waitDialog.setMessage(text);
			waitDialog.setCancelCallback(new WaitDialogCancelListener(this, listener));
			waitDialog.show();
		}
	}
	
	protected void dismissWaitDialog(){
		if(waitDialog != null){
			waitDialog.cancel();
			waitDialog = null;
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		if(savedInstanceState != null){
			Logger.info("Activity onRestoreInstanceState");
		}
		// The default Fragment returns null here, so subclasses must override this to supply a
		// view.
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		Logger.info("Fragment onSaveInstanceState");
		super.onSaveInstanceState(outState);
	}
	
}
