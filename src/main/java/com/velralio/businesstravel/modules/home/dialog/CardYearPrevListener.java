/*
 * Moves CreditCardValidityDialog to the previous year and reloads its months; before the first
 * year it only parks yearIndex at -1 and leaves the display unchanged.
 */
package com.velralio.businesstravel.modules.home.dialog;

import android.view.View;

class CardYearPrevListener implements View.OnClickListener {
	
	final CreditCardValidityDialog dialog;
	
	CardYearPrevListener(CreditCardValidityDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.yearIndex--;
		if (dialog.yearIndex <= -1) {
			dialog.yearIndex = -1;
		} else {
			dialog.yearText.setText(String.valueOf(dialog.years.get(dialog.yearIndex)) + "年");
			dialog.loadMonths();
		}
	}
	
}
