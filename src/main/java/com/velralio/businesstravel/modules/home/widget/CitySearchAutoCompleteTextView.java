package com.velralio.businesstravel.modules.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.AutoCompleteTextView;

import com.android.support.jhf.util.KeyboardUtil;

/**
 * 
 * 类说明 : 城市搜索AutoCompleteTextView
 */
public class CitySearchAutoCompleteTextView extends AutoCompleteTextView {

	/**
	 * Kept from construction and passed to KeyboardUtil when the back key arrives.
	 */
	private Context context;

	public CitySearchAutoCompleteTextView(Context context) {
		super(context);
		setContext(context);
	}

	public CitySearchAutoCompleteTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setContext(context);
	}

	public CitySearchAutoCompleteTextView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		setContext(context);
	}

	private void setContext(Context context) {
		this.context = context;
	}

	/**
	 * Back is checked before the input method sees it. If KeyboardUtil.handleBackKey returns true,
	 * the key is consumed here; otherwise default handling runs.
	 */
	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (KeyboardUtil.handleBackKey(context, this)) {
				return true;
			} else {
				return super.onKeyPreIme(keyCode, event);
			}
		} else {
			return super.onKeyPreIme(keyCode, event);
		}
	}

}
