/*
 * Edits app settings stored in the "setting" shared preferences, built from main_preference.
 * onCreate seeds each preference's checked state or summary from DataManager and registers this
 * activity as the change listener for each of them. onPreferenceChange then logs an analytics
 * event, normalizes the new value, writes it to DataManager and updates the summary to match. The
 * range preference is enabled only while roaming is off, both at start and whenever roaming
 * changes.
 */
package com.zentetra.yumi;

import android.support.v4.app.NavUtils;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.view.MenuItem;

import com.avos.avoscloud.AVAnalytics;

public class SettingActivity extends PreferenceActivity implements
		Preference.OnPreferenceChangeListener {

	private DataManager settings;
	private Preference rangePreference;

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		settings = DataManager.getInstance(this);

		// Must come before addPreferencesFromResource, so the inflated preferences read and write
		// the "setting" file instead of the default one.
		this.getPreferenceManager().setSharedPreferencesName("setting");
		addPreferencesFromResource(R.xml.main_preference);

		CheckBoxPreference roamEnabled = (CheckBoxPreference) this
				.findPreference("roam_enabled");
		roamEnabled.setOnPreferenceChangeListener(this);
		// The checked state comes from DataManager rather than only from the preference's own
		// stored value.
		roamEnabled.setChecked(settings.isRoamEnabled());
		roamEnabled.setSummaryOn("搜索全部图书");
		roamEnabled.setSummaryOff("搜索附近图书");

		CheckBoxPreference pushEnabled = (CheckBoxPreference) this
				.findPreference("push_enabled");
		pushEnabled.setOnPreferenceChangeListener(this);
		pushEnabled.setChecked(settings.isPushEnabled());
		pushEnabled.setSummaryOn("允许新图书提醒");
		pushEnabled.setSummaryOff("禁止新图书提醒");

		CheckBoxPreference searchRecordEnabled = (CheckBoxPreference) this
				.findPreference("search_record_enabled");
		searchRecordEnabled.setOnPreferenceChangeListener(this);
		searchRecordEnabled.setChecked(settings.isSearchRecordEnabled());
		searchRecordEnabled.setSummaryOn("允许保存以往搜索关键字");
		searchRecordEnabled.setSummaryOff("禁止保存以往搜索关键字");

		rangePreference = this.findPreference("range");
		rangePreference.setOnPreferenceChangeListener(this);
		rangePreference.setSummary(settings.getRange());
		if (settings.isRoamEnabled()) {
			rangePreference.setEnabled(false);
		} else {
			rangePreference.setEnabled(true);
		}

		Preference imageQuality = this.findPreference("image_quality");
		imageQuality.setOnPreferenceChangeListener(this);
		imageQuality.setSummary(settings.getImageQuality());

		Preference address = this.findPreference("address");
		address.setOnPreferenceChangeListener(this);
		address.setSummary(settings.getUserAddress());

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getActionBar().setDisplayShowHomeEnabled(false);
			if (NavUtils.getParentActivityName(this) != null) {
				getActionBar().setDisplayHomeAsUpEnabled(true);
			}
		}

		this.setTitle("设置");
	}

	@Override
	public boolean onPreferenceChange(Preference preference,
			Object newValue) {

		boolean result = true;
		// Checkbox values arrive as Boolean and become "true" or "false"; text values pass through
		// unchanged, and a null value becomes "null".
		String newStringValue = String.valueOf(newValue);
		switch (preference.getKey()) {
		case "roam_enabled":
			if (newStringValue.equals("true")) {
				AVAnalytics.onEvent(this, "EnableRoam");
				settings.setRoamEnabled(true);
				rangePreference.setEnabled(false);
			} else {
				AVAnalytics.onEvent(this, "DisableRoam");
				settings.setRoamEnabled(false);
				rangePreference.setEnabled(true);
			}
			break;
		case "push_enabled":
			if (newStringValue.equals("true")) {
				AVAnalytics.onEvent(this, "EnablePush");
				settings.setPushEnabled(true);
			} else {
				AVAnalytics.onEvent(this, "DisablePush");
				settings.setPushEnabled(false);
			}
			break;
		case "search_record_enabled":
			if (newStringValue.equals("true")) {
				AVAnalytics.onEvent(this, "EnableSearchRecord");
				settings.setSearchRecordEnabled(true);
			} else {
				AVAnalytics.onEvent(this, "DisableSearchRecord");
				settings.setSearchRecordEnabled(false);
			}
			break;
		case "range":
			AVAnalytics.onEvent(this, "SetSearchRange");
			// An emptied range field falls back to "2", the same default AccountFragment starts
			// with.
			if (newStringValue.equals("")) {
				settings.setRange("2");
				preference.setSummary("2");
			} else {
				settings.setRange(newStringValue);
				preference.setSummary(newStringValue);
			}
			break;
		case "image_quality":
			AVAnalytics.onEvent(this, "SetImageQuality");
			// An empty quality is stored as "30" without going through the clamp below.
			if (newStringValue.equals("")) {
				settings.setImageQuality("30");
				preference.setSummary("30");
			} else {
				int value;
				try {
					value = Integer.parseInt(newStringValue);
				} catch (NumberFormatException e) {
					// the field takes digits only, so these are too many for an int
					value = 100;
				}
				// Keeps quality within 1 to 100: "0" becomes 1, "250" becomes 100, and a digit
				// string too long for an int has already become 100 above.
				if (value <= 0) {
					value = 1;
				} else if (value >= 100) {
					value = 100;
				}
				// The normalized text is what gets saved and shown, so "007" is stored as "7".
				newStringValue = String.valueOf(value);
				settings.setImageQuality(newStringValue);
				preference.setSummary(newStringValue);
			}
			break;
		case "address":
			AVAnalytics.onEvent(this, "SetUserAddress");
			// The address is stored as entered, with no length check here.
			settings.setUserAddress(newStringValue);
			preference.setSummary(newStringValue);
			break;
		default:
			break;
		}

		// Returning true accepts every change, so the preference also persists newValue as
		// entered, not clamped, under its own key.
		return result;
	}

	@Override
	public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen,
			Preference preference) {
		// Only delegates to the superclass.
		return super.onPreferenceTreeClick(preferenceScreen, preference);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {

		boolean result = true;

		// Handle item selection
		switch (menuItem.getItemId()) {
		case android.R.id.home:
			// This is called when the Home (Up) button is pressed
			// in the Action Bar.
			if (NavUtils.getParentActivityName(this) != null) {
				NavUtils.navigateUpFromSameTask(this);
			}
			break;
		default:
			result = super.onOptionsItemSelected(menuItem);
			break;
		}
		return result;
	}
}
