/*
 * Abstract LinearLayout base that keeps the Context it was built with in a protected field for
 * subclasses; both constructors just forward to LinearLayout.
 */
package com.velralio.businesstravel.base.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Describe 所有LinearLayout控件需要继承的父类
 */
public abstract class BaseLinearLayout extends LinearLayout {
	
	protected Context context;

	public BaseLinearLayout(Context context) {
		super(context);
		this.context = context;
	}

	public BaseLinearLayout(Context context,AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

}
