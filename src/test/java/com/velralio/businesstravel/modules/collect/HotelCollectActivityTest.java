/*
 * Exercises the favourites screen against the shared server with the seeded member logged in.
 * Before each test the member's collections on the server are set to 90102 then 90101, and the
 * tests read and write that array on the server's record directly, so the screen can be compared
 * with the stored order. Edit mode is checked to toggle drag handles and delete buttons; deleting
 * and dragging are checked both on screen and in the stored array; a plain tap is checked to open
 * the hotel's detail.
 */
package com.velralio.businesstravel.modules.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velralio.businesstravel.R;
import com.velralio.businesstravel.TestBackend;
import com.velralio.businesstravel.model.HotelDocs;
import com.velralio.businesstravel.modules.home.HotelDetailActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Favourites of the logged-in member: list, edit mode, delete, reorder, open. */
@RunWith(RobolectricTestRunner.class)
public class HotelCollectActivityTest {

	private static final String HUAQIANGBEI = "深圳华强北商务酒店";
	private static final String CHEGONGMIAO = "深圳车公庙假日酒店";

	/**
	 * Logs the seeded member in, and after each test restores that member's record, undoing
	 * setCollections.
	 */
	@Rule
	public final TestBackend.Session backend = new TestBackend.Session(true);

	@Before
	public void setUp() throws Exception {
		// Stored order 90102 then 90101, which the screen lists as CHEGONGMIAO then HUAQIANGBEI.
		setCollections("90102", "90101");
	}

	/** The logged-in member's record on the server. */
	private static JSONObject member() {
		return TestBackend.server().members.get(TestBackend.MEMBER_UID);
	}

	private static void setCollections(String... ids) throws Exception {
		JSONArray array = new JSONArray();
		for (String id : ids) {
			array.put(id);
		}
		// Replaces the whole array on the server record; the app sees it with the next
		// getcollection reply.
		member().put("collections", array);
	}

	/** Opens the favourites as Home does and waits for getcollection's reply. */
	private static HotelCollectActivity open() throws Exception {
		HotelCollectActivity activity = Robolectric.buildActivity(HotelCollectActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), HotelCollectActivity.class)).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.listView);
		// Ready when rows appear or the empty notice shows, so both a full and an empty list end
		// the wait.
		TestBackend.waitUntil(() -> list.getChildCount() > 0
				|| activity.findViewById(R.id.noResultLayout).getVisibility() == View.VISIBLE);
		return activity;
	}

	/** The hotel names the rows show, top to bottom. */
	private static String names(HotelCollectActivity activity) {
		ListView list = (ListView) activity.findViewById(R.id.listView);
		StringBuilder names = new StringBuilder();
		// Reads only laid-out children, which are enough for the two rows used here.
		for (int i = 0; i < list.getChildCount(); i++) {
			names.append(names.length() == 0 ? "" : ",")
					.append(((TextView) list.getChildAt(i).findViewById(R.id.hotelNameTextView)).getText());
		}
		return names.toString();
	}

	private static TextView rightButton(HotelCollectActivity activity) {
		// The right button is looked up inside the title bar view.
		return (TextView) activity.findViewById(R.id.titleNavBarView).findViewById(R.id.rightButton);
	}

	@Test
	public void listsTheFavouritesOrShowsTheEmptyNotice() throws Exception {
		HotelCollectActivity activity = open();
		assertEquals(CHEGONGMIAO + "," + HUAQIANGBEI, names(activity));
		ListView list = (ListView) activity.findViewById(R.id.listView);
		assertEquals("福田区车公庙路11号",
				((TextView) list.getChildAt(0).findViewById(R.id.hotelAddressTextView)).getText().toString());
		// With favourites present the right area shows and reads "编辑".
		assertEquals(View.VISIBLE, activity.findViewById(R.id.rightLayout).getVisibility());
		assertEquals("编辑", rightButton(activity).getText().toString());

		// Empties the array on the server, then opens a new screen to see the empty state.
		setCollections();
		HotelCollectActivity empty = open();
		assertEquals(View.VISIBLE, empty.findViewById(R.id.noResultLayout).getVisibility());
		// Empty state: the list is gone and the right area invisible.
		assertEquals(View.GONE, empty.findViewById(R.id.listView).getVisibility());
		assertEquals(View.INVISIBLE, empty.findViewById(R.id.rightLayout).getVisibility());
	}

	@Test
	public void editButtonShowsDeleteAndHandlesThenLeaves() throws Exception {
		HotelCollectActivity activity = open();
		View row = ((ListView) activity.findViewById(R.id.listView)).getChildAt(0);
		assertEquals(View.GONE, row.findViewById(R.id.drag_handle).getVisibility());

		rightButton(activity).performClick();
		// A condition that is always true idles the main looper once, so the edit-mode change is
		// applied.
		TestBackend.waitUntil(() -> true);
		// The row is fetched again, since the list may have replaced its child views when
		// redrawing.
		row = ((ListView) activity.findViewById(R.id.listView)).getChildAt(0);
		assertEquals("完成", rightButton(activity).getText().toString());
		assertEquals(View.VISIBLE, row.findViewById(R.id.drag_handle).getVisibility());
		assertEquals(View.VISIBLE, row.findViewById(R.id.deleteCollectTextView).getVisibility());

		rightButton(activity).performClick();
		TestBackend.waitUntil(() -> true);
		row = ((ListView) activity.findViewById(R.id.listView)).getChildAt(0);
		assertEquals("编辑", rightButton(activity).getText().toString());
		assertEquals(View.GONE, row.findViewById(R.id.drag_handle).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.deleteCollectTextView).getVisibility());
	}

	@Test
	public void deleteInEditModeRemovesTheRowAndTheServerForgetsIt() throws Exception {
		HotelCollectActivity activity = open();
		ListView list = (ListView) activity.findViewById(R.id.listView);
		rightButton(activity).performClick();
		TestBackend.waitUntil(() -> true);

		// In edit mode a row tap asks to delete; the dialog's left button confirms.
		list.performItemClick(list.getChildAt(0), 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.leftDialogButton).performClick();
		TestBackend.waitUntil(() -> list.getAdapter().getCount() == 1);
		assertEquals("取消收藏成功", TestBackend.latestToast());
		assertEquals(HUAQIANGBEI, names(activity));
		// The server array after deleting row 0, hotel 90102.
		assertEquals("[\"90101\"]", member().getJSONArray("collections").toString());

		// A hotel no longer among the favourites: the server refuses, the row stays.
		setCollections();
		list.performItemClick(list.getChildAt(0), 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.leftDialogButton).performClick();
		TestBackend.waitUntil(() -> "未收藏该酒店".equals(TestBackend.latestToast()));
		assertEquals(1, list.getAdapter().getCount());
	}

	private static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// A single-pointer event at list coordinates with no meta keys.
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	@Test
	public void draggingTheHandleReordersAndTheNextListingKeepsIt() throws Exception {
		HotelCollectActivity activity = open();
		ListView list = (ListView) activity.findViewById(R.id.listView);
		rightButton(activity).performClick();
		TestBackend.waitUntil(() -> true);

		View first = list.getChildAt(0);
		View handle = first.findViewById(R.id.drag_handle);
		// Handle centre in list coordinates: the handle's offsets are inside the row, so the row's
		// top is added for y.
		float x = handle.getLeft() + handle.getWidth() / 2f;
		float y = first.getTop() + handle.getTop() + handle.getHeight() / 2f;
		// One pixel above the second row's bottom, so the drop lands on the second row.
		float below = list.getChildAt(1).getBottom() - 1;
		touch(list, MotionEvent.ACTION_DOWN, x, y);
		touch(list, MotionEvent.ACTION_MOVE, x, below);
		touch(list, MotionEvent.ACTION_UP, x, below);
		// The reorder is saved once the server array reads 90101, 90102.
		TestBackend.waitUntil(() -> "[\"90101\",\"90102\"]".equals(member().optString("collections")));
		assertEquals(HUAQIANGBEI + "," + CHEGONGMIAO, names(activity));

		// A fresh screen loads from the server and must show the same new order.
		assertEquals(HUAQIANGBEI + "," + CHEGONGMIAO, names(open()));
	}

	@Test
	public void tappingAFavouriteOpensItsDetail() throws Exception {
		HotelCollectActivity activity = open();
		ListView list = (ListView) activity.findViewById(R.id.listView);
		// Outside edit mode a tap opens the detail instead of asking to delete.
		list.performItemClick(list.getChildAt(1), 1, 1);

		// Read right after the tap with no wait, so the start must happen within the click itself.
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(HotelDetailActivity.class.getName(), next.getComponent().getClassName());
		// Detail receives the hotel as a serialized HotelDocs under "hotelDocs", carrying the
		// tapped favourite's id, name and address.
		HotelDocs docs = (HotelDocs) next.getSerializableExtra("hotelDocs");
		assertEquals("90101", docs.hotelId);
		assertEquals(HUAQIANGBEI, docs.hotelName);
		assertEquals("福田区华强北路10号", docs.hotelAddress);
	}
}
