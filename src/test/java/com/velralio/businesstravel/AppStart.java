/*
 * Walks the app under Robolectric from the splash screen to home against the in-process test
 * server, printing each screen's name and then every visible text on home. Each loop round waits
 * until the current screen has started another and builds that one from the started intent. On the
 * guide it pages through to the last page and taps that page's image before waiting. At the end it
 * waits for home's city data and department and prints them.
 */
package com.velralio.businesstravel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velralio.businesstravel.modules.home.HomeActivity;
import com.velralio.businesstravel.modules.init.GuideActivity;
import com.velralio.businesstravel.modules.init.InitActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (see README): starts the replacement server, launches the splash under
 * Robolectric, follows the app to the home screen and prints what it shows. Not part of the suite.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		// Comes first so the server and the proxy and location properties are set before the
		// splash sends anything.
		TestBackend.start();
		ELongBusinessTravelApplication app = (ELongBusinessTravelApplication) RuntimeEnvironment.getApplication();
		Activity screen = Robolectric.buildActivity(InitActivity.class).setup().get();
		// The loop ends only once a HomeActivity has been built; a screen that starts nothing
		// makes waitUntil throw after thirty seconds.
		while (!(screen instanceof HomeActivity)) {
			Activity current = screen;
			System.out.println("== " + current.getClass().getSimpleName());
			if (current instanceof GuideActivity) {
				ViewPager pager = (ViewPager) current.findViewById(R.id.viewPager);
				// Starts at 1 because page 0 already shows; with three pages this prints "guide
				// page 2 of 3" and "guide page 3 of 3".
				for (int page = 1; page < pager.getAdapter().getCount(); page++) {
					pager.setCurrentItem(page);
					System.out.println("   guide page " + (page + 1) + " of " + pager.getAdapter().getCount());
				}
				pager.getChildAt(pager.getAdapter().getCount() - 1).findViewById(R.id.imageView).performClick();
			}
			// current is a separate local that never changes, so the lambda can capture it while
			// screen is reassigned below.
			TestBackend.waitUntil(() -> shadowOf(current).peekNextStartedActivity() != null);
			Intent next = shadowOf(current).getNextStartedActivity();
			screen = Robolectric.buildActivity(
					Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		}
		// Printing waits for both fields, which are filled only after their replies land.
		TestBackend.waitUntil(() -> app.cityData != null && app.department != null);
		System.out.println("== HomeActivity");
		print(screen.getWindow().getDecorView(), "   ");
		System.out.println("   (current city " + app.department.name + ", " + app.cityData.items.size()
				+ " cities from getcitylist)");
	}

	/**
	 * Depth-first walk printing each non-empty TextView's text at one indent; an invisible or gone
	 * view skips its whole subtree.
	 */
	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}
}
