/*
 * Click listener that flips the invoice check and shows or hides the invoice layout, keeping the
 * divider in the opposite state.
 */
package com.velralio.businesstravel.modules.home;

import android.view.View;

class PaymentPanelToggleListener implements View.OnClickListener {
	final PaymentActivity activity;
	
	PaymentPanelToggleListener(PaymentActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.isInvoiceTextView.setSelected(!activity.isInvoiceTextView.isSelected());
		// 8 is View.GONE and 0 is View.VISIBLE; an INVISIBLE layout matches neither and is left
		// alone.
		if (8 == activity.invoiceLayout.getVisibility()) {
			activity.invoiceLayout.setVisibility(View.VISIBLE);
			activity.invoiceDivider.setVisibility(View.GONE);
		} else if (activity.invoiceLayout.getVisibility() == 0) {
			activity.invoiceLayout.setVisibility(View.GONE);
			activity.invoiceDivider.setVisibility(View.VISIBLE);
		}
	}
}
