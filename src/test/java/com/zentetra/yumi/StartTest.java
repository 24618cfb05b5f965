/*
 * Checks that opening the home screen sets up the app. The image loader is initialised, the
 * installation is saved with the public channel, the coin config is loaded, and exactly one
 * network location request is made. The book list starts empty, the floating menu exists, and the
 * menu drawer is in state 0.
 */
package com.zentetra.yumi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;

import com.avos.avoscloud.AVInstallation;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;

public class StartTest extends AppTest {
	@Test
	public void startSetsUpTheAppAndShowsTheBookList() {
		CrimeListActivity activity = home();

		assertTrue(ImageLoader.getInstance().isInited());
		AVInstallation installation = AVInstallation.getCurrentInstallation();
		// An objectId is present only once the installation has been saved to the backend.
		assertNotNull(installation.getObjectId());
		assertTrue(installation.getList("channels").contains("public"));
		assertTrue(CoinManager.getInstance(activity).isConfigLoaded());
		LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		// Exactly one request: a second registration at startup would fail this check.
		assertEquals(1, shadowOf(locationManager).getLocationRequests(LocationManager.NETWORK_PROVIDER).size());

		HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
		assertEquals(0, home.getListAdapter().getCount());
		assertNotNull(home.fabMenu);
		assertEquals(0, activity.menuDrawer.getDrawerState());
	}
}
