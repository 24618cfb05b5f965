/*
 * Keeps one process-wide location record: startLocating registers a one-shot listener, and its fix
 * comes back through saveFix, which turns it into a readable address, persists it and updates the
 * current AVInstallation. The in-memory latitude, longitude and address start at 0, 0 and an empty
 * string and are not loaded from storage; only saveFix or the setters change them.
 * getLastSavedLocation reads the preferences instead, so the two can differ.
 */
package com.zentetra.yumi;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.util.Log;

import com.avos.avoscloud.AVGeoPoint;
import com.avos.avoscloud.AVInstallation;

import java.util.List;
import java.util.Locale;

/**
 * The user's location: the last fix, kept in the "location" preferences and on the push
 * installation, so nearby searches and pushes can use it.
 */
public class LocationHelper {
	private static LocationHelper instance;
	private Context context;
	private SharedPreferences prefs;
	private double latitude;
	private double longitude;
	private String address = "";

	private LocationHelper(Context context) {
		this.context = context;
		prefs = context.getSharedPreferences("location", Context.MODE_PRIVATE);
	}

	public static LocationHelper getInstance(Context context) {
		if (instance == null) {
			// Keeps the application context, so the singleton does not hold on to the activity
			// that first asked for it.
			instance = new LocationHelper(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * Null until a fix has been saved.
	 */
	public LocationRecord getLastSavedLocation() {
		// Latitude marks a saved fix; the "0" and "" defaults matter only if the other keys are
		// absent.
		if (!prefs.contains("latitude")) {
			return null;
		}
		// Values are written with String.valueOf(double), which parseDouble reads back exactly.
		return new LocationRecord(Double.parseDouble(prefs.getString("latitude", "0")),
				Double.parseDouble(prefs.getString("longitude", "0")), prefs.getString("title", ""));
	}

	/**
	 * Asks Android's location service for one fix from the network provider; saveFix stores it.
	 */
	public void startLocating() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		try {
			// Zero time and distance ask for a fix as soon as possible; the main looper means the
			// callback, and so saveFix with its geocoding, runs on the main thread.
			manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0,
					new LocationFixListener(this, manager), Looper.getMainLooper());
		} catch (Exception e) {
			// Any failure, such as a missing permission or provider, is only logged, and no fix
			// will arrive.
			Log.e("LocationHelper", "requestLocationUpdates failed." + e);
		}
	}

	final void saveFix(Location location) {
		latitude = location.getLatitude();
		longitude = location.getLongitude();
		// Fallback title from the coordinates, with Locale.US so the decimal mark is a dot:
		// 31.23041, 121.47370 becomes "31.2304, 121.4737".
		address = String.format(Locale.US, "%.4f, %.4f", latitude, longitude);
		try {
			// Asks for one result in Chinese-locale form; a non-null first address line replaces
			// the fallback, and geocoder errors keep it.
			List<Address> found = new Geocoder(context, Locale.CHINA).getFromLocation(latitude, longitude, 1);
			if (found != null && !found.isEmpty() && found.get(0).getAddressLine(0) != null) {
				address = found.get(0).getAddressLine(0);
			}
		} catch (Exception e) {
			Log.e("LocationHelper", "getFromLocation failed." + e);
		}
		// commit writes synchronously, so the fix is stored before the installation update starts.
		prefs.edit().putString("latitude", String.valueOf(latitude))
				.putString("longitude", String.valueOf(longitude)).putString("title", address).commit();
		AVInstallation installation = AVInstallation.getCurrentInstallation();
		// getGeoPoint reads the fields just set, so the installation gets this fix.
		installation.put("location", getGeoPoint());
		installation.saveInBackground();
	}

	/**
	 * Setters change only memory, not the saved preferences or the installation.
	 */
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getAddress() {
		return address;
	}

	/**
	 * Builds a new point from the current in-memory fields on each call.
	 */
	public AVGeoPoint getGeoPoint() {
		return new AVGeoPoint(latitude, longitude);
	}
}
