/*
 * Robolectric tests that drive the home list screen through user-level jobs: browsing stored
 * books, pull-to-refresh with and without a network, keyword search with its history, the history
 * drawer, and the version check. Each test seeds data through the inherited helpers, builds the
 * activity with home(), and then asserts on its views, its toasts and the intents it starts. The
 * version-check test steers its outcome through a system property, and the @After method clears
 * that property.
 */
package com.zentetra.yumi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.avos.avoscloud.AVFile;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;

public class HomeJobsTest extends AppTest {
	@After
	public void forgetPublishedVersion() {
		// This runs after every test. System properties outlive a single test, so without it a
		// published version set in one test would leak into the next.
		System.clearProperty("fir.latestVersion");
	}

	@Test
	public void browseListsOnlineBooksNewestFirstAndOpensTheTappedOne() throws Exception {
		// Three books are saved, and "Hidden" is then marked offline, so the list is expected to
		// show only two.
		BookInfo poems = book("Poems", "poem", "222", 0);
		book("Dune", "novel", "111", 0);
		BookInfo hidden = book("Hidden", "novel", "333", 0);
		hidden.put("online", "offline");
		hidden.saveInBackground();
		// An empty temp file is enough to give the cover a local path; its bytes are never
		// checked.
		File cover = File.createTempFile("cover", ".png");
		new FileOutputStream(cover).close();
		AVFile image = AVFile.withAbsoluteLocalPath("cover.png", cover.getAbsolutePath());
		// The file is saved before it is attached, which gives it the URL that the row's image
		// load is compared against below.
		image.saveInBackground(null);
		poems.put("image", image);
		poems.saveInBackground();
		// Sets the address that the home screen is expected to show as its action-bar subtitle.
		LocationHelper.getInstance(RuntimeEnvironment.getApplication()).setAddress("North Gate");

		CrimeListActivity home = home();

		assertEquals("North Gate", home.getActionBar().getSubtitle());
		ListView list = (ListView) home.findViewById(android.R.id.list);
		assertEquals(2, list.getCount());
		// Poems was created before Dune, but it was saved again after Dune, so newest-first
		// ordering puts it in row 0.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Poems", ((TextView) row.findViewById(R.id.trade_title)).getText().toString());
		assertEquals("Poems details", ((TextView) row.findViewById(R.id.trade_details)).getText().toString());
		ImageView imageView = (ImageView) row.findViewById(R.id.trade_image);
		assertEquals(View.VISIBLE, imageView.getVisibility());
		// Only the prefix is compared, so any suffix the loader adds to the URI does not matter.
		assertTrue(ImageLoader.getInstance().getLoadingUriForView(imageView).startsWith(image.getUrl()));
		View second = list.getAdapter().getView(1, null, list);
		assertEquals("Dune", ((TextView) second.findViewById(R.id.trade_title)).getText().toString());
		// A book without an image hides the view instead of leaving an empty slot.
		assertEquals(View.GONE, second.findViewById(R.id.trade_image).getVisibility());

		// Tapping row 0 must start the detail pager with the book's object id as its extra.
		list.performItemClick(row, 0, 0);
		Intent detail = shadowOf(home).getNextStartedActivity();
		assertEquals(CrimePagerActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(poems.getObjectId(), detail.getSerializableExtra("com.zentetra.criminalintent.crime_id"));
	}

	@Test
	public void pullToRefreshReloadsTheListOrSendsAnOfflineUserToTheDownloadPage() throws Exception {
		CrimeListActivity home = home();
		SwipeRefreshLayout swipe = (SwipeRefreshLayout) home.findViewById(R.id.swipe);
		ListView list = (ListView) home.findViewById(android.R.id.list);
		// Nothing is stored yet, so the list starts empty, and the book added next only shows
		// after a refresh.
		assertEquals(0, list.getCount());
		book("Dune", "novel", "111", 0);
		idle();

		pullDown(swipe);
		assertEquals(1, list.getCount());

		// Reporting Wi-Fi as disconnected makes the next pull take the offline branch.
		ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		// Emma is saved so that a reload would be visible; a count still at 1 afterwards shows
		// that no reload happened.
		book("Emma", "novel", "222", 0);
		idle();
		pullDown(swipe);
		assertEquals("请检查网络连接是否正常，或者请升级至最新版本!", toast());
		Intent download = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://fir.im/sharer", download.getDataString());
		assertEquals(1, list.getCount());
	}

	@Test
	public void keywordSearchFiltersTheListAndEntersTheHistory() {
		DataManager settings = DataManager.getInstance(RuntimeEnvironment.getApplication());
		// Keywords are recorded only while this setting is on; HomeRulesTest checks the off case.
		settings.setSearchRecordEnabled(true);
		book("Dune", "sciencefictionnovels classic", "111", 0);
		book("Poems", "poem", "222", 0);
		CrimeListActivity home = home();

		home.findViewById(R.id.actionMore).performClick();
		Activity search = opened(home);
		assertTrue(search instanceof TagActivity);
		TextView keyword = (TextView) search.findViewById(R.id.tag_title);
		// "sciencefictionnovels!" is 21 characters, one over the 20 named in the toast, so it is
		// refused and the user tag stays empty.
		keyword.setText("sciencefictionnovels!");
		search.findViewById(R.id.button1).performClick();
		assertEquals("关键字不能多于20个字！", toast());
		assertEquals("", settings.getUserTag());

		// Exactly 20 characters is accepted and becomes both the active tag and the only history
		// entry.
		keyword.setText("sciencefictionnovels");
		search.findViewById(R.id.button1).performClick();
		idle();
		assertEquals("sciencefictionnovels", settings.getUserTag());
		assertEquals(Arrays.asList("sciencefictionnovels"), settings.getKeywords());
		// Going up recreates the home screen (standard launch mode); Robolectric doesn't, so it is made here.
		CrimeListActivity filtered = home();
		assertEquals("sciencefictionnovels", filtered.getActionBar().getSubtitle());
		ListView list = (ListView) filtered.findViewById(android.R.id.list);
		// Only Dune's tag contains the keyword, so one row remains.
		assertEquals(1, list.getCount());
		assertEquals("Dune", ((BookInfo) list.getItemAtPosition(0)).getTitle());
	}

	@Test
	public void historyDrawerListsKeywordsAndPickingOneFiltersTheList() {
		DataManager settings = DataManager.getInstance(RuntimeEnvironment.getApplication());
		settings.setSearchRecordEnabled(true);
		// "novel" is added before "poem", so the drawer should list "poem" first.
		settings.addKeyword("novel");
		settings.addKeyword("poem");
		book("Dune", "novel", "111", 0);
		book("Poems", "poem", "222", 0);
		CrimeListActivity home = home();

		shadowOf(home).clickMenuItem(1);
		settle();
		assertEquals(MenuDrawer.STATE_OPEN, home.menuDrawer.getDrawerState());
		ListView history = (ListView) ((ViewGroup) home.findViewById(R.id.mdMenu)).getChildAt(0);
		// There are three rows: a header at position 0, followed by the two keywords newest first.
		assertEquals(3, history.getCount());
		assertEquals("搜索历史", rowText(history, 0));
		assertEquals("poem", rowText(history, 1));
		assertEquals("novel", rowText(history, 2));

		// With the drawer open, Back only closes the drawer and does not finish the activity.
		home.onBackPressed();
		settle();
		assertEquals(MenuDrawer.STATE_CLOSED, home.menuDrawer.getDrawerState());
		assertFalse(home.isFinishing());

		shadowOf(home).clickMenuItem(1);
		settle();
		// Row 2 is "novel". Picking it sets the tag, finishes this activity and opens a fresh
		// filtered list.
		history.performItemClick(history.getAdapter().getView(2, null, history), 2, 2);
		assertEquals("novel", settings.getUserTag());
		assertTrue(home.isFinishing());
		CrimeListActivity filtered = (CrimeListActivity) opened(home);
		ListView list = (ListView) filtered.findViewById(android.R.id.list);
		assertEquals(1, list.getCount());
		assertEquals("Dune", ((BookInfo) list.getItemAtPosition(0)).getTitle());
		// Picking "novel" moves it back to the front of the history.
		assertEquals(Arrays.asList("novel", "poem"), settings.getKeywords());
	}

	@Test
	public void versionCheckSaysUpToDateOrOpensTheDownloadPage() {
		CrimeListActivity home = home();
		// The version property is unset here, so the check fails and reports that failure.
		shadowOf(home).clickMenuItem(R.id.menu_item_update);
		idle();
		assertEquals("检测版本失败，请检查网络！", toast());

		// With 1.0 published, the app reports itself current and starts no activity.
		System.setProperty("fir.latestVersion", "1.0");
		shadowOf(home).clickMenuItem(R.id.menu_item_update);
		idle();
		assertEquals("版本已最新", toast());
		assertNull(shadowOf(home).getNextStartedActivity());

		// A higher published version shows the update toast and opens the download page with a
		// view intent.
		System.setProperty("fir.latestVersion", "1.1");
		shadowOf(home).clickMenuItem(R.id.menu_item_update);
		idle();
		assertEquals("有新版本可以升级", toast());
		Intent download = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://fir.im/sharer", download.getDataString());
	}

	/**
	 * Each history row's view is itself a TextView, and this cast relies on that.
	 */
	private static String rowText(ListView list, int position) {
		return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
	}

	/**
	 * Drags a finger down the list far enough to start a refresh. The layout calls its listener when
	 * the spinner's view animation ends, which Robolectric never reports, so that call is made here.
	 */
	private static void pullDown(SwipeRefreshLayout swipe) throws Exception {
		// All events share one down time; their event times are only spread apart by the y offset.
		long t = SystemClock.uptimeMillis();
		swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		// The finger moves from y=60 to y=600 in steps of 90 (60, 150, 240, 330, 420, 510, 600),
		// which is far enough that the layout is refreshing on release.
		for (int y = 60; y <= 600; y += 90) {
			swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 600, 0));
		assertTrue(swipe.isRefreshing());
		// mListener is a private field of the support layout and is read by reflection; if the
		// field has a different name, getDeclaredField throws NoSuchFieldException.
		Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
		listener.setAccessible(true);
		((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
		// After the app's refresh listener has run and the queue has settled, the spinner must be
		// stopped.
		settle();
		assertFalse(swipe.isRefreshing());
	}
}
