package com.android.support.jhf.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Shows a content view in a PopupWindow below an anchor; a touch outside or back closes it.
 */
public class PopupWindowHelper {

	private final Context context;
	private PopupWindow popupWindow;

	public PopupWindowHelper(Context context) {
		this.context = context;
	}

	/**
	 * Creates the popup for the content view, width and height in pixels.
	 */
	public void init(View contentView, int width, int height) {
		popupWindow = new PopupWindow(context);
		popupWindow.setContentView(contentView);
		popupWindow.setWidth(width);
		popupWindow.setHeight(height);
		// Being focusable lets the back key reach the popup and close it. It also takes input away
		// from the window below while shown.
		popupWindow.setFocusable(true);
		// A background is needed for the outside touch to close the popup.
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow.setOutsideTouchable(true);
	}

	/**
	 * Shows the popup below the anchor, moved by the offsets in pixels.
	 */
	public void showAtAnchor(View anchor, int xoff, int yoff) {
		// init must have been called first.
		popupWindow.showAsDropDown(anchor, xoff, yoff);
	}

	public void close() {
		// close does nothing before init, or when the popup is not showing.
		if (null != popupWindow && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}
}
