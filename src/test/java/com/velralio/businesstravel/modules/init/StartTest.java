/*
 * Drives the app's launch path under Robolectric. The splash is built and the test reads which
 * screen it starts next. The guide's pager is paged to its last page. HomeActivity is built and
 * polled with TestBackend.waitUntil until its background loads have filled the application's
 * fields and the city label. Tests share state with the app through the application object's
 * public fields, AccountPrefs, DeviceInfo and TestBackend.server(), which records what the app
 * sent. Any preference a test saves must be written before HomeActivity is built, because its
 * setup reads them.
 */
package com.velralio.businesstravel.modules.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.android.support.jhf.helper.DateUtils;
import com.velralio.businesstravel.ELongBusinessTravelApplication;
import com.velralio.businesstravel.R;
import com.velralio.businesstravel.TestBackend;
import com.velralio.businesstravel.base.util.AccountPrefs;
import com.velralio.businesstravel.base.util.DeviceInfo;
import com.velralio.businesstravel.model.Department;
import com.velralio.businesstravel.modules.home.HomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

/** The start: splash, first-run guide and home screen, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Rule
	public final TestBackend.Session backend = new TestBackend.Session(false);

	/**
	 * The tests read and reset the application's public fields (cityData, department, dates)
	 * directly, so this cast must match the app's real application class.
	 */
	private final ELongBusinessTravelApplication app = (ELongBusinessTravelApplication) RuntimeEnvironment.getApplication();

	/** Launches the splash and returns the screen it opens. */
	private Intent splashOpens() throws Exception {
		// The splash picks its next screen after setup returns, so the test polls with
		// peekNextStartedActivity, which leaves the intent queued, and then takes it with
		// getNextStartedActivity.
		Activity splash = Robolectric.buildActivity(InitActivity.class).setup().get();
		TestBackend.waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
		return shadowOf(splash).getNextStartedActivity();
	}

	/**
	 * All three conditions are needed: the city list, the department and the located city arrive
	 * separately. The label gains its "(当前)" suffix only once the location lookup has resolved a
	 * city.
	 */
	private HomeActivity startHome() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		TestBackend.waitUntil(() -> app.cityData != null && app.department != null
				&& ((TextView) home.findViewById(R.id.cityNameTextView)).getText().toString().endsWith("(当前)"));
		return home;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void firstStartShowsGuideWhoseLastPageOpensHome() throws Exception {
		// Nothing has been saved yet on this run, so the splash is expected to open the guide
		// rather than home.
		Intent next = splashOpens();
		assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
		ViewPager pager = (ViewPager) guide.findViewById(R.id.viewPager);
		assertEquals(3, pager.getAdapter().getCount());
		// The pager is moved one page at a time to the third and last page, so that page's view
		// exists before getChildAt(2) reads its image.
		pager.setCurrentItem(1);
		pager.setCurrentItem(2);
		TestBackend.waitUntil(() -> true);
		pager.getChildAt(2).findViewById(R.id.imageView).performClick();

		assertEquals(HomeActivity.class.getName(),
				shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		assertTrue(guide.isFinishing());
	}

	@Test
	public void laterStartGoesHomeDirectly() throws Exception {
		// Home's startup is expected to save version "8", and that saved version is what lets the
		// next splash skip the guide.
		startHome();
		assertEquals("8", AccountPrefs.getSavedVersion(app));

		Intent next = splashOpens();
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void homeFillsTheFormFromDefaultsLocationAndServer() throws Exception {
		HomeActivity home = startHome();

		// The fix is in Shenzhen: getcitybylatlng makes it the current city, shown since none was saved.
		assertEquals("深圳(当前)", text(home, R.id.cityNameTextView));
		assertEquals("当前位置", text(home, R.id.locationTextView));
		assertEquals("不限", text(home, R.id.priceTextView));
		// app.dates holds day strings in "yyyy-MM-dd (E)" form. The first one is parsed to
		// milliseconds and reformatted as MM/dd, because with no saved dates the form defaults to
		// that day and one night.
		String firstDay = DateUtils.formatMillis(DateUtils.parseToMillis(app.dates[0], "yyyy-MM-dd (E)"), "MM/dd");
		assertEquals(firstDay + " 住1晚", text(home, R.id.dateTextView));

		// getcitylist: kept in the app, grouped by letter.
		assertEquals(4, app.cityData.children.size());
		assertEquals("B", app.cityData.tags.get(0));
		assertEquals("北京", app.cityData.groups.get(0).get(0).name);

		// getequipment: the push registration reached the server.
		Map<String, String> tokens = TestBackend.server().pushTokens();
		assertNotNull(tokens.get(DeviceInfo.getDeviceId(app)));
	}

	@Test
	public void savedSelectionsOverrideTheDefaults() throws Exception {
		// City, tag and dates are all saved before HomeActivity is built. With dates at firstDay
		// plus 1, 2 and 3 days, the label is expected to start at day+1 and count 2 nights, from
		// the first to the last saved date.
		Department shanghai = new Department();
		shanghai.id = "0201";
		shanghai.name = "上海";
		AccountPrefs.saveCity(app, shanghai);
		AccountPrefs.saveTag(app, "经济连锁");
		long firstDay = DateUtils.parseToMillis(app.dates[0], "yyyy-MM-dd (E)");
		AccountPrefs.saveSelectedDates(app, days(firstDay + DAY, firstDay + 2 * DAY, firstDay + 3 * DAY));

		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// Only the department is awaited here, because the saved city replaces the located one and
		// the "(当前)" label never appears.
		TestBackend.waitUntil(() -> app.department != null);

		assertEquals("上海", text(home, R.id.cityNameTextView));
		assertEquals("经济连锁", text(home, R.id.priceTextView));
		assertEquals(DateUtils.formatMillis(firstDay + DAY, "MM/dd") + " 住2晚", text(home, R.id.dateTextView));
	}

	@Test
	public void savedDatesOutsideTheBookableDaysAreDropped() throws Exception {
		long firstDay = DateUtils.parseToMillis(app.dates[0], "yyyy-MM-dd (E)");
		// One saved date falls a day before the first bookable day. The whole saved list is
		// expected to be discarded, not just that date: the label falls back to firstDay for one
		// night and the stored list ends up empty.
		AccountPrefs.saveSelectedDates(app, days(firstDay - DAY, firstDay));

		// There is no wait before the assertions, so the dropping and the default label must both
		// happen within setup itself.
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

		assertEquals(DateUtils.formatMillis(firstDay, "MM/dd") + " 住1晚", text(home, R.id.dateTextView));
		assertTrue(AccountPrefs.getSelectedDates(app).isEmpty());
	}

	@Test
	public void homeReportsAFixWithoutACity() throws Exception {
		// The location is read from this system property. At "0,0" no city is expected, so a
		// "定位失败" toast appears and the label keeps the default city. The finally block restores
		// TestBackend.FIX so later tests in the same JVM get the Shenzhen fix again.
		System.setProperty("baidu.location", "0,0");
		try {
			HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
			TestBackend.waitUntil(() -> "定位失败".equals(TestBackend.latestToast()));
			assertEquals("北京", text(home, R.id.cityNameTextView));
		} finally {
			System.setProperty("baidu.location", TestBackend.FIX);
		}
	}

	/**
	 * One day in milliseconds: 24 × 3600 × 1000 = 86,400,000.
	 */
	private static final long DAY = 24L * 3600 * 1000;

	/**
	 * Wraps each millisecond value in a Date, keeping argument order, in the ArrayList form that
	 * AccountPrefs.saveSelectedDates takes.
	 */
	private static ArrayList<Date> days(long... millis) {
		ArrayList<Date> dates = new ArrayList<>();
		for (long day : millis) {
			dates.add(new Date(day));
		}
		return dates;
	}

	@Test
	public void splashReadsBackTheCityListThatHomeCached() throws Exception {
		startHome();
		// listFiles returns null when the directory does not exist, hence the null check. cityData
		// is then cleared so that a non-null value afterwards can only come from the splash's
		// load.
		File[] cached = app.getCacheDir().listFiles();
		assertTrue(cached != null && cached.length > 0);
		app.cityData = null;

		splashOpens();
		assertNotNull(app.cityData);
		assertEquals(7, app.cityData.items.size());
	}

	@Test
	public void homeWithoutNetworkShowsTheNotice() throws Exception {
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network info, the ConnectivityManager shadow reports the device as
		// offline.
		shadowOf(connectivity).setActiveNetworkInfo(null);

		Robolectric.buildActivity(HomeActivity.class).setup();

		// Every shown dialog is checked. The message view can be null for dialogs built on another
		// layout, and one matching, still-showing dialog is enough.
		boolean shown = false;
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			TextView message = (TextView) dialog.findViewById(R.id.messageDialogTextView);
			shown |= dialog.isShowing() && message != null && message.getText().toString().startsWith("您的应用没有联网");
		}
		assertTrue(shown);
	}
}
