/*
 * Drives the hotel search home screen. It builds the search held in app.query from hard-coded
 * defaults, overlays selections saved in AccountPrefs, and then draws the city, location, price
 * and date labels from the result. Child screens are started with request codes, and
 * onActivityResult writes their results back into app.query and the labels; codes 4 to 6 come back
 * from LoginActivity and retry the member, order or favourites screen. Baidu location runs through
 * two helpers: one started at launch and one started on demand for nearby search. City list,
 * nearby-city and push-device requests go through HttpRequestManager.
 */
package com.velralio.businesstravel.modules.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.LocationClientOption;
import com.android.support.jhf.http.HttpRequestManager;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.android.support.debug.log.Logger;
import com.android.support.jhf.helper.DateUtils;
import com.android.support.jhf.helper.LocationUtils;
import com.android.support.jhf.util.NetworkUtils;
import com.velralio.businesstravel.R;
import com.velralio.businesstravel.base.baseactivity.BaseActivity;
import com.velralio.businesstravel.base.dialog.AlertDialogBuilder;
import com.velralio.businesstravel.base.baidu.location.BaiduLocationHelper;
import com.velralio.businesstravel.base.util.AccountPrefs;
import com.velralio.businesstravel.base.util.DeviceInfo;
import com.velralio.businesstravel.model.Department;
import com.velralio.businesstravel.model.Poi;
import com.velralio.businesstravel.api.response.ResponseCallback;
import com.velralio.businesstravel.api.member.GetEquipmentRequest;
import com.velralio.businesstravel.city.CityByLatLngRequest;
import com.velralio.businesstravel.city.CityListRequest;
import com.velralio.businesstravel.city.GetAllCityPoiRequest;
import com.velralio.businesstravel.modules.collect.HotelCollectActivity;
import com.velralio.businesstravel.modules.home.dialog.PriceLevelDialog;
import com.velralio.businesstravel.modules.login.LoginActivity;
import com.velralio.businesstravel.modules.member.MemberCenterActivity;
import com.velralio.businesstravel.modules.orders.OrdersActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

import java.util.ArrayList;
import java.util.Date;

/**
 * 该类主要职责：首页展示 登陆 搜索条件填充 个人中心 酒店搜索
 */
public class HomeActivity extends BaseActivity {

	/**
	 * City restored from AccountPrefs; null means none was saved, so the value already in
	 * app.query stays.
	 */
	private Department selectedCity = null;
	/**
	 * Saved stay days, with the check-in day first and the check-out day last; set to null by
	 * clampSelectedDates when out of range.
	 */
	private ArrayList<Date> selectedDates = null;
	/**
	 * Saved price label text, matched against app.hotelLevels to recover an index.
	 */
	private String savedPriceLevel = null;
	/**
	 * Saved location filter; while it is null, fillCurrentLocation may put the device position
	 * into app.query.brand.
	 */
	private Poi selectedPoi = null;
	private ViewGroup cityNameLayout;
	private ViewGroup locationLayout;
	private ViewGroup dateLayout;
	private ViewGroup priceLayout;
	private TextView cityNameTextView;
	TextView priceTextView;
	private TextView locationTextView;
	private TextView dateTextView;

	/**
	 * Created and started from initViews on each launch; its results go to LocationReceiver.
	 */
	BaiduLocationHelper cityLocator;

	/**
	 * Created anew on each startNearbyLocation call, so a later tap replaces the helper held here.
	 */
	BaiduLocationHelper nearbyLocator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_home);

		// Enables the Umeng push agent before registerPush sends this device's registration id.
		PushAgent.getInstance(context).enable();

		app.loggedIn = true;

		AccountPrefs.saveEntryType(context, "8");
		initViews();
	}

	@Override
	protected void initViews() {
		// Order matters: defaults go into app.query first, saved selections then override
		// them, and the labels are drawn last from the merged state.
		app.initDates();
		initUmengUpdate();
		cityNameLayout = (ViewGroup) findViewById(R.id.cityNameLayout);
		locationLayout = (ViewGroup) findViewById(R.id.locationLayout);
		dateLayout = (ViewGroup) findViewById(R.id.dateLayout);
		priceLayout = (ViewGroup) findViewById(R.id.priceLayout);
		cityNameTextView = (TextView) findViewById(R.id.cityNameTextView);
		priceTextView = (TextView) findViewById(R.id.priceTextView);
		locationTextView = (TextView) findViewById(R.id.locationTextView);
		dateTextView = (TextView) findViewById(R.id.dateTextView);
		setDefaultSearch();
		loadSavedSelections();
		applySearchParams();
		refreshSearchLabels();
		initListeners();

		// The city list is downloaded only when app.cityData holds nothing, while city location
		// always starts.
		if (app.cityData == null) {
			locateCity();
		}
		startCityLocation();

		registerPush();

		// Checked after the search has been drawn, so the dialog appears over a filled screen; it
		// only informs and changes no state.
		if (!NetworkUtils.isNetworkAvailable(context)) {
			showNoNetworkDialog();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void showNoNetworkDialog() {
		AlertDialogBuilder builder = new AlertDialogBuilder(context,
				R.style.CustomAlertDialog);
		builder.setMessage("您的应用没有联网，请打开网络设置连接网络，或者设置应用的联网权限。");
		builder.setLeftButton("知道了", new HomeEmptyClickListener(this));
		builder.hideButtons();
		builder.show();
	}

	private void startCityLocation() {
		cityLocator = new BaiduLocationHelper(context);
		// Asks for high-accuracy fixes in bd09ll, the Baidu coordinate type that
		// fillCurrentLocation converts from.
		cityLocator
				.applyOptions(LocationClientOption.LocationMode.Hight_Accuracy, false, 1000, true,
						"bd09ll", true);
		cityLocator.setUserListener(new LocationReceiver(this));
		cityLocator.startLocation();

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see the newest one; its extras are
		// only logged.
		setIntent(intent);
		if (intent != null) {
			String activity = intent.getStringExtra("Activity");
			Logger.info("HomeActivity onNewIntent : " + activity);
		}
		Logger.info("HomeActivity onNewIntent");
	}

	private void initUmengUpdate() {
		com.umeng.update.UmengUpdateAgent.setUpdateAutoPopup(true);
		com.umeng.update.UmengUpdateAgent.setUpdateOnlyWifi(false);
		com.umeng.update.UmengUpdateAgent.update(app);
	}

	/**
	 * An empty user id is read as logged out. LoginActivity then opens with request code 4, and a
	 * RESULT_OK makes onActivityResult call this method again.
	 */
	final void openMemberCenter() {
		if (!"".equals(DeviceInfo.getUserId(context))) {
			startActivity(new Intent(context, MemberCenterActivity.class));
		} else {
			Intent intent = new Intent(context, LoginActivity.class);
			startActivityForResult(intent, 4);
		}
	}

	/**
	 * Uses the same login gate as openMemberCenter, with request code 5. FLAG_ACTIVITY_CLEAR_TOP
	 * brings an existing OrdersActivity forward and drops the activities above it instead of
	 * stacking another.
	 */
	final void openOrders() {
		if (!"".equals(DeviceInfo.getUserId(context))) {
			Intent intent = new Intent(context, OrdersActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		} else {
			Intent loginIntent = new Intent(context, LoginActivity.class);
			startActivityForResult(loginIntent, 5);
		}
	}

	/**
	 * Only reads stored values into the fields; applySearchParams moves them into app.query
	 * afterwards.
	 */
	private void loadSavedSelections() {
		selectedCity = AccountPrefs.getCity(context);
		selectedDates = AccountPrefs.getSelectedDates(context);
		clampSelectedDates();
		savedPriceLevel = AccountPrefs.getPriceLevel(context);
		selectedPoi = AccountPrefs.getPoi(context);
	}

	/**
	 * The stay is dropped, in memory and in AccountPrefs, when it starts before the first entry of
	 * app.dates or ends after the last. A stay ending one day after the last entry is cleared,
	 * while one ending on that day is kept. An empty or null list is left as it is.
	 */
	private void clampSelectedDates() {
		// 保存的日期超出可选日期范围时清空
		if (selectedDates != null && selectedDates.size() > 0) {
			// The Date objects are changed in place; formatting to yyyyMMdd and parsing back drops
			// the time of day, so a late hour cannot push the end past the last available day.
			Date startDate = selectedDates.get(0);
			startDate.setTime(DateUtils.parseToMillis(DateUtils.formatMillis(
					startDate.getTime(), "yyyyMMdd"), "yyyyMMdd"));
			Date endDate = selectedDates
					.get(selectedDates.size() - 1);
			endDate.setTime(DateUtils.parseToMillis(DateUtils.formatMillis(
					endDate.getTime(), "yyyyMMdd"), "yyyyMMdd"));

			// The bounds come from the first and last entries of app.dates, which are kept as text
			// in the yyyy-MM-dd (E) form.
			Date startServerDate = new Date(DateUtils.parseToMillis(app.dates[0],
					"yyyy-MM-dd (E)"));
			Date endServerDate = new Date(DateUtils.parseToMillis(
					app.dates[app.dates.length - 1],
					"yyyy-MM-dd (E)"));

			if (startServerDate.compareTo(startDate) > 0
					|| endServerDate.compareTo(endDate) < 0) {
				selectedDates = null;
				AccountPrefs.saveSelectedDates(context,new ArrayList<Date>());
			}
		}
	}

	/**
	 * Overlays saved values on what setDefaultSearch wrote; any field with no saved value keeps
	 * its default.
	 */
	private void applySearchParams() {
		if (selectedCity != null) {
			app.query.department = selectedCity;
		}
		if (selectedPoi != null) {
			app.query.brand = selectedPoi;
		}

		// The price index falls back to 0 when no level was saved or the saved text no longer
		// matches any entry in app.hotelLevels.
		app.query.priceIndex = 0;
		if (!TextUtils.isEmpty(savedPriceLevel)) {
			for (int i = 0; i < app.hotelLevels.length; i++) {
				if (app.hotelLevels[i].equals(savedPriceLevel)) {
					app.query.priceIndex = i;
					break;
				}
			}
		}

		// Nights are the day count minus one: a saved list of three days, check-in through
		// check-out, gives "2晚".
		if (selectedDates != null && selectedDates.size() != 0) {
			app.query.checkInDate = DateUtils.formatMillis(selectedDates.get(0).getTime(),
					"yyyy-MM-dd (E)");
			int size = selectedDates.size();
			app.query.nights = (size - 1) + "晚";
		}
	}

	/**
	 * Fills city and location with the device position only where the user saved nothing; a field
	 * is left alone while its matching app value is null.
	 */
	final void fillCurrentLocation() {
		if (selectedCity == null && app.department != null) {
			app.query.department = app.department;
		}

		if (selectedPoi == null && app.location != null) {
			// The converter returns [longitude, latitude], so index 0 is longitude.
			double[] latlng = LocationUtils.bd09ToGcj02(
					app.location.getLatitude(),
					app.location.getLongitude());
			Poi poi = new Poi();
			poi.name = "当前位置";
			poi.longitude = latlng[0];
			poi.latitude = latlng[1];
			app.query.brand = poi;
		}
	}

	/**
	 * Baseline search written before saved values are applied: Beijing, no location filter ("不限"),
	 * the first price level, the first available day and one night.
	 */
	private void setDefaultSearch() {
		Department city = new Department();
		city.name = "北京";
		city.id = "0101";
		city.code = "0100";
		city.parentId = "B";
		city.description = "beijing";
		city.iconUrl = "3239";
		app.query.department = city;

		Poi poi = new Poi();
		poi.name = "不限";
		app.query.brand = poi;

		app.query.priceIndex = 0;
		app.query.checkInDate = app.dates[0];
		app.query.nights = "1晚";
	}

	/**
	 * Redraws all four labels from app.query, so it must run after app.query holds a city, a brand
	 * and a check-in date. The city gains "(当前)" when its name equals the located city's name.
	 */
	final void refreshSearchLabels() {
		if (app.department != null
				&& app.query.department.name
						.equals(app.department.name)) {
			cityNameTextView.setText(app.query.department.name
					+ "(当前)");
		} else {
			cityNameTextView
					.setText(app.query.department.name);
		}
		priceTextView.setText(app.hotelLevels[app.query.priceIndex]);

		// The check-in text is stored in yyyy-MM-dd (E) form and shown as MM/dd followed by " 住"
		// and the nights label.
		long date = DateUtils.parseToMillis(app.query.checkInDate,
				"yyyy-MM-dd (E)");
		String checkInDateString = DateUtils.formatMillis(date, "MM/dd");
		dateTextView.setText(checkInDateString + " 住"
				+ app.query.nights);
		// The location label falls back from name to address to area name, skipping any value that
		// is null or empty.
		String location = app.query.brand.name;
		if (TextUtils.isEmpty(location)) {
			location = app.query.brand.address;
		}
		if (TextUtils.isEmpty(location)) {
			location = app.query.brand.areaName;
		}
		locationTextView.setText(location);
	}

	/**
	 * 根据经纬度来获取周边的城市
	 */
	final void requestNearby(ResponseCallback callback, double latitude,
			double longitude) {
		// The caller's callback is wrapped in HomeDataCallback, so it only gets what that wrapper
		// passes on; network errors and cancels go to the home listeners.
		CityByLatLngRequest request = new CityByLatLngRequest(
				context, latitude, longitude);
		HttpRequestManager.getInstance().sendRequestWithCharset(request,
				new HomeDataCallback(this, callback),
				new HomeNetworkErrorListener(this),
				new HomeCancelListener(this));
	}

	/**
	 * 通过接口更新城市信息
	 */
	private void locateCity() {
		// HomeLoadCallback receives the downloaded list; this runs only while app.cityData is
		// null.
		downloadCityList(new HomeLoadCallback(this));
	}

	/**
	 * 下载城市列表并缓存到文件
	 */
	private void downloadCityList(final ResponseCallback callback) {
		// The cache file name is the MD5 hash of the request URL, so a given URL always maps to
		// the same file in the app cache directory.
		Md5FileNameGenerator fileNameGenerator = new Md5FileNameGenerator();
		CityListRequest request = new CityListRequest(context);
		String outputPath = getCacheDir() + "/"
				+ fileNameGenerator.generate(request.getUrl());

		HttpRequestManager.getInstance().sendRequestWithCharset(request,
				new HomeFileDownloadCallback(this, outputPath, callback));
	}

	/**
	 * With city data at hand the picker opens at once with request code 0, sliding up from the
	 * bottom. Otherwise the list is downloaded first and CitySelectCallback takes over.
	 */
	final void openCitySelect() {
		if (app.cityData != null) {
			Intent intent = new Intent(context, HotelCitySelectActivity.class);
			startActivityForResult(intent, 0);
			overridePendingTransition(R.anim.activity_bottom_top_enter_anim_translate,
					R.anim.activity_alpha_fixed);
		} else {
			downloadCityList(new CitySelectCallback(this));
		}
	}

	/**
	 * Shows a wait dialog, then starts a fresh high-accuracy bd09ll location whose result goes to
	 * HomeLocationListener.
	 */
	final void startNearbyLocation() {
		showWaitDialog("正在定位...", new HomeRetryListener(this));
		nearbyLocator = new BaiduLocationHelper(context);
		nearbyLocator
				.applyOptions(LocationClientOption.LocationMode.Hight_Accuracy, false, 1000, true,
						"bd09ll", true);
		nearbyLocator.setUserListener(new HomeLocationListener(this));
		nearbyLocator.startLocation();
	}

	final void openHotelCollect() {
		if (!"".equals(DeviceInfo.getUserId(context))) {
			startActivity(new Intent(context, HotelCollectActivity.class));
		} else {
			Intent loginIntent = new Intent(context, LoginActivity.class);
			startActivityForResult(loginIntent, 6);
		}
	}

	@Override
	protected void initListeners() {
		((Button) findViewById(R.id.collectButton)).setOnClickListener(new BackClickListener(this, context));
		((Button) findViewById(R.id.ordersButton)).setOnClickListener(new NearbyClickListener(this, context));
		cityNameLayout.setOnClickListener(new SearchClickListener(this));
		locationLayout.setOnClickListener(new CitySelectClickListener(this));
		dateLayout.setOnClickListener(new DateSelectClickListener(this));
		priceLayout.setOnClickListener(new MapClickListener(this));
		((Button) findViewById(R.id.memberButton)).setOnClickListener(
				new LocationClickListener(this, context));
		((Button) findViewById(R.id.nearbyButton)).setOnClickListener(
				new CloseClickListener(this, context));
		((ImageView) findViewById(R.id.hotelSearchButton)).setOnClickListener(new CurrentCitySearchListener(this, context));
		((Button) findViewById(R.id.helpButton)).setOnClickListener(new HomeHelpButtonHandler(this, context));
	}

	/**
	 * The dialog opens on the current price index; HomeDialogItemClickListener receives the dialog
	 * as well as this activity.
	 */
	final void showPriceDialog() {
		PriceLevelDialog priceDialog = new PriceLevelDialog(context,
				R.style.DialogFromDownToUp,
				app.query.priceIndex);
		priceDialog.setOnItemClickListener(new HomeDialogItemClickListener(this, priceDialog));
		priceDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes: 0 city picker, 1 price, 2 location, 3 stay dates, and 4 to 6 login before
		// member center, orders and favourites. Any result other than RESULT_OK leaves the search
		// unchanged.
		switch (requestCode) {
		case 0: {// 城市选择
			switch (resultCode) {
			case RESULT_OK: {
				// A new city resets the location filter to "不限" in app.query, on screen and in
				// AccountPrefs, so no place chosen in the previous city carries over.
				Department city = (Department) data
						.getSerializableExtra("city");
				app.query.department = city;
				if (app.department != null
						&& app.query.department.name
								.equals(app.department.name)) {
					cityNameTextView
							.setText(app.query.department.name
									+ "(当前)");
				} else {
					cityNameTextView
							.setText(app.query.department.name);
				}

				cityNameTextView.setText(city.name);
				Poi poi = new Poi();
				poi.name = "不限";
				app.query.brand = poi;
				locationTextView.setText(poi.name);
				AccountPrefs.savePoi(context,poi);
				break;
			}
			default:
				break;
			}
			break;
		}
		case 1: {// 价格
			switch (resultCode) {
			case RESULT_OK: {
				// Falls back to index 0, the first level, when the extra is missing.
				app.query.priceIndex = data.getIntExtra(
						"priceLevelValuePosition", 0);
				this.priceTextView
						.setText(app.hotelLevels[app.query.priceIndex]);
				break;
			}
			default:
				break;
			}
			break;
		}
		case 2: {
			switch (resultCode) {
			case RESULT_OK: {
				// The chosen place is stored in AccountPrefs, so loadSavedSelections restores it
				// on the next launch.
				app.query.brand = (Poi) data
						.getSerializableExtra("Poi");
				AccountPrefs.savePoi(context,app.query.brand);
				String location = app.query.brand.name;
				if ("".equals(location)) {
					location = app.query.brand.address;
				}
				if ("".equals(location)) {
					location = app.query.brand.areaName;
				}
				locationTextView.setText(location);
				break;
			}
			default:
				break;
			}
			break;
		}
		case 3: {// 入住和离店时间
			switch (resultCode) {
			case RESULT_OK: {
				// The picker returns the check-in text in yyyy-MM-dd (E) form and the nights as a
				// ready label, which is shown as given.
				app.query.checkInDate = data
						.getStringExtra("date");
				app.query.nights = data
						.getStringExtra("days");
				long date = DateUtils.parseToMillis(
						app.query.checkInDate, "yyyy-MM-dd (E)");
				String checkInDateString = DateUtils.formatMillis(date, "MM/dd");
				dateTextView.setText(checkInDateString + " 住"
						+ app.query.nights);

				break;
			}
			default:
				break;
			}
			break;
		}
		// After a successful login the original target is opened again through the same method.
		case 4: {// 个人中心登陆
			switch (resultCode) {
			case RESULT_OK: {
				openMemberCenter();
				break;
			}
			default:
				break;
			}
			break;
		}
		case 5: {// 订单
			switch (resultCode) {
			case RESULT_OK: {
				openOrders();
				break;
			}
			default:
				break;
			}
			break;
		}
		case 6: {// 酒店收藏夹登陆
			switch (resultCode) {
			case RESULT_OK: {
				openHotelCollect();
				break;
			}
			default:
				break;
			}
			break;
		}
		default:
			break;
		}
	}

	private void confirmExit() {
		AlertDialogBuilder builder = new AlertDialogBuilder(context,
				R.style.CustomAlertDialog);
		builder.setMessage("是否退出应用");
		builder.setLeftButton("是", new ExitAppClickListener(this));
		builder.setRightButton("否", new EmptyClickListener(this));
		builder.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back asks for confirmation before leaving; returning true stops the default back
		// handling from finishing the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			confirmExit();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	private void fetchConfig() {
		GetAllCityPoiRequest request = new GetAllCityPoiRequest(context);
		HttpRequestManager.getInstance().sendRequest(request,
				new HomeRequestCallback(this));
	}

	private void refreshDates() {

		// Rereads saved dates on each resume. The query is first reset to the first available day
		// and one night, and any saved stay is then laid over it.
		selectedDates = AccountPrefs.getSelectedDates(context);
		clampSelectedDates();

		app.query.checkInDate = app.dates[0];
		app.query.nights = "1晚";
		if (selectedDates != null && selectedDates.size() != 0) {
			app.query.checkInDate = DateUtils.formatMillis(selectedDates.get(0).getTime(),
					"yyyy-MM-dd (E)");
			int size = selectedDates.size();
			app.query.nights = (size - 1) + "晚";
		}

		long date = DateUtils.parseToMillis(app.query.checkInDate,
				"yyyy-MM-dd (E)");
		String checkInDateString = DateUtils.formatMillis(date, "MM/dd");
		dateTextView.setText(checkInDateString + " 住"
				+ app.query.nights);
	}

	@Override
	protected void onDateChanged(String msg) {
		super.onDateChanged(msg);
		// Guarded because dateTextView is assigned only in initViews; msg replaces the formatted
		// check-in text while the nights still come from app.query.
		if (dateTextView != null) {
			dateTextView.setText(msg + " 住" + app.query.nights);
		}
	}

	private void registerPush() {
		// Sends this device's Umeng registration id with GetEquipmentRequest; the reply goes to
		// HomeResponseCallback.
		String id = UmengRegistrar.getRegistrationId(context);
		GetEquipmentRequest request = new GetEquipmentRequest(
				context, id);
		HttpRequestManager.getInstance().sendRequestWithCharset(request,
				new HomeResponseCallback(this), new HomeRequestListener(this),
				new HomeFailureListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the first after onCreate, so the date label follows
		// changes saved by the date picker.
		refreshDates();
		afterResume();
	}

	private void afterResume() {
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}
}
