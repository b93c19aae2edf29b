/*
 * Lays out every item of a BaseAdapter in a vertical LinearLayout and puts an ImageView divider
 * after each item. setAdapter stores the adapter and rebuilds all children through
 * buildChildViews. Each item view gets one shared ForwardingClickListener, which passes clicks to
 * the listener given by setClickListener.
 */
package com.android.support.jhf.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.support.debug.R;


public class LinearLayoutForListView extends LinearLayout {

	static final String TAG = "LinearLayoutForListView";

	public LinearLayoutForListView(Context context) {
		super(context);
		initView(context);
	}

	public LinearLayoutForListView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Index 0 of the styleable is read as the divider drawable and index 1 as its height in
		// pixels. Without the attribute the height stays 0, so every divider is hidden.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LinearLayoutForListView
		);

		divider = a.getDrawable(0);
		dividerHeight = a.getDimensionPixelSize(1, 0);

		initView(context);
	}

	/**
	 * Needs a non-null adapter. Each item's id is its position, so a click listener can read the
	 * position from v.getId(). For count 3 the children are item0, divider, item1, divider, item2,
	 * hidden divider.
	 */
	public void buildChildViews() {

		this.removeAllViews();

		final int count = adapter.getCount();

		// item views go to even indexes, dividers to the odd ones after them
		for (int i = 0; i < count; i++) {
			final View childView = adapter.getView(i, null, null);
			childView.setOnClickListener(childClickListener);
			childView.setId(i);

			this.addView(childView, i * 2);

			ImageView divider = new ImageView(this.context);
			divider.setImageDrawable(this.divider);
			divider.setLayoutParams(new LayoutParams(
					LayoutParams.FILL_PARENT, dividerHeight));
			divider.setScaleType(ImageView.ScaleType.FIT_XY);

			// A zero height hides every divider. The last divider is always hidden, so nothing
			// follows the final item.
			if (dividerHeight == 0 || i == count - 1) {
				divider.setVisibility(View.GONE);
			}

			this.addView(divider, i * 2 + 1);
		}
		Log.v("countTAG", "" + count);
	}

	private void initView(Context context) {

		this.context = context;
		this.setScrollbarFadingEnabled(true);
		this.setOrientation(LinearLayout.VERTICAL);
	}

	private BaseAdapter adapter;
	private Context context;
	private Drawable divider;
	private int dividerHeight;

	public BaseAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
		removeAllViews();
		buildChildViews();
	}


	OnClickListener clickListener = null;

	public OnClickListener getClickListener() {
		return this.clickListener;
	}

	public void setClickListener(OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	private OnClickListener childClickListener = new ForwardingClickListener(
			this);

}
