/*
 * Runs a location picker for a hotel search. It takes a city from the launching intent, or from
 * saved state after recreation, then starts a CityPoiLoader for that city's id behind a wait
 * dialog. It shows place names from one of four lists kept in fields. Each show method rebuilds
 * the ListView adapter from its list and records the current tab in selectedTab. Tab buttons and
 * list items are handled by separate listener objects that each receive this activity. A place
 * returned by a child screen launched with request code 0 is passed back unchanged as this
 * activity's own result under the "Poi" extra.
 */
package com.velralio.businesstravel.modules.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.support.jhf.c.ThreadUtil;
import com.velralio.businesstravel.R;
import com.velralio.businesstravel.base.baseactivity.BaseActivity;
import com.velralio.businesstravel.base.view.TitleNavBarView;
import com.velralio.businesstravel.city.CityPoiLoader;
import com.velralio.businesstravel.model.Area;
import com.velralio.businesstravel.model.Department;
import com.velralio.businesstravel.model.Poi;
import com.velralio.businesstravel.model.Region;
import com.velralio.businesstravel.modules.home.adapter.SimpleListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择位置
 */
public class HotelLocationSelectActivity extends BaseActivity {
	private LinearLayout topLayout;
	private LinearLayout tabLayout1;
	private LinearLayout tabLayout2;
	private LinearLayout tabLayout3;
	private LinearLayout tabLayout4;
	private ListView listView;

	/**
	 * Index of the tab last rendered, set by the matching show method: 0 nearby, 1 district, 2
	 * brand, 3 subway. It is separate from the button view ids that selectTab compares against.
	 */
	int selectedTab = 0;
	/**
	 * City whose places are loaded. Its id is handed to the loader at the end of initViews, so it
	 * must be set by then. It is saved and restored under the key "searchcity".
	 */
	Department city;

	/**
	 * Source lists for the tabs. The show methods only read them, so entries appear only if a list
	 * is filled before its show method runs.
	 */
	List<Poi> nearbyPois = new ArrayList<Poi>();
	List<Poi> subwayPois = new ArrayList<Poi>();
	List<Poi> districtPois = new ArrayList<Poi>();
	List<Area> brandList = new ArrayList<Area>();

	Region locationCache;
	private SimpleListAdapter adapter;
	/**
	 * Coordinates kept as text. They are taken from app.location when one exists and replaced by
	 * the saved "lat" and "lng" values after recreation, so either may be null.
	 */
	String currentLatitude;
	String currentLongitude;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hotel_location_select);
		initViews();
	}

	@Override
	protected void initViews() {
		// Concatenating with "" turns each double into text; for example, a latitude of 31.2
		// becomes "31.2".
		if (app.location != null) {
			currentLatitude = app.location.getLatitude() + "";
			currentLongitude = app.location.getLongitude() + "";
		}
		// A fresh launch reads the city from the intent. A recreated activity reads it from the
		// saved bundle, and the saved coordinates there override the ones just read from
		// app.location, becoming null if none were saved.
		if (savedState == null) {
			city = (Department) this.getIntent().getSerializableExtra("city");
		} else {
			city = (Department) savedState.getSerializable("searchcity");
			currentLatitude = savedState.getString("lat");
			currentLongitude = savedState.getString("lng");
		}

		topLayout = (LinearLayout) findViewById(R.id.topLayout);
		tabLayout1 = (LinearLayout) findViewById(R.id.layout1);
		tabLayout2 = (LinearLayout) findViewById(R.id.layout2);
		tabLayout3 = (LinearLayout) findViewById(R.id.layout3);
		tabLayout4 = (LinearLayout) findViewById(R.id.layout4);
		listView = (ListView) findViewById(R.id.listView);

		// These two calls only configure the title bar and listeners here; they run after the
		// views are looked up because initListeners uses listView.
		initTitleBar();
		initListeners();
		loadHotelLocations(city.id);
	}

	/**
	 * Marks exactly one of the four tab buttons as selected by matching whichTab against the
	 * button view ids. A value that matches none leaves every button as it was. The buttons are
	 * looked up again on each call.
	 */
	void selectTab(int whichTab) {
		Button btn1 = (Button) findViewById(R.id.button1);
		Button btn2 = (Button) findViewById(R.id.button2);
		Button btn3 = (Button) findViewById(R.id.button3);
		Button btn4 = (Button) findViewById(R.id.button4);
		if (R.id.button1 == whichTab) {
			btn1.setSelected(true);
			btn2.setSelected(false);
			btn3.setSelected(false);
			btn4.setSelected(false);
		} else if (R.id.button2 == whichTab) {
			btn1.setSelected(false);
			btn2.setSelected(true);
			btn3.setSelected(false);
			btn4.setSelected(false);
		} else if (R.id.button3 == whichTab) {
			btn1.setSelected(false);
			btn2.setSelected(false);
			btn3.setSelected(true);
			btn4.setSelected(false);
		} else if (R.id.button4 == whichTab) {
			btn1.setSelected(false);
			btn2.setSelected(false);
			btn3.setSelected(false);
			btn4.setSelected(true);
		}
	}

	@Override
	protected void initListeners() {
		((Button) findViewById(R.id.button1))
				.setOnClickListener(new LocationSelectFirstTabClickListener(
						this));

		((Button) findViewById(R.id.button2))
				.setOnClickListener(new LocationSelectSecondTabClickListener(
						this));

		((Button) findViewById(R.id.button3))
				.setOnClickListener(new LocationSelectThirdTabClickListener(
						this));

		((Button) findViewById(R.id.button4))
				.setOnClickListener(new LocationSelectFourthTabClickListener(
						this));

		listView.setOnItemClickListener(new LocationSelectItemClickListener(
				this));
	}

	/**
	 * Each label is the name, falling back to title and then label. Only an empty string triggers
	 * a fallback, so a null name passes through as null. Example: name "", title "", label "East
	 * Gate" gives "East Gate".
	 */
	final void showNearbyTab() {
		selectedTab = 0;
		List<String> tabList = new ArrayList<String>();
		for (Poi p : nearbyPois) {
			String locationName = p.name;
			if ("".equals(locationName)) {
				locationName = p.title;
			}
			if ("".equals(locationName)) {
				locationName = p.label;
			}
			tabList.add(locationName);
		}

		// Every show method builds a new adapter, replacing whatever the list held before.
		adapter = new SimpleListAdapter(context, tabList, "");
		listView.setAdapter(adapter);

	}

	/**
	 * Uses the same name, title, label fallback as the nearby tab, applied to districtPois.
	 */
	final void showDistrictList() {
		selectedTab = 1;
		List<String> tabList = new ArrayList<String>();
		for (Poi p : districtPois) {
			String locationName = p.name;
			if ("".equals(locationName)) {
				locationName = p.title;
			}
			if ("".equals(locationName)) {
				locationName = p.label;
			}
			tabList.add(locationName);
		}

		adapter = new SimpleListAdapter(context, tabList, "");
		listView.setAdapter(adapter);
	}

	/**
	 * Brand entries use Area.name with no fallback. The adapter gets an extra true argument that
	 * the other tabs do not pass.
	 */
	final void showBrandList() {
		selectedTab = 2;
		List<String> tabList = new ArrayList<String>();
		for (Area p : brandList) {
			tabList.add(p.name);
		}

		adapter = new SimpleListAdapter(context, tabList, "", true);
		listView.setAdapter(adapter);
	}

	/**
	 * Records tab 3, with labels chosen by the same fallback as the nearby tab.
	 */
	final void showSubwayList() {
		selectedTab = 3;
		List<String> tabList = new ArrayList<String>();
		for (Poi p : subwayPois) {
			String locationName = p.name;
			if ("".equals(locationName)) {
				locationName = p.title;
			}
			if ("".equals(locationName)) {
				locationName = p.label;
			}
			tabList.add(locationName);
		}

		adapter = new SimpleListAdapter(context, tabList, "");
		listView.setAdapter(adapter);
	}

	/**
	 * Shows the wait dialog first, with a dismiss listener bound to this activity, then hands the
	 * city id and a data callback to a new CityPoiLoader.
	 */
	private void loadHotelLocations(final String cityId) {
		showWaitDialog("正在载入请等待...",
				new LocationSelectDismissListener(this));
		CityPoiLoader loader = new CityPoiLoader();
		loader.load(cityId, context, new LocationSelectDataCallback(this));
	}

	@Override
	protected void initTitleBar() {
		TitleNavBarView titleNavBarView = (TitleNavBarView) this
				.findViewById(R.id.titleNavBarView);
		titleNavBarView.showMessage("选择位置");
		titleNavBarView.setTitleBackgroundColor(R.color.bg_title_dialog);
		titleNavBarView
				.setLeftButton(0, "取消", R.color.text_blue);
		titleNavBarView.setLeftClickListener(new HotelLocationSelectClickListener(this));

		titleNavBarView.setRightLayoutVisibility(View.INVISIBLE);// 隐藏右边功能区域
	}

	/**
	 * Acts only on request code 0 with RESULT_OK. The "Poi" extra is copied into a new result
	 * intent and this screen closes, so the caller receives the place as if it had been picked
	 * here. Any other code or result is ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 0:// 位置
			switch (resultCode) {
			case RESULT_OK:
				Poi location = (Poi) data.getSerializableExtra("Poi");

				Intent intent = new Intent();
				intent.putExtra("Poi", location);
				setResult(RESULT_OK, intent);
				this.closeActivity();
				break;
			}
			break;
		}
	}

	/**
	 * Called on the loader thread once the city's locations are read; the wait dialog is closed on
	 * the UI thread.
	 */
	final void onDataLoaded() {
		ThreadUtil.post(new Runnable() {
			@Override
			public void run() {
				dismissWaitDialog();
			}
		});
	}

	/**
	 * overridePendingTransition must follow finish directly for the exit animation to replace the
	 * default one. The back key and a returned location both close through here.
	 */
	final void closeActivity() {
		finish();
		this.overridePendingTransition(R.anim.activity_alpha_fixed,
				R.anim.activity_top_bottom_exit_anim_translate);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed so that the custom exit animation plays instead of the default
		// back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.closeActivity();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putSerializable("searchcity", city);
		// The coordinates are written only when both exist; when they are missing, reading them
		// back gives null.
		if (currentLatitude != null && currentLongitude != null) {
			outState.putString("lat", currentLatitude);
			outState.putString("lng", currentLongitude);
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Reads the same keys that onSaveInstanceState writes and that initViews reads from
		// savedState.
		if (savedInstanceState != null) {
			city = (Department) savedInstanceState.getSerializable("searchcity");
			currentLatitude = savedInstanceState.getString("lat");
			currentLongitude = savedInstanceState.getString("lng");
		}
	}

}
