/*
 * Receives fixes from LocationManager on behalf of LocationHelper and hands the first one to its
 * saveFix; status and provider callbacks are ignored.
 */
package com.zentetra.yumi;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * Takes the first fix for LocationHelper, then stops listening.
 */
class LocationFixListener implements LocationListener {
	final LocationHelper helper;
	private final LocationManager manager;

	LocationFixListener(LocationHelper helper, LocationManager manager) {
		this.helper = helper;
		this.manager = manager;
	}

	@Override
	public void onLocationChanged(Location location) {
		// Unregistering first stops further fixes from reaching saveFix, even if saving throws.
		manager.removeUpdates(this);
		helper.saveFix(location);
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
