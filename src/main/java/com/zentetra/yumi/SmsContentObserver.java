package com.zentetra.yumi;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Watches the SMS store and fills the verification code of the newest inbox message into the
 * code field, whose TextWatcher then copies it into the form.
 */
class SmsContentObserver extends ContentObserver {
	// A run of 4 to 6 digits that is not part of a longer number.
	private static final Pattern CODE_PATTERN = Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)");

	final Activity activity;
	final EditText codeField;

	SmsContentObserver(Activity activity, Handler handler, EditText codeField) {
		super(handler);
		this.activity = activity;
		this.codeField = codeField;
	}

	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		Cursor cursor = null;
		try {
			cursor = activity.getContentResolver().query(
					Uri.parse("content://sms/inbox"), new String[] { "body" },
					null, null, "date desc");
			if (cursor != null && cursor.moveToFirst()) {
				String body = cursor.getString(cursor.getColumnIndex("body"));
				if (body != null) {
					Matcher matcher = CODE_PATTERN.matcher(body);
					if (matcher.find()) {
						codeField.setText(matcher.group());
					}
				}
			}
		} catch (Exception e) {
			Log.e("SmsContentObserver", "Read sms failed." + e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}
}
