/*
 * Puts an EditText and an ImageView into this horizontal layout. It applies any XML attributes to
 * the EditText and uses a TextWatcher to tie the image's visibility to whether there is text.
 * Tapping the image empties the text, which makes the watcher hide the image, and then calls the
 * optional outside listener.
 */
package com.android.support.jhf.edittextclear;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.support.debug.R;

/**
 * An EditText with a clear button at its right; the button shows while there is text and empties
 * the field when tapped.
 */
public class EditTextClearView extends LinearLayout {

	private EditText editText;
	private ImageView clearImageView;

	private OnClickListener onClearClickListener;

	public EditTextClearView(Context context) {
		super(context);
		initView(context, null);
	}

	public EditTextClearView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}

	private void initView(Context context, AttributeSet attrs) {
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		// Inflating with attachToRoot true adds the inflated views under this layout, so
		// findViewById below can find them.
		LayoutInflater.from(context).inflate(R.layout.android_support_jhf_view_edittext_clear, this, true);

		editText = (EditText) findViewById(R.id.editText);
		clearImageView = (ImageView) findViewById(R.id.clearImageView);

		// Attributes are applied only through the XML constructor; the code-only constructor keeps
		// what the layout file sets.
		if (null != attrs) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EditTextClearView);
			if (a.getBoolean(R.styleable.EditTextClearView_password, false)) {
				// Only true changes the input type; false leaves the input type the layout gives.
				editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			}
			// hasValue lets a missing attribute keep the layout's line setting instead of forcing
			// the default true.
			if (a.hasValue(R.styleable.EditTextClearView_singleLine)) {
				editText.setSingleLine(a.getBoolean(R.styleable.EditTextClearView_singleLine, true));
			}
			ColorStateList textColor = a.getColorStateList(R.styleable.EditTextClearView_textColor);
			if (null != textColor) {
				editText.setTextColor(textColor);
			}
			if (a.hasValue(R.styleable.EditTextClearView_textSize)) {
				// The dimension is already in pixels, so the unit must be PX, or the size would be
				// scaled a second time.
				editText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						a.getDimensionPixelSize(R.styleable.EditTextClearView_textSize, 0));
			}
			ColorStateList hintColor = a.getColorStateList(R.styleable.EditTextClearView_textColorHint);
			if (null != hintColor) {
				editText.setHintTextColor(hintColor);
			}
			CharSequence hint = a.getText(R.styleable.EditTextClearView_hint);
			if (null != hint) {
				editText.setHint(hint);
			}
			// recycle gives the TypedArray back, so it must not be read after this line.
			a.recycle();
		}

		// The watcher fires only on later text changes, so the button's starting visibility comes
		// from the layout.
		editText.addTextChangedListener(new ClearButtonWatcher());
		clearImageView.setOnClickListener(new ClearClickListener());
	}

	public EditText getEditText() {
		return editText;
	}

	/**
	 * The listener is called after the clear button has emptied the text.
	 */
	public void setOnClearClickListener(OnClickListener listener) {
		this.onClearClickListener = listener;
	}

	/**
	 * Shows the clear button only while the field has text.
	 */
	private final class ClearButtonWatcher implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Null or empty text hides the button with GONE, which also frees its space in the
			// layout.
			clearImageView.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
		}
	}

	private final class ClearClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			// Setting empty text runs afterTextChanged first, so the button is already hidden when
			// the outside listener runs.
			editText.setText("");
			if (null != onClearClickListener) {
				// The listener receives the clear button view, not this compound view.
				onClearClickListener.onClick(v);
			}
		}
	}
}
