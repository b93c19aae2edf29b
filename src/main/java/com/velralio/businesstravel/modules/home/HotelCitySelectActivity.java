/*
 * Shows the city list as an expandable tree with a search box and returns the picked city to the
 * caller. The list is filled from app.cityData, while CityAutoCompleteTask runs on its own thread
 * behind a wait dialog. selectCity, reachable from the listeners, saves the city to AccountPrefs,
 * returns it under "city" with RESULT_OK and closes the screen.
 */
package com.velralio.businesstravel.modules.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import com.android.support.jhf.iphonetreeview.IphoneTreeView;
import com.velralio.businesstravel.R;
import com.velralio.businesstravel.base.baseactivity.BaseActivity;
import com.velralio.businesstravel.base.util.AccountPrefs;
import com.velralio.businesstravel.base.view.TitleNavBarView;
import com.velralio.businesstravel.model.Department;
import com.velralio.businesstravel.modules.home.adapter.CityExpandableAdapter;
import com.velralio.businesstravel.modules.home.widget.CitySearchAutoCompleteTextView;

public class HotelCitySelectActivity extends BaseActivity {
	private IphoneTreeView cityListView;
	CityExpandableAdapter cityAdapter;
	CitySearchAutoCompleteTextView searchInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hotel_city_select);
		initViews();
	}

	@Override
	protected void initViews() {
		cityListView = (IphoneTreeView) findViewById(R.id.listView);
		cityListView.setFastScrollEnabled(true);
		searchInput = (CitySearchAutoCompleteTextView) findViewById(R.id.searchAutoCompleteTextView);
		searchInput.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);

		// Cities load on a background thread behind a wait dialog; the list adapter is built at
		// once from app.cityData.
		loadCitiesAsync(searchInput);
		// The saved city is handed to the adapter alongside the full list from app.cityData.
		Department selectedDepartment = AccountPrefs.getCity(context);
		cityAdapter = new CityExpandableAdapter(app, app.cityData,
				selectedDepartment);
		cityListView.setAdapter(cityAdapter);
		initTitleBar();
		initListeners();
	}

	/**
	 * The search box is passed to the background task, and the wait dialog is shown before the
	 * thread starts.
	 */
	private void loadCitiesAsync(AutoCompleteTextView autoCompleteTextView) {
		showWaitDialog("正在加载请等待", new CitySelectDismissListener(this));
		Runnable runnable = new CityAutoCompleteTask(this, autoCompleteTextView);
		new Thread(runnable).start();
	}

	@Override
	protected void initListeners() {
		((Button) findViewById(R.id.searchButton)).setOnClickListener(new CitySearchClickListener(this));
		cityListView.setOnChildClickListener(new CityChildClickListener(this));
	}

	/**
	 * Saves before returning, so HomeActivity's loadSavedSelections restores this city on the next
	 * launch. The Department travels whole as a serializable extra.
	 */
	void selectCity(Department city) {
		AccountPrefs.saveCity(context, city);
		Intent data = new Intent();
		data.putExtra("city", city);
		setResult(RESULT_OK, data);
		closeActivity();
	}

	@Override
	protected void initTitleBar() {
		TitleNavBarView titleNavBarView = (TitleNavBarView) findViewById(R.id.titleNavBarView);
		titleNavBarView.showMessage("选择城市");
		titleNavBarView.setTitleBackgroundColor(R.color.bg_title_dialog);
		titleNavBarView.setLeftButton(0, "取消",
				R.color.text_blue);
		titleNavBarView.setLeftClickListener(new CityCancelClickListener(this));
		titleNavBarView.setRightLayoutVisibility(View.INVISIBLE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Pairs finish with a slide-down exit, the reverse of the slide-up HomeActivity uses to open
	 * this screen.
	 */
	final void closeActivity() {
		finish();
		overridePendingTransition(R.anim.activity_alpha_fixed,
				R.anim.activity_top_bottom_exit_anim_translate);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		return super.dispatchKeyEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes through closeActivity to keep the exit animation and sets no result, so the
		// caller sees RESULT_CANCELED.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			closeActivity();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
