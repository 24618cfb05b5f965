package com.zentetra.yumi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.NavUtils;

import com.avos.avoscloud.AVGeoPoint;
import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.AVUser;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import io.rong.imkit.RongIM;

/**
 * Shared set-up of the app's tests: runs the main looper and background tasks, puts books and users
 * into the backend stand-in, and forgets the singletons' state after each test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTest.UpNavigation.class)
public abstract class AppTest {
	static {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void forgetState() throws Exception {
		for (Class<?> c : new Class<?>[] {DataManager.class, CoinManager.class, BookRepository.class, LocationHelper.class}) {
			Field f = c.getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, null);
		}
		AVOSCloud.reset();
		RongIM.disconnect();
	}

	/**
	 * On API 16+ NavUtils hands going up to the system, which Robolectric leaves undone; this takes
	 * NavUtils' own path for older systems: start the parent on top of the task and finish.
	 */
	@Implements(NavUtils.class)
	public static class UpNavigation {
		@Implementation
		protected static void navigateUpTo(Activity activity, Intent upIntent) {
			upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(upIntent);
			activity.finish();
		}
	}

	static CrimeListActivity home() {
		CrimeListActivity activity = Robolectric.buildActivity(CrimeListActivity.class).setup().get();
		idle();
		return activity;
	}

	/** Picks an options menu item of the activity and returns the screen it opened, started. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T pick(Activity activity, int itemId) {
		shadowOf(activity).clickMenuItem(itemId);
		idle();
		return (T) opened(activity);
	}

	/** Starts the activity that the given one asked for last. */
	static Activity opened(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		try {
			Activity next = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class), intent).setup().get();
			idle();
			return next;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper on through timed posts, e.g. animations. */
	static void settle() {
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
	}

	static BookInfo book(String title, String tag, String contact, double latitude) {
		BookInfo book = new BookInfo();
		book.put("title", title);
		book.put("details", title + " details");
		book.put("tag", tag);
		book.put("contact", contact);
		book.put("position", "Gate " + title);
		book.put("status", "on");
		book.put("location", new AVGeoPoint(latitude, 116.0));
		book.saveInBackground();
		return book;
	}

	static AVUser signUp(String phone, String password, boolean verified) {
		AVUser user = new AVUser();
		user.setUsername(phone);
		user.setPassword(password);
		user.setMobilePhoneNumber(phone);
		user.put("coin", 10);
		user.signUpInBackground(null);
		idle();
		if (verified) {
			AVUser.requestMobilePhoneVerifyInBackground(phone, null);
			AVUser.verifyMobilePhoneInBackground(AVOSCloud.getSmsCode(phone), null);
			idle();
		}
		return AVUser.getCurrentUser();
	}
}
