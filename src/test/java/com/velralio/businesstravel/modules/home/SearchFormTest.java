/*
 * Robolectric tests that drive HomeActivity's search form through the pickers it opens. In each
 * flow the test taps a home view with open, builds the picker from the recorded intent, acts on
 * the picker, and passes the picker's result back with returnResult. It then checks home's labels,
 * AccountPrefs and app.query. The fields app and home are set again in setUp for every test, and
 * setUp waits until the city data is loaded and Shenzhen is shown as the located city. The later
 * asserts depend on that, for example on id "2003". The helpers rows, tapRow and tapDay build rows
 * and cells through adapters and click them, without any layout or real touch.
 */
package com.velralio.businesstravel.modules.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.support.jhf.helper.RapidClickGuard;
import com.android.support.jhf.helper.DateUtils;
import com.android.support.jhf.timessquare.CalendarPickerView;
import com.android.support.jhf.timessquare.MonthCellDescriptor;
import com.velralio.businesstravel.ELongBusinessTravelApplication;
import com.velralio.businesstravel.R;
import com.velralio.businesstravel.TestBackend;
import com.velralio.businesstravel.base.util.AccountPrefs;
import com.velralio.businesstravel.city.CityPoiLoader;
import com.velralio.businesstravel.model.Department;
import com.velralio.businesstravel.model.Poi;
import com.velralio.businesstravel.model.Region;
import com.velralio.businesstravel.modules.collect.HotelCollectActivity;
import com.velralio.businesstravel.modules.help.HelpActivity;
import com.velralio.businesstravel.modules.home.adapter.CityExpandableAdapter;
import com.velralio.businesstravel.modules.home.dialog.PriceLevelDialog;
import com.velralio.businesstravel.modules.member.MemberCenterActivity;
import com.velralio.businesstravel.modules.orders.OrdersActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The home screen's search form, its pickers and its buttons, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class SearchFormTest {

	/**
	 * Milliseconds in one day, 86,400,000, typed long so offsets such as 21 * DAY are computed in
	 * long; the calendar test adds whole days to the first bookable day with it.
	 */
	private static final long DAY = 24L * 3600 * 1000;

	@Rule
	public final TestBackend.Session backend = new TestBackend.Session(false);

	private ELongBusinessTravelApplication app;
	private HomeActivity home;

	@Before
	public void setUp() throws Exception {
		app = (ELongBusinessTravelApplication) RuntimeEnvironment.getApplication();
		// setup() takes the activity through create, start and resume, so home's views and
		// listeners exist before the wait below.
		home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// Both conditions are needed: cityData must be loaded and the city label must read the
		// located city with the current-city suffix. Several tests expect Shenzhen ("2003") as the
		// starting city.
		TestBackend.waitUntil(() -> app.cityData != null && text(home, R.id.cityNameTextView).equals("深圳(当前)"));
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Taps a view; the app's guard takes taps within two seconds of another for one. */
	private static void tap(Activity activity, int id) {
		// Without this reset, a second tap in the same test, such as the four taps in
		// memberOrdersFavouritesAndHelp, could fall inside the guard's window and be dropped.
		RapidClickGuard.reset();
		activity.findViewById(id).performClick();
	}

	/** Taps home's view and returns the screen it opens, which must be the given one. */
	private Intent open(int id, Class<?> screen) {
		tap(home, id);
		// getNextStartedActivity removes the intent from the shadow's queue, so each later open
		// sees only the screen started after it; if nothing started, the next line fails with a
		// null.
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return next;
	}

	/** Hands the finished screen's result back to the screen that started it. */
	private static void returnResult(Activity from, Activity to, Intent started) {
		// The picker must already have called finish, so its result code and intent are final
		// before they are delivered.
		assertTrue(from.isFinishing());
		ShadowActivity shadow = shadowOf(from);
		// receiveResult matches `started` to the request it was launched with and calls `to`'s
		// onActivityResult with the picker's code and data.
		shadowOf(to).receiveResult(started, shadow.getResultCode(), shadow.getResultIntent());
	}

	/**
	 * Reads each row's itemTextView by building the row with getView and a null convertView, so
	 * the result does not depend on which rows are laid out.
	 */
	private static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			rows.add(((TextView) row.findViewById(R.id.itemTextView)).getText().toString());
		}
		return rows;
	}

	private static void tapRow(AbsListView list, int position) {
		ListAdapter adapter = list.getAdapter();
		// Calls the list's item-click listener with a freshly built row, its position and its
		// adapter id, the same way a user's tap on that row reaches the activity.
		list.performItemClick(adapter.getView(position, null, list), position, adapter.getItemId(position));
	}

	/**
	 * Group 0 is the hot-city group and child 3 of it is Shenzhen, which carries the current-city
	 * suffix; group 6 is the last of the seven groups, so its expansion shows that all groups are
	 * expanded.
	 */
	@Test
	public void cityListMarksTheCurrentCityAndTheChoiceIsShownAndSaved() throws Exception {
		Intent started = open(R.id.cityNameLayout, HotelCitySelectActivity.class);
		HotelCitySelectActivity picker = Robolectric.buildActivity(HotelCitySelectActivity.class, started).setup().get();
		ExpandableListView list = (ExpandableListView) picker.findViewById(R.id.listView);
		CityExpandableAdapter adapter = (CityExpandableAdapter) list.getExpandableListAdapter();

		// "#" (hot cities) first, then one group per letter; all expanded; the located city marked.
		assertEquals(7, adapter.getGroupCount());
		assertEquals("热门城市", adapter.getGroup(0));
		assertEquals("B", adapter.getGroup(1));
		assertTrue(list.isGroupExpanded(6));
		View shenzhen = adapter.getChildView(0, 3, false, null, list);
		assertEquals("深圳(当前城市)", ((TextView) shenzhen.findViewById(R.id.childTextView)).getText().toString());

		// Shanghai, under "S".
		int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(5, 0));
		list.performItemClick(adapter.getChildView(5, 0, false, null, list), flat, 0);
		returnResult(picker, home, started);

		assertEquals("上海", text(home, R.id.cityNameTextView));
		// Choosing a city also resets the location to "不限" on screen and in AccountPrefs, so a
		// point of interest from the old city does not stay with the new one.
		assertEquals("不限", text(home, R.id.locationTextView));
		assertEquals("0201", AccountPrefs.getCity(app).id);
		assertEquals("不限", AccountPrefs.getPoi(app).name);
	}

	@Test
	public void citySearchFindsByNameOrPinyinAndToastsWithoutMatch() throws Exception {
		// Without the city list in memory, the tap fetches it first and then opens the picker.
		app.cityData = null;
		tap(home, R.id.cityNameLayout);
		TestBackend.waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
		Intent started = shadowOf(home).getNextStartedActivity();
		assertEquals(7, app.cityData.items.size());
		HotelCitySelectActivity picker = Robolectric.buildActivity(HotelCitySelectActivity.class, started).setup().get();
		// The search field gets its adapter only after the picker has indexed the cities, so
		// typing before this wait would find no matches.
		TestBackend.waitUntil(() -> picker.searchInput.getAdapter() != null);

		picker.searchInput.setText("nowhere");
		picker.findViewById(R.id.searchButton).performClick();
		TestBackend.waitUntil(() -> "没有找到您输入的城市".equals(TestBackend.latestToast()));

		picker.searchInput.setText("上");
		TestBackend.waitUntil(() -> picker.searchInput.getAdapter().getCount() == 1);
		picker.searchInput.setText("SH");
		TestBackend.waitUntil(() -> picker.searchInput.getAdapter().getCount() == 2);
		picker.findViewById(R.id.searchButton).performClick();
		TestBackend.waitUntil(() -> picker.searchInput.isPopupShowing());

		picker.searchInput.setListSelection(1);
		picker.searchInput.performCompletion();
		returnResult(picker, home, started);
		assertEquals("深圳", text(home, R.id.cityNameTextView));
		assertEquals("2003", AccountPrefs.getCity(app).id);
	}

	/** Opens the location picker with the given intent and waits for its city's asset to load. */
	private static HotelLocationSelectActivity locationPicker(Intent intent) throws Exception {
		HotelLocationSelectActivity picker = Robolectric.buildActivity(HotelLocationSelectActivity.class, intent).setup().get();
		ListView list = (ListView) picker.findViewById(R.id.listView);
		// The city's asset loads off the main thread, so the picker is returned only once the list
		// holds rows.
		TestBackend.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		return picker;
	}

	/**
	 * button1 (the first tab) starts selected. The tabs fill the same list: button2 with stations,
	 * button4 with districts and button3 with subway lines. A line row opens a station screen
	 * whose choice travels back through two hops, stations to picker and then picker to home.
	 */
	@Test
	public void locationTabsComeFromTheCityAssetAndASubwayStationIsChosen() throws Exception {
		Intent started = open(R.id.locationLayout, HotelLocationSelectActivity.class);
		HotelLocationSelectActivity picker = locationPicker(started);
		ListView list = (ListView) picker.findViewById(R.id.listView);

		assertEquals(List.of("当前位置", "不限", "华强北", "车公庙", "科技园"), rows(list));
		assertTrue(picker.findViewById(R.id.button1).isSelected());
		picker.findViewById(R.id.button2).performClick();
		assertEquals(List.of("深圳宝安机场", "深圳北站", "深圳站"), rows(list));
		picker.findViewById(R.id.button4).performClick();
		assertEquals(List.of("福田区", "南山区"), rows(list));
		assertTrue(picker.findViewById(R.id.button4).isSelected());

		picker.findViewById(R.id.button3).performClick();
		assertEquals(List.of("1号线", "2号线"), rows(list));
		tapRow(list, 0);
		Intent subway = shadowOf(picker).getNextStartedActivity();
		SelectSubwayActivity stations = Robolectric.buildActivity(SelectSubwayActivity.class, subway).setup().get();
		ListView stationList = (ListView) stations.findViewById(R.id.listView);
		assertEquals(List.of("华强路", "车公庙", "深大"), rows(stationList));
		tapRow(stationList, 1);
		returnResult(stations, picker, subway);
		returnResult(picker, home, started);

		assertEquals("车公庙", text(home, R.id.locationTextView));
		Poi saved = AccountPrefs.getPoi(app);
		// The saved Poi keeps both the subway line and the station's coordinates, not only its
		// name.
		assertEquals("1号线", saved.line);
		assertEquals(22.5353, saved.latitude, 1e-6);
	}

	@Test
	public void aPoiLoaderUsedForASecondCityGivesOnlyThatCity() throws Exception {
		CityPoiLoader loader = new CityPoiLoader();
		// A thread-safe list, because the loader's callbacks may add while waitUntil reads size on
		// the test thread.
		List<Region> loaded = new CopyOnWriteArrayList<>();
		loader.load("0101", app, loaded::add);
		loader.load("0201", app, loaded::add);
		TestBackend.waitUntil(() -> loaded.size() == 2);
		// Index 1 is the second region delivered. These asserts pass only if it holds Shanghai's
		// tags and children alone, with none of the first city's data mixed in.
		assertEquals(List.of("商业区", "机场/火车站", "地铁", "行政区"), loaded.get(1).tags);
		assertEquals(4, loaded.get(1).children.size());
		assertEquals("陆家嘴", loaded.get(1).children.get(0).brands.get(0).name);
	}

	@Test
	public void currentPositionIsOfferedOnlyInTheLocatedCity() throws Exception {
		Intent started = open(R.id.locationLayout, HotelLocationSelectActivity.class);
		HotelLocationSelectActivity picker = locationPicker(started);
		tapRow((ListView) picker.findViewById(R.id.listView), 0);
		returnResult(picker, home, started);
		Poi here = AccountPrefs.getPoi(app);
		assertEquals("当前位置", here.name);
		// The fix (bd09ll 22.5495,114.0644) as GCJ-02.
		assertEquals(22.5437, here.latitude, 0.001);
		assertEquals(114.0579, here.longitude, 0.001);

		// Another city, as the results screen opens the picker: no current position.
		Department shanghai = new Department();
		shanghai.id = "0201";
		shanghai.name = "上海";
		// With a "city" extra for another city, the first row is "不限" and no current-position row
		// exists.
		picker = locationPicker(new Intent(app, HotelLocationSelectActivity.class).putExtra("city", shanghai));
		ListView list = (ListView) picker.findViewById(R.id.listView);
		assertEquals(List.of("不限", "陆家嘴", "人民广场"), rows(list));
		tapRow(list, 1);
		// The result is read straight from the picker's result intent, because no screen here
		// started it. Row 1, 陆家嘴, carries poiId "020101" and districtId "0201A".
		Poi area = (Poi) shadowOf(picker).getResultIntent().getSerializableExtra("Poi");
		assertEquals("020101", area.poiId);
		assertEquals("0201A", area.districtId);
	}

	/** Taps the calendar's cell for the day, as the user does. */
	private static void tapDay(CalendarPickerView calendar, long day) {
		// Builds each month's view through the adapter and clicks the first cell whose date equals
		// `day` to the millisecond. Offsets from `first` must therefore fall on a cell's exact
		// start time, or the AssertionError below is thrown.
		for (int month = 0; month < calendar.getAdapter().getCount(); month++) {
			View view = calendar.getAdapter().getView(month, null, calendar);
			for (View cell : cells(view)) {
				if (((MonthCellDescriptor) cell.getTag()).getDate().getTime() == day) {
					cell.performClick();
					return;
				}
			}
		}
		throw new AssertionError("no cell for the day");
	}

	private static List<View> cells(View view) {
		List<View> cells = new ArrayList<>();
		// A tagged view is a cell and its children are not searched. An untagged group is searched
		// recursively, and an untagged leaf adds nothing.
		if (view.getTag() instanceof MonthCellDescriptor) {
			cells.add(view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				cells.addAll(cells(((ViewGroup) view).getChildAt(i)));
			}
		}
		return cells;
	}

	@Test
	public void calendarRangeIsShownOnHomeAndMoreThanTwentyDaysAreRefused() throws Exception {
		Intent started = open(R.id.dateLayout, HotelDestineDateActivity.class);
		HotelDestineDateActivity picker = Robolectric.buildActivity(HotelDestineDateActivity.class, started).setup().get();
		CalendarPickerView calendar = (CalendarPickerView) picker.findViewById(R.id.calendar_view);
		// `first` is parsed from the app's first bookable date with a date-only pattern, so first
		// + n * DAY lands on a cell time.
		long first = DateUtils.parseToMillis(app.dates[0], "yyyy-MM-dd (E)");
		// The default range: the first bookable day and the next.
		assertEquals(2, calendar.getSelectedDates().size());

		// Day 1 through day 21 is 21 dates, which is 20 nights. The picker refuses this range: it
		// shows the toast, clears the selection and stays open.
		tapDay(calendar, first + DAY);
		tapDay(calendar, first + 21 * DAY);
		TestBackend.waitUntil(() -> "最多只能住20天".equals(TestBackend.latestToast()));
		assertTrue(calendar.getSelectedDates().isEmpty());
		assertFalse(picker.isFinishing());

		// Day 1 through day 20 is 20 dates, which is 19 nights. It is accepted, so home shows
		// "MM/dd 住19晚" and 20 dates are saved.
		tapDay(calendar, first + DAY);
		tapDay(calendar, first + 20 * DAY);
		returnResult(picker, home, started);
		assertEquals(DateUtils.formatMillis(first + DAY, "MM/dd") + " 住19晚", text(home, R.id.dateTextView));
		assertEquals(20, AccountPrefs.getSelectedDates(app).size());
	}

	@Test
	public void priceLevelIsShownAndSaved() throws Exception {
		tap(home, R.id.priceLayout);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof PriceLevelDialog && dialog.isShowing());
		GridView grid = (GridView) dialog.findViewById(R.id.gridView);
		// Ten price levels. Tapping index 2 closes the dialog and stores the level in three
		// places: the label, AccountPrefs and query.priceIndex.
		assertEquals(10, grid.getAdapter().getCount());

		tapRow(grid, 2);
		assertFalse(dialog.isShowing());
		assertEquals("经济连锁", text(home, R.id.priceTextView));
		assertEquals("经济连锁", AccountPrefs.getPriceLevel(app));
		assertEquals(2, app.query.priceIndex);
	}

	/** The results screen opened for the current position: sorted by distance, at the fix. */
	private void assertNearbyResults(Intent results) {
		assertEquals(HotelSearchResultActivity.class.getName(), results.getComponent().getClassName());
		// Five sort options with key "4", and the fix as GCJ-02 coordinates within 0.001 degrees;
		// the city is Shenzhen.
		assertEquals(5, results.getStringArrayExtra("sort").length);
		assertEquals("4", results.getStringExtra("sorts"));
		assertEquals("当前位置", results.getStringExtra("PoiName"));
		assertEquals(22.5437, results.getDoubleExtra("googlelat", 0), 0.001);
		assertEquals(114.0579, results.getDoubleExtra("googlelng", 0), 0.001);
		assertEquals("2003", ((Department) results.getSerializableExtra("LocationCity")).id);
	}

	@Test
	public void nearbyLocatesAsksTheServerForTheCityAndOpensResultsByDistance() throws Exception {
		// With department null, the nearby tap has to ask the server which city the fix lies in,
		// and afterwards department is Shenzhen.
		app.department = null;
		tap(home, R.id.nearbyButton);
		TestBackend.waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
		assertNearbyResults(shadowOf(home).getNextStartedActivity());
		assertEquals("深圳", app.department.name);

		// A fix far from every city of the server: refused, the wait ends without a results screen.
		System.setProperty("baidu.location", "60.0,10.0,奥斯陆");
		// System properties persist in the JVM beyond this test, so the finally restores
		// TestBackend.FIX for the tests that follow.
		try {
			tap(home, R.id.nearbyButton);
			Dialog wait = ShadowDialog.getLatestDialog();
			assertTrue(wait.isShowing());
			TestBackend.waitUntil(() -> !wait.isShowing());
			assertNull(shadowOf(home).getNextStartedActivity());
		} finally {
			System.setProperty("baidu.location", TestBackend.FIX);
		}
	}

	@Test
	public void searchButtonOpensResultsWithTheFormsConditions() throws Exception {
		// The form holds "当前位置": the results by distance from the fix.
		assertNearbyResults(open(R.id.hotelSearchButton, HotelSearchResultActivity.class));

		// Any other location: the plain sort options; the results screen reads the form's query.
		app.query.brand = new Poi();
		app.query.brand.name = "华强北";
		Intent results = open(R.id.hotelSearchButton, HotelSearchResultActivity.class);
		// Any other location gives four sort options and no PoiName extra.
		assertEquals(4, results.getStringArrayExtra("sort").length);
		assertFalse(results.hasExtra("PoiName"));
	}

	@Test
	public void memberOrdersFavouritesAndHelpOpenTheirScreensWhenLoggedIn() throws Exception {
		// Login comes first. Each open consumes its own started intent, so the four asserts check
		// four separate launches, and the orders launch also carries FLAG_ACTIVITY_CLEAR_TOP.
		TestBackend.login(app);
		open(R.id.memberButton, MemberCenterActivity.class);
		Intent orders = open(R.id.ordersButton, OrdersActivity.class);
		assertTrue((orders.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		open(R.id.collectButton, HotelCollectActivity.class);
		open(R.id.helpButton, HelpActivity.class);
	}

	@Test
	public void backAsksBeforeLeaving() throws Exception {
		// A true return means home consumed the back key and showed the confirm dialog instead of
		// finishing.
		assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("是否退出应用", ((TextView) dialog.findViewById(R.id.messageDialogTextView)).getText().toString());
		assertEquals("是", ((Button) dialog.findViewById(R.id.leftDialogButton)).getText().toString());

		// The right button closes the dialog and leaves home running; the left button is labeled
		// "是".
		dialog.findViewById(R.id.rightDialogButton).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(home.isFinishing());
	}
}
