/*
 * Formats a card number field into space-separated groups as the user types. beforeTextChanged
 * records the old length and space count, onTextChanged captures the new text and decides whether
 * to format, and afterTextChanged rewrites the field and moves the cursor past added spaces. The
 * formatting flag links the three callbacks across one edit.
 */
package com.velralio.businesstravel.modules.home;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

class CreditGuaranteesCardNumberWatcher implements TextWatcher {

	final CreditGuaranteesActivity activity;
	final EditText text;
	int lastLength;
	int currentLength;
	boolean formatting;
	int cursor;
	private StringBuffer digits;
	int spaceCount;
	private char buffer[];

	CreditGuaranteesCardNumberWatcher(CreditGuaranteesActivity activity, EditText text) {
		this.activity = activity;
		this.text = text;
		lastLength = 0;
		currentLength = 0;
		formatting = false;
		cursor = 0;
		digits = new StringBuffer();
		spaceCount = 0;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		lastLength = s.length();
		if (digits.length() > 0) {
			digits.delete(0, digits.length());
		}
		spaceCount = 0;
		for (int i = 0; i < s.length(); ++i) {
			if (s.charAt(i) == ' ') {
				spaceCount++;
			}
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		currentLength = s.length();
		digits.append(s.toString());
		// Nothing is formatted when the length is unchanged or at most 3. The watcher's own
		// setText re-enters here with formatting already true, so the flag is cleared and that
		// nested pass does nothing.
		if (currentLength == lastLength || currentLength <= 3 || formatting) {
			formatting = false;
			return;
		}
		formatting = true;
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (formatting) {
			cursor = text.getSelectionEnd();
			// The index only advances past non-space characters, so adjacent spaces are all
			// removed.
			for (int i = 0; i < digits.length();) {
				if (digits.charAt(i) != ' ') {
					++i;
				} else {
					digits.deleteCharAt(i);
				}
			}
			// group the card number in blocks of four digits
			int count = 0;
			// Indices shift as spaces go in: digits 123456789 become 1234 56789 at i=4, then 1234
			// 5678 9 at i=9, so count is 2.
			for (int i = 0; i < digits.length(); ++i) {
				if (i == 4 || i == 9 || i == 14 || i == 19) {
					digits.insert(i, ' ');
					++count;
				}
			}

			if (count > spaceCount) {
				cursor = cursor + count - spaceCount;
			}
			buffer = new char[digits.length()];
			digits.getChars(0, digits.length(), buffer, 0);
			String str = digits.toString();
			if (cursor > str.length()) {
				cursor = str.length();
			} else if (cursor < 0) {
				cursor = 0;
			}
			text.setText(str);
			Selection.setSelection(text.getText(), cursor);
			formatting = false;
		}
	}

}
