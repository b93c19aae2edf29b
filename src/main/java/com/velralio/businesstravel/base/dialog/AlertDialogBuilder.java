/*
 * Centered alert dialog built from a fixed layout whose title, message and two buttons are filled
 * by chained setters that each return this. Every constructor runs initDialog, which inflates the
 * layout before initTitleBar looks up the title bar, so the setters can find their views right
 * after construction. Button clicks go through LeftButtonClickListener or
 * RightButtonClickListener, which run the caller's listener and then cancel the dialog.
 */
package com.velralio.businesstravel.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.velralio.businesstravel.R;
import com.velralio.businesstravel.base.view.TitleNavBarView;

public class AlertDialogBuilder extends Dialog {
	
	private Context context;
	private TitleNavBarView titleNavBar;

	public AlertDialogBuilder(Context context) {
		super(context);
		initDialog(context);
	}
	
	public AlertDialogBuilder(Context context, int theme){
		super(context, theme);
		initDialog(context);
	}
	
	public AlertDialogBuilder(Context context, boolean cancelable, OnCancelListener cancelListener){
		super(context, cancelable, cancelListener);
		initDialog(context);
	}
	
	/**
	 * setContentView must come before initTitleBar, or findViewById returns null and the title bar
	 * calls throw.
	 */
	private void initDialog(Context context){
		this.context = context;
		getWindow().setGravity(Gravity.CENTER);
		setContentView(R.layout.dialog_custom_alert);
		setCanceledOnTouchOutside(true);
		initTitleBar();
	}
	
	/**
	 * The title bar starts with an empty message; this sets the text and makes it visible.
	 */
	public AlertDialogBuilder setTitle(String title){
		titleNavBar.showMessage(title);
		titleNavBar.setVisibility(View.VISIBLE);
		return this;
	}
	
	public AlertDialogBuilder setMessage(String message){
		TextView messageTextView = (TextView)findViewById(R.id.messageDialogTextView);
		messageTextView.setText(message);
		return this;
	}
	
	/**
	 * A null listener is allowed: the click still cancels the dialog.
	 */
	public AlertDialogBuilder setLeftButton(String text, View.OnClickListener listener){
		Button leftButton = (Button)findViewById(R.id.leftDialogButton);
		leftButton.setText(text);
		leftButton.setOnClickListener(new LeftButtonClickListener(this, listener));
		return this;
	}
	
	public AlertDialogBuilder setRightButton(String text, View.OnClickListener listener){
		Button rightButton = (Button)findViewById(R.id.rightDialogButton);
		rightButton.setText(text);
		rightButton.setOnClickListener(new RightButtonClickListener(this, listener));
		return this;
	}
	
	/**
	 * Hides only the right button, the divider and its container, leaving the left button as the
	 * single action.
	 */
	public AlertDialogBuilder hideButtons(){
		Button button = (Button) findViewById(R.id.rightDialogButton);
		button.setVisibility(View.GONE);
		TextView buttonDivder = (TextView) findViewById(R.id.buttonDivider);
		buttonDivder.setVisibility(View.GONE);
		ViewGroup rightDialogLayout = (ViewGroup) findViewById(R.id.rightDialogLayout);
		rightDialogLayout.setVisibility(View.GONE);
		return this;
	}
	
	protected void initTitleBar(){
		titleNavBar = (TitleNavBarView)findViewById(R.id.titleNavBarView);
		titleNavBar.showMessage("");
		titleNavBar.setTitleBackgroundColor(R.color.bg_title_dialog);
		titleNavBar.setLeftLayoutVisibility(View.INVISIBLE);
		titleNavBar.setRightLayoutVisibility(View.INVISIBLE);
	}

}
