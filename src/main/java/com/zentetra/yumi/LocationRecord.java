package com.zentetra.yumi;

/**
 * A saved location fix: its coordinates and the place's title.
 */
public class LocationRecord {
	private double latitude;
	private double longitude;
	private String title;

	LocationRecord(double latitude, double longitude, String title) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.title = title;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getTitle() {
		return title;
	}
}
