/*
 * Robolectric tests of the hotel results screens (list, prepaid list and map), each reached the
 * way the app reaches it, from the home screen's search button. homeSearch waits until home has
 * found its city, taps search and captures the intent, and open builds a results screen from such
 * an intent and waits for its first non-empty page. Orders are compared as comma-joined hotel ids
 * through expectHotels, which polls and then fails with expected and actual. Filter state is kept
 * across screens in app.query and SearchParamUtils. The map helpers read the map's markers by
 * reflection and project hotel coordinates to screen points for taps.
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
import android.graphics.Point;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.support.jhf.androidpulltorefresh.library.PullToRefreshListView;
import com.android.support.jhf.helper.LocationUtils;
import com.android.support.jhf.helper.RapidClickGuard;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.velralio.businesstravel.ELongBusinessTravelApplication;
import com.velralio.businesstravel.R;
import com.velralio.businesstravel.TestBackend;
import com.velralio.businesstravel.base.helper.SearchParamUtils;
import com.velralio.businesstravel.model.HotelDocs;
import com.velralio.businesstravel.model.Poi;
import com.velralio.businesstravel.modules.home.baseactivity.BaseHotelResultActivity;
import com.velralio.businesstravel.modules.home.dialog.HotelBrandDialog;
import com.velralio.businesstravel.modules.home.dialog.HotelSortDialog;
import com.velralio.businesstravel.modules.home.dialog.PriceLevelDialog;
import com.velralio.businesstravel.modules.home.view.SearchKeywordView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/** The hotel results: list, sorts and filters, keyword search, prepaid list and map, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class HotelResultsTest {

	/** Shenzhen's hotels, nearest to the location fix first. */
	private static final String NEAREST = "90102,90105,90101,90104,90103";

	/**
	 * JUnit applies this rule around every test, so each test runs inside its own backend session.
	 */
	@Rule
	public final TestBackend.Session backend = new TestBackend.Session(false);

	/**
	 * The running application; app.query and the stored filters it carries are shared by home,
	 * list and map screens.
	 */
	private final ELongBusinessTravelApplication app = (ELongBusinessTravelApplication) RuntimeEnvironment.getApplication();

	/** Home with its city found, then its search button: the intent home sends. */
	private Intent homeSearch() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// Search is tapped only when department, location and the city label's (当前) suffix are all
		// in, so the intent carries the located city.
		TestBackend.waitUntil(() -> app.department != null && app.location != null
				&& ((TextView) home.findViewById(R.id.cityNameTextView)).getText().toString().endsWith("(当前)"));
		// the last test's tap was moments ago
		RapidClickGuard.reset();
		home.findViewById(R.id.hotelSearchButton).performClick();
		// The intent is captured rather than started, so each test can build the results screen
		// itself, once or more than once.
		return shadowOf(home).getNextStartedActivity();
	}

	private static <T extends BaseHotelResultActivity> T open(Class<T> screen, Intent intent) throws Exception {
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		// Waits for the first non-empty page, so a filter that leaves nothing has to be applied
		// after opening.
		TestBackend.waitUntil(() -> !activity.hotel.hotels.isEmpty());
		return activity;
	}

	private HotelSearchResultActivity openResults() throws Exception {
		return open(HotelSearchResultActivity.class, homeSearch());
	}

	private static String ids(List<HotelDocs> hotels) {
		StringBuilder out = new StringBuilder();
		for (HotelDocs hotel : hotels) {
			// No separator before the first id; an empty list gives "", which the brand test
			// expects when no hotel is left.
			out.append(out.length() == 0 ? "" : ",").append(hotel.hotelId);
		}
		return out.toString();
	}

	/** Waits until the screen shows these hotels, in this order. */
	private static void expectHotels(BaseHotelResultActivity screen, String expected) throws Exception {
		try {
			// If waitUntil gives up with an AssertionError, the same check is repeated as
			// assertEquals so the failure shows the expected and the actual order.
			TestBackend.waitUntil(() -> expected.equals(ids(screen.hotel.hotels)));
		} catch (AssertionError timeout) {
			assertEquals(expected, ids(screen.hotel.hotels));
		}
	}

	private static void tapItem(AdapterView<?> view, int position) {
		// A fresh row view is built from the adapter rather than taken from the screen, so rows
		// that are not laid out can be clicked too; the id passed is the position.
		view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
	}

	private static String rowText(AdapterView<?> view, int position, int textId) {
		// Reads from a freshly built row, so it works for any adapter position, visible or not.
		return ((TextView) view.getAdapter().getView(position, null, view).findViewById(textId)).getText().toString();
	}

	private static <T extends Dialog> T latestDialog(Class<T> type) throws Exception {
		// The latest dialog may still be an earlier one, or one not showing yet, so both type and
		// visibility are awaited.
		TestBackend.waitUntil(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
		return type.cast(ShadowDialog.getLatestDialog());
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** A finger pulled up from the end of the list, past the loading layout, and let go. */
	private static void pullUp(PullToRefreshListView list) throws Exception {
		ListView inner = list.getRefreshableView();
		// Pull-up starts only at the end of the list, so the last row is selected first and the
		// wait lets that scroll settle.
		inner.setSelection(inner.getCount() - 1);
		TestBackend.waitUntil(() -> true);
		long t = SystemClock.uptimeMillis();
		float x = list.getWidth() / 2f;
		int bottom = list.getHeight() - 5;
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bottom, 0));
		for (int y = bottom - 20; y >= 5; y -= 20) {
			// Each move is 20 px higher and 1 ms later per pixel travelled: for a height of 805,
			// bottom is 800, moves run from 780 down to 20 (39 of them), and the finger lifts at 5
			// after 800 ms.
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + bottom - y, MotionEvent.ACTION_MOVE, x, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + bottom, MotionEvent.ACTION_UP, x, 5, 0));
	}

	@Test
	public void homeSearchListsTheCitysHotelsNearestFirst() throws Exception {
		HotelSearchResultActivity list = openResults();

		expectHotels(list, NEAREST);
		assertEquals("全部酒店", text(list, R.id.messageTextView));
		assertEquals("地图", text(list, R.id.rightButton));
		ListView rows = list.resultListView.getRefreshableView();
		// Row 0 is the prepaid header, then the five hotels: 6 rows.
		assertEquals(6, rows.getAdapter().getCount());
		assertEquals("可预付酒店5家", rowText(rows, 0, R.id.hotelNumTextView));
		assertEquals("深圳车公庙假日酒店", rowText(rows, 1, R.id.hotelNametextView));
		// Distances are measured from the user (您) while the search is around the location fix.
		assertTrue(rowText(rows, 1, R.id.landmarksTextView).matches("距 您[0-9.]+公里"));
		assertEquals("￥ 438", rowText(rows, 1, R.id.hotelMoneyTextView));
		// the full hotel shows no price
		assertEquals(View.VISIBLE, rows.getAdapter().getView(4, null, rows).findViewById(R.id.manfangLayout).getVisibility());
	}

	@Test
	public void pullingUpLoadsTheNextPageUntilNoneIsLeft() throws Exception {
		// Set before opening so the first request already asks for two; five hotels come as pages
		// of 2, 2 and 1, and a fourth pull finds nothing.
		app.query.pageSize = 2;
		HotelSearchResultActivity list = openResults();
		expectHotels(list, "90102,90105");

		pullUp(list.resultListView);
		expectHotels(list, "90102,90105,90101,90104");
		pullUp(list.resultListView);
		expectHotels(list, NEAREST);
		pullUp(list.resultListView);
		TestBackend.waitUntil(() -> "没有更多酒店".equals(TestBackend.latestToast()));
		assertEquals(NEAREST, ids(list.hotel.hotels));
	}

	@Test
	public void sortDialogReordersTheList() throws Exception {
		HotelSearchResultActivity list = openResults();

		list.findViewById(R.id.sortsButton).performClick();
		ListView options = (ListView) latestDialog(HotelSortDialog.class)
				.findViewById(R.id.listView);
		// With a location fix there are five sorts; option 1 and later option 3 each reorder all
		// five hotels.
		assertEquals(5, options.getCount());
		tapItem(options, 1);
		expectHotels(list, "90103,90101,90105,90102,90104");

		list.findViewById(R.id.sortsButton).performClick();
		tapItem((ListView) latestDialog(HotelSortDialog.class)
				.findViewById(R.id.listView), 3);
		expectHotels(list, "90105,90104,90103,90102,90101");
	}

	@Test
	public void brandDialogFiltersByChain() throws Exception {
		HotelSearchResultActivity list = openResults();

		list.findViewById(R.id.brandButton).performClick();
		AdapterView<?> grid = (AdapterView<?>) latestDialog(HotelBrandDialog.class)
				.findViewById(R.id.gridView);
		// Item 0, 不限, clears the chain filter; item 3 keeps only that chain's hotel.
		assertEquals(4, grid.getCount());
		assertEquals("维也纳", rowText(grid, 3, R.id.itemTextView));
		tapItem(grid, 3);
		expectHotels(list, "90105");

		// with a price level too, nothing is left: the no-result layout replaces the list
		list.findViewById(R.id.priceButton).performClick();
		tapItem((AdapterView<?>) latestDialog(PriceLevelDialog.class)
				.findViewById(R.id.gridView), 1);
		expectHotels(list, "");
		// On an empty result the list itself is hidden, not just emptied.
		assertEquals(View.VISIBLE, list.findViewById(R.id.noResultLayout).getVisibility());
		assertEquals(View.GONE, list.resultListView.getVisibility());
		list.findViewById(R.id.priceButton).performClick();
		tapItem((AdapterView<?>) latestDialog(PriceLevelDialog.class)
				.findViewById(R.id.gridView), 0);
		expectHotels(list, "90105");

		list.findViewById(R.id.brandButton).performClick();
		grid = (AdapterView<?>) latestDialog(HotelBrandDialog.class)
				.findViewById(R.id.gridView);
		assertEquals("不限", rowText(grid, 0, R.id.itemTextView));
		tapItem(grid, 0);
		expectHotels(list, NEAREST);
	}

	@Test
	public void priceLevelDialogFiltersByPriceOrStar() throws Exception {
		HotelSearchResultActivity list = openResults();

		list.findViewById(R.id.priceButton).performClick();
		AdapterView<?> grid = (AdapterView<?>) latestDialog(PriceLevelDialog.class)
				.findViewById(R.id.gridView);
		assertEquals("￥200~￥300", rowText(grid, 3, R.id.itemTextView));
		// Each price item filters the same list; item 3 leaves the one hotel in its range.
		tapItem(grid, 3);
		expectHotels(list, "90101");

		list.findViewById(R.id.priceButton).performClick();
		tapItem((AdapterView<?>) latestDialog(PriceLevelDialog.class)
				.findViewById(R.id.gridView), 6);
		expectHotels(list, "90102");
	}

	@Test
	public void locationPickedElsewhereFiltersByBusinessArea() throws Exception {
		HotelSearchResultActivity list = openResults();

		list.findViewById(R.id.locationButton).performClick();
		Intent pick = shadowOf(list).getNextStartedActivity();
		assertEquals(HotelLocationSelectActivity.class.getName(), pick.getComponent().getClassName());
		Poi area = new Poi();
		area.name = "车公庙";
		area.poiId = "200302";
		// The picker's result is a Poi with name and poiId; the list then keeps only hotels in
		// that business area.
		shadowOf(list).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("Poi", area));
		expectHotels(list, "90102,90105");

		// no point to measure from: the sorts leave out distance
		list.findViewById(R.id.sortsButton).performClick();
		assertEquals(4, ((ListView) latestDialog(HotelSortDialog.class)
				.findViewById(R.id.listView)).getCount());
	}

	@Test
	public void titlePopupHidesFullHotelsAndIsKept() throws Exception {
		Intent search = homeSearch();
		HotelSearchResultActivity list = open(HotelSearchResultActivity.class, search);

		list.findViewById(R.id.messageTextView).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		// Picking hide-full closes the popup and drops 90104, the full hotel, from the same order.
		popup.getContentView().findViewById(R.id.noShowManFangTextView).performClick();
		assertFalse(popup.isShowing());
		expectHotels(list, "90102,90105,90101,90103");
		assertEquals("不展示满房", text(list, R.id.messageTextView));
		// The choice is stored outside the screen: hiding full hotels reads back as 0, showing all
		// as 1 below.
		assertEquals(0, SearchParamUtils.getPriceFilter(app));

		// A second screen from the same search intent still hides full hotels, matching the stored
		// filter.
		HotelSearchResultActivity again = open(HotelSearchResultActivity.class, search);
		expectHotels(again, "90102,90105,90101,90103");
		assertEquals("不展示满房", text(again, R.id.messageTextView));

		again.findViewById(R.id.messageTextView).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.allHotelTextView).performClick();
		expectHotels(again, NEAREST);
		assertEquals(1, SearchParamUtils.getPriceFilter(app));
	}

	@Test
	public void keywordSearchBySuggestionOrTypedText() throws Exception {
		HotelSearchResultActivity list = openResults();

		list.findViewById(R.id.searchLayout).performClick();
		SearchKeywordView search = (SearchKeywordView) list.findViewById(R.id.searchKeywordView);
		assertEquals(View.VISIBLE, search.getVisibility());
		EditText input = search.getKeywordEditText().getEditText();
		// Typing starts a suggestion request; its three rows arrive asynchronously.
		input.setText("车公庙");
		ListView suggestions = (ListView) search.findViewById(R.id.searchListView);
		TestBackend.waitUntil(() -> suggestions.getCount() == 3);
		assertEquals("车公庙", rowText(suggestions, 0, R.id.itemTextView));
		assertEquals("深圳车公庙维也纳酒店", rowText(suggestions, 2, R.id.itemTextView));
		// A suggestion searches at once, hides the keyword view and puts the keyword into the
		// title.
		tapItem(suggestions, 0);
		expectHotels(list, "90102,90105");
		assertEquals(View.GONE, search.getVisibility());
		assertEquals("车公庙", text(list, R.id.hotelNameTextView));

		list.findViewById(R.id.searchLayout).performClick();
		input.setText("维也纳");
		// Typed text with the search button does a plain keyword search instead.
		search.findViewById(R.id.searchButton).performClick();
		expectHotels(list, "90105");
		assertEquals("维也纳", text(list, R.id.hotelNameTextView));

		// a landmark: the hotels around it, nearest first, as the sorts' 距离 says
		HotelSearchResultActivity around = openResults();
		around.findViewById(R.id.searchLayout).performClick();
		SearchKeywordView landmarks = (SearchKeywordView) around.findViewById(R.id.searchKeywordView);
		landmarks.getKeywordEditText().getEditText().setText("深圳站");
		ListView landmarkRows = (ListView) landmarks.findViewById(R.id.searchListView);
		TestBackend.waitUntil(() -> landmarkRows.getCount() == 1);
		tapItem(landmarkRows, 0);
		// The order now runs from the landmark, not from the location fix.
		expectHotels(around, "90104,90101,90102,90105,90103");
		assertEquals("深圳站", text(around, R.id.hotelNameTextView));
		// The search condition records sort type 4, and the first hotel's distance is measured
		// from the landmark.
		assertEquals(4, around.currentHotelSearchCondition.sortType.intValue());
		assertEquals("3.2公里", around.hotel.hotels.get(0).distance);
	}

	@Test
	public void headerRowOpensThePrepaidList() throws Exception {
		HotelSearchResultActivity list = openResults();

		// Row 0 is the prepaid header; its intent marks the search as prepaid.
		tapItem(list.resultListView.getRefreshableView(), 0);
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals(PrepaidHotelSearchResultActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue(intent.getBooleanExtra("prepaid", false));
		// Built from a parcelled copy so the prepaid screen cannot share objects with the list.
		PrepaidHotelSearchResultActivity prepaid = open(PrepaidHotelSearchResultActivity.class, delivered(intent));
		expectHotels(prepaid, NEAREST);

		// no header row: the first row is the nearest hotel, opened as a prepaid booking
		ListView rows = prepaid.listView.getRefreshableView();
		assertEquals(5, rows.getCount());
		tapItem(rows, 0);
		Intent detail = shadowOf(prepaid).getNextStartedActivity();
		assertEquals(HotelDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("90102", ((HotelDocs) detail.getSerializableExtra("hotelDocs")).hotelId);
		// Hotels opened from the prepaid list are passed as product 1.
		assertEquals(1, detail.getIntExtra("product", 0));
	}

	/** The list's right title button: the map opened with the intent the list sends, once it has drawn its markers. */
	private static HotelSearchResultMapActivity openMap(HotelSearchResultActivity list) throws Exception {
		list.findViewById(R.id.rightButton).performClick();
		// Started for a result with request code 4, so the map can hand the list a new search
		// back.
		ShadowActivity.IntentForResult toMap = shadowOf(list).getNextStartedActivityForResult();
		assertEquals(HotelSearchResultMapActivity.class.getName(), toMap.intent.getComponent().getClassName());
		assertEquals(4, toMap.requestCode);
		HotelSearchResultMapActivity map = open(HotelSearchResultMapActivity.class, delivered(toMap.intent));
		// Waits until there is one marker per loaded hotel.
		TestBackend.waitUntil(() -> markerTitles(map).split(",").length == map.hotel.hotels.size());
		return map;
	}

	/** The intent as another screen receives it: its extras are copies, as Android parcels them. */
	private static Intent delivered(Intent intent) {
		Parcel parcel = Parcel.obtain();
		intent.writeToParcel(parcel, 0);
		// Writing leaves the parcel positioned at its end; reading has to start from 0.
		parcel.setDataPosition(0);
		Intent copy = Intent.CREATOR.createFromParcel(parcel);
		// recycle hands the parcel back to the pool, so it must come after the copy is read.
		parcel.recycle();
		return copy;
	}

	/** The titles of the markers on the map stand-in, in drawing order. */
	private static String markerTitles(HotelSearchResultMapActivity map) {
		try {
			// Reads the private markers list of the BaiduMap class on the test classpath; the
			// titles come back in the order the markers were added.
			Field markers = BaiduMap.class.getDeclaredField("markers");
			markers.setAccessible(true);
			StringBuilder out = new StringBuilder();
			for (Object marker : (List<?>) markers.get(map.baiduMap)) {
				out.append(out.length() == 0 ? "" : ",").append(((Marker) marker).getTitle());
			}
			return out.toString();
		} catch (ReflectiveOperationException e) {
			// Reflection failures become a test failure, so callers need no checked exception.
			throw new AssertionError(e);
		}
	}

	/** Where a hotel (gcj02) stands on the map's screen. */
	private static Point onScreen(HotelSearchResultMapActivity map, HotelDocs hotel) {
		double[] bd = LocationUtils.gcj02ToBd09(Double.parseDouble(hotel.latlng0Coordinate), Double.parseDouble(hotel.latlng1Coordinate));
		// LatLng takes latitude first, so the code passes bd[1] as latitude and bd[0] as
		// longitude.
		return map.baiduMap.getProjection().toScreenLocation(new LatLng(bd[1], bd[0]));
	}

	/** A finger on the map at this point, lifted after the given time. */
	private static void press(HotelSearchResultMapActivity map, Point at, long millis) {
		long t = SystemClock.uptimeMillis();
		map.mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at.x, at.y, 0));
		// Advances the paused main looper's clock by this much and runs what falls due, so 50 ms
		// counts as a tap and 1500 ms as a long press.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		// The up event takes the advanced uptime, so the gesture lasts exactly the idled time.
		map.mapView.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at.x, at.y, 0));
	}

	private static String infoWindowTitle(HotelSearchResultMapActivity map) {
		// The info window is a child of the map view; with no window open, the first findViewById
		// returns null.
		return ((TextView) map.mapView.findViewById(R.id.popupLayout).findViewById(R.id.hotelNameTextView)).getText().toString();
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void mapDrawsAPriceMarkerPerHotelAndGoesBackToTheList() throws Exception {
		// The controller is kept so the map's way back can be delivered as a new intent to this
		// same list.
		ActivityController<HotelSearchResultActivity> listScreen = Robolectric.buildActivity(HotelSearchResultActivity.class, homeSearch()).setup();
		HotelSearchResultActivity list = listScreen.get();
		expectHotels(list, NEAREST);
		HotelSearchResultMapActivity map = openMap(list);

		assertEquals("深圳车公庙假日酒店,深圳车公庙维也纳酒店,深圳华强北商务酒店,深圳福田会展中心酒店,深圳科技园公寓酒店", markerTitles(map));
		assertEquals("列表", text(map, R.id.rightButton));
		// the camera is on the first hotel, its window open
		assertEquals(new Point(map.mapView.getWidth() / 2, map.mapView.getHeight() / 2), onScreen(map, map.hotel.hotels.get(0)));
		assertEquals("深圳车公庙假日酒店", infoWindowTitle(map));

		// All five hotels are already loaded, so more only toasts.
		map.findViewById(R.id.moreButton).performClick();
		TestBackend.waitUntil(() -> "没有更多酒店".equals(TestBackend.latestToast()));

		map.findViewById(R.id.priceButton).performClick();
		tapItem((AdapterView<?>) latestDialog(PriceLevelDialog.class)
				.findViewById(R.id.gridView), 3);
		// A filter set on the map reloads the map's own hotels and redraws its markers.
		expectHotels(map, "90101");
		TestBackend.waitUntil(() -> "深圳华强北商务酒店".equals(markerTitles(map)));

		map.findViewById(R.id.rightButton).performClick();
		Intent back = shadowOf(map).getNextStartedActivity();
		assertEquals(HotelSearchResultActivity.class.getName(), back.getComponent().getClassName());
		// CLEAR_TOP brings back the existing list screen instead of stacking a new one.
		assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		listScreen.newIntent(delivered(back));
		expectHotels(list, "90101");
		// The list takes the map's filter: header plus one hotel, 2 rows.
		assertEquals(2, list.resultListView.getRefreshableView().getCount());
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void tappedMarkersWindowOpensTheHotel() throws Exception {
		HotelSearchResultMapActivity map = openMap(openResults());
		// The last hotel in nearest order, reached through its marker below.
		HotelDocs keJiYuan = map.hotel.hotels.get(4);
		assertEquals("90103", keJiYuan.hotelId);

		// a tap on the bare map closes the first hotel's window
		press(map, new Point(10, map.mapView.getHeight() - 10), 50);
		assertNull(map.mapView.findViewById(R.id.popupLayout));
		Point marker = onScreen(map, keJiYuan);
		// The tap lands 5 px above the marker's projected point, where its image stands.
		press(map, new Point(marker.x, marker.y - 5), 50);
		TestBackend.waitUntil(() -> "深圳科技园公寓酒店".equals(infoWindowTitle(map)));
		// Tapping the window opens the hotel as an ordinary booking, product 0.
		map.mapView.findViewById(R.id.popupLayout).performClick();

		Intent detail = shadowOf(map).getNextStartedActivity();
		assertEquals(HotelDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("90103", ((HotelDocs) detail.getSerializableExtra("hotelDocs")).hotelId);
		assertEquals(0, detail.getIntExtra("product", -1));
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void longPressOrLocateMeSearchesAroundThePoint() throws Exception {
		ActivityController<HotelSearchResultActivity> listScreen = Robolectric.buildActivity(HotelSearchResultActivity.class, homeSearch()).setup();
		expectHotels(listScreen.get(), NEAREST);
		// the list is recreated (say, turned) before the map hands it a new search
		listScreen.recreate();
		expectHotels(listScreen.get(), NEAREST);
		HotelSearchResultMapActivity map = openMap(listScreen.get());

		// Index 2 in nearest order is 90101, the point pressed below.
		Point huaqiangbei = onScreen(map, map.hotel.hotels.get(2));
		// Held for 1500 ms, a long press searches around that point, and the hotels come back in a
		// new order.
		press(map, huaqiangbei, 1500);
		expectHotels(map, "90101,90104,90102,90105,90103");
		TestBackend.waitUntil(() -> markerTitles(map).startsWith("目的地,"));
		// The search condition names the pressed point 目的地, the same title its marker takes.
		assertEquals("目的地", map.currentHotelSearchCondition.brand.name);
		assertEquals(5, map.hotel.hotels.size());

		// back on the list, the rows name the point they are measured from
		map.findViewById(R.id.rightButton).performClick();
		// The recreated list receives the map's search as a new intent.
		listScreen.newIntent(delivered(shadowOf(map).getNextStartedActivity()));
		expectHotels(listScreen.get(), "90101,90104,90102,90105,90103");
		// Row 1 is the first hotel; its distance is measured from the pressed point, not from the
		// user.
		assertTrue(rowText(listScreen.get().resultListView.getRefreshableView(), 1, R.id.landmarksTextView).startsWith("距 目的地 "));

		// The locate button goes back to searching around the location fix.
		map.findViewById(R.id.locButton).performClick();
		expectHotels(map, NEAREST);
	}
}
