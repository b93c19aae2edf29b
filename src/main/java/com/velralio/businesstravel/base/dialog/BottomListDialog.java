/*
 * Bottom-anchored list dialog: the caller supplies DialogItem rows via setItems and a row callback
 * via setOnItemClickListener, chaining from create. initDialog inflates the layout and wires three
 * internal listeners. Tapping the outer layout or the cancel text cancels the dialog, and tapping
 * a row forwards to the stored callback before cancelling. The constructors are protected, so
 * instances come from create or subclasses.
 */
package com.velralio.businesstravel.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.velralio.businesstravel.R;
import com.velralio.businesstravel.base.dialog.adapter.ListDialogAdapter;

import java.util.List;

/***
 * Describe ActionSheet样式对话框
 */
public class BottomListDialog extends Dialog {
	
	private Context context;
	private ListView listView;
	/**
	 * Package-private so ItemClickListener can read it at click time; it may be set before or
	 * after setItems.
	 */
	AdapterView.OnItemClickListener itemClickListener;
	private ListDialogAdapter adapter;

	protected BottomListDialog(Context context, int theme){
		super(context, theme);
		initDialog(context);
	}
	
	protected BottomListDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		initDialog(context);
	}
	
	protected BottomListDialog(Context context){
		super(context);
		initDialog(context);
	}
	
	private void initDialog(Context context){
		this.context = context;
		getWindow().setGravity(Gravity.BOTTOM);
		setContentView(R.layout.dialog_custom_list);
		listView = (ListView)findViewById(R.id.listView);
		initListeners();
		setCanceledOnTouchOutside(true);
	}
	
	@Override
	public void show() {
		try{
			super.show();
		}
		catch(WindowManager.BadTokenException e){
			e.printStackTrace();
		}
	}
	
	public static BottomListDialog create(Context context, int theme){
		return new BottomListDialog(context, theme);
	}
	
	/**
	 * Each call builds a new adapter over the given list, replacing any earlier rows.
	 */
	public BottomListDialog setItems(List<DialogItem> list){
		if(list == null){
			throw new NullPointerException();
		}
		adapter = new ListDialogAdapter(context, list);
		listView.setAdapter(adapter);
		return this;
	}
	
	protected void initListeners(){
		ViewGroup layout1 = (ViewGroup)findViewById(R.id.customListLayout);
		layout1.setOnClickListener(new DialogDismissClickListener(this));
		TextView cancelTextView = (TextView)findViewById(R.id.cancelTextView);
		cancelTextView.setOnClickListener(new CancelClickListener(this));
		listView.setOnItemClickListener(new ItemClickListener(this));
	}
	
	public BottomListDialog setOnItemClickListener(AdapterView.OnItemClickListener listener){
		this.itemClickListener = listener;
		return this;
	}
	
	public BottomListDialog setTitle(String title){
		TextView titleTextView = (TextView)findViewById(R.id.titleTextView);
		titleTextView.setText(title);
		return this;
	}
	
	/**
	 * textColor goes to setTextColor as a color value and textSize to setTextSize, which reads it
	 * in sp.
	 */
	public static class DialogItem{
		public int textSize;
		public int textColor;
		public String text;
	}

}
