/*
 * Moves CreditCardValidityDialog to the next year and reloads its months; past the last year it
 * only parks yearIndex at years.size() and leaves the display unchanged.
 */
package com.velralio.businesstravel.modules.home.dialog;

import android.view.View;

class CardYearNextListener implements View.OnClickListener {
	
	final CreditCardValidityDialog dialog;
	
	CardYearNextListener(CreditCardValidityDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.yearIndex++;
		if (dialog.yearIndex >= dialog.years.size()) {
			dialog.yearIndex = dialog.years.size();
		} else {
			dialog.yearText.setText(String.valueOf(dialog.years.get(dialog.yearIndex)) + "年");
			dialog.loadMonths();
		}
	}
	
}
