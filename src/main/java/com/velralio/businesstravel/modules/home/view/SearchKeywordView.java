/*
 * Keyword search panel with an input field that has a clear control, a search button and a list of
 * suggestions fetched as the user types. Typing goes through KeywordTextWatcher to
 * requestSuggestions. SuggestionRequestCallback then stores the returned BusinessArea list in
 * results, a posted runnable rebuilds suggestions from it, and message 0 on handler refreshes the
 * adapter. Result taps and search-button taps are passed on to listeners set by the host, which
 * must also call setSearchCondition before any text is typed.
 */
package com.velralio.businesstravel.modules.home.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.android.support.jhf.edittextclear.EditTextClearView;
import com.android.support.jhf.http.HttpRequestManager;
import com.android.support.debug.log.Logger;
import com.android.support.jhf.util.KeyboardUtil;
import com.velralio.businesstravel.ELongBusinessTravelApplication;
import com.velralio.businesstravel.R;
import com.velralio.businesstravel.base.baseview.BaseLinearLayout;
import com.velralio.businesstravel.model.BusinessArea;
import com.velralio.businesstravel.model.HotelQuery;
import com.velralio.businesstravel.modules.home.adapter.SimpleListAdapter;
import com.velralio.businesstravel.hotelapi.AllInOneSearchRequest;

import java.util.ArrayList;
import java.util.List;

public class SearchKeywordView extends BaseLinearLayout implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private ListView resultListView;

	private EditTextClearView keywordEditText;

	private Button searchButton;

	SimpleListAdapter adapter;

	private AdapterView.OnItemClickListener itemClickListener;

	private OnClickListener searchClickListener;

	/**
	 * This is the adapter's backing list, so it is changed in place and announced with handler
	 * message 0; the shown code never reassigns it.
	 */
	List<String> suggestions = new ArrayList<String>();

	/**
	 * Replaced as a whole by each completed request. getResult indexes it by the tapped row, which
	 * stays aligned with suggestions because each area yields exactly one suggestion.
	 */
	List<BusinessArea> results = new ArrayList<BusinessArea>();

	Handler handler = new Handler(new SearchResultHandlerCallback(this));

	protected HotelQuery searchCondition;
	private ELongBusinessTravelApplication application;
	/**
	 * Set by setKeyword just before its setText call, telling KeywordTextWatcher to skip that one
	 * change; the watcher nulls it again.
	 */
	String presetKeyword;

	public SearchKeywordView(Context context) {
		super(context);
		initViews();
	}

	public SearchKeywordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	private void initViews() {
		// Inflating with attachToRoot true makes the layout's views children of this view, so the
		// findViewById calls below find them.
		LayoutInflater.from(context).inflate(R.layout.view_search_keyword, this, true);
		application = ((ELongBusinessTravelApplication) context.getApplicationContext());
		resultListView = (ListView) findViewById(R.id.searchListView);
		// The adapter is built on the suggestions list itself, which is why that list is mutated
		// rather than reassigned.
		adapter = new SimpleListAdapter(context, suggestions, "");
		resultListView.setAdapter(adapter);

		searchButton = (Button) findViewById(R.id.searchButton);
		keywordEditText = (EditTextClearView) findViewById(R.id.keywordEditTextClearView);
		// IME_ACTION_SEARCH only changes the keyboard's action key. No editor action listener is
		// set here, and EnterKeyListener swallows Enter.
		keywordEditText.getEditText().setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		keywordEditText.getEditText().setHint("搜索");

		bindListeners();
	}

	private void bindListeners() {
		searchButton.setOnClickListener(this);
		resultListView.setOnItemClickListener(this);
		keywordEditText.getEditText().addTextChangedListener(new KeywordTextWatcher(this));

		keywordEditText.setOnClearClickListener(new SearchClearClickListener(this));
		keywordEditText.getEditText().setOnKeyListener(new EnterKeyListener(this));
	}

	public void setSearchCondition(HotelQuery searchCondition) {
		this.searchCondition = searchCondition;
	}

	public void setOnSearchClickListener(OnClickListener listener) {
		this.searchClickListener = listener;
	}

	public void setOnResultItemClickListener(AdapterView.OnItemClickListener listener) {
		this.itemClickListener = listener;
	}

	public BusinessArea getResult(int position) {
		return results.get(position);
	}

	@Override
	public void onClick(View v) {
		// Without a host listener, a search-button tap does nothing and even leaves the keyboard
		// up. With one, the current text is put in the button's tag for the host to read, as
		// FilterTagClickListener does.
		switch (v.getId()) {
		case R.id.searchButton:
			if (searchClickListener != null) {
				KeyboardUtil.hideKeyboard(context, keywordEditText.getEditText());
				v.setTag(keywordEditText.getEditText().getText().toString());
				searchClickListener.onClick(v);
			}
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The keyboard is hidden on every row tap, even when no host listener is set.
		KeyboardUtil.hideKeyboard(context, keywordEditText.getEditText());
		if (itemClickListener != null) {
			itemClickListener.onItemClick(parent, view, position, id);
		}
	}

	/**
	 * Needs setSearchCondition first, because searchCondition and its department are dereferenced
	 * here. The request sends the department id, the keyword and filterType as a string. On
	 * success the callback fills results; on failure the suggestions are cleared.
	 */
	final void requestSuggestions(String keyword) {
		Logger.info("mCurrentHotelSearchCondition.product : " + searchCondition.filterType);
		HttpRequestManager.getInstance().sendRequestWithCharset(
				new AllInOneSearchRequest(context, searchCondition.department.id, keyword, "" + searchCondition.filterType),
				new SuggestionRequestCallback(this), new SearchRequestHandler(this), new SearchFailureListener(this));
	}

	/**
	 * Sets the text as if typed but marks it preset, so the watcher clears suggestions instead of
	 * querying. It then queries once itself for a non-empty keyword; for an empty or null keyword
	 * the list simply ends up empty.
	 */
	public void setKeyword(String keyword) {
		presetKeyword = keyword;
		keywordEditText.getEditText().setText(keyword);
		if (!TextUtils.isEmpty(keyword))
			requestSuggestions(keyword);
	}

	/**
	 * Makes the field focusable in touch mode before requesting focus, then shows the keyboard
	 * through the application context.
	 */
	public void focusSearchInput() {
		// 设置 editText的焦点
		keywordEditText.getEditText().setFocusable(true);
		keywordEditText.getEditText().setFocusableInTouchMode(true);
		keywordEditText.getEditText().requestFocus();
		// 将输入法框 弹起来
		KeyboardUtil.showKeyboard(application);
	}

	public EditTextClearView getKeywordEditText() {
		return keywordEditText;
	}
}
