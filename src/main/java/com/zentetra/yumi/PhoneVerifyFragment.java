/*
 * Screen for confirming a phone number by SMS code. Two text watchers copy the phone and code
 * fields into phoneNumber and verifyCode. The menu item requests a code through
 * RequestCodeCallback, and the button validates and submits through VerifyClickListener and
 * PhoneVerifyCallback. Both paths share progressDialog, which is shown here or in the listener and
 * dismissed by the callback. An SMS content observer is registered on view creation and
 * unregistered on destroy.
 */
package com.zentetra.yumi;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.avos.avoscloud.AVUser;

public class PhoneVerifyFragment extends Fragment {
	private EditText phoneEditText;
	private EditText codeEditText;
	/**
	 * Written only by CodeTextWatcher; null until the code field is first edited.
	 */
	String verifyCode;
	/**
	 * Kept in sync by VerifyPhoneTextWatcher, or preset from the stored verified phone in
	 * onCreateView.
	 */
	String phoneNumber;
	/**
	 * Shared handle: assigned before each background request and dismissed by the matching
	 * callback.
	 */
	Dialog progressDialog;
	CircularProgressButton verifyButton;
	private SmsContentObserver smsObserver;
	/**
	 * Supplies the stored verified phone and the count of successful code requests.
	 */
	DataManager verifyStore;

	public static PhoneVerifyFragment newInstance() {
		return new PhoneVerifyFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		verifyStore = DataManager.getInstance(getActivity());
		setHasOptionsMenu(true);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		getActivity().setTitle("手机号码验证");
		// Uses the ActionBar directly, so this relies on API 11 or later, as the TargetApi
		// annotation marks.
		getActivity().getActionBar().setSubtitle("请接收短信获取验证码");
		View v = inflater.inflate(R.layout.fragment_phone_verify, container,
				false);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getActivity().getActionBar().setDisplayShowHomeEnabled(false);
			if (NavUtils.getParentActivityName(getActivity()) != null) {
				getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
			}
		}

		phoneEditText = (EditText) v.findViewById(R.id.phone_verify_number);
		phoneEditText.addTextChangedListener(new VerifyPhoneTextWatcher(this));
		String p = verifyStore.getVerifiedPhone();
		// Sets phoneNumber explicitly so a prefilled number is available even if the watcher's
		// callback does not fire.
		if (p != null && !p.equals("")) {
			phoneEditText.setText(p);
			phoneNumber = p;
		}

		codeEditText = (EditText) v.findViewById(R.id.phone_verify_code);
		codeEditText.addTextChangedListener(new CodeTextWatcher(this));

		verifyButton = (CircularProgressButton) v
				.findViewById(R.id.phone_verify_submit);
		// Indeterminate mode makes the button spin while in progress; PhoneVerifyCallback sets it
		// to 100 on success.
		verifyButton.setIndeterminateProgressMode(true);
		verifyButton.setOnClickListener(new VerifyClickListener(this));
		// Registration failures are logged and swallowed, so the screen still works with manual
		// code entry.
		try {
			smsObserver = new SmsContentObserver(getActivity(), new Handler(),
					codeEditText);
			getActivity().getContentResolver().registerContentObserver(
					Uri.parse("content://sms/"), true, smsObserver);
		} catch (Exception e) {
			Log.e("PhoneVerifyFragment", "GetSmsContent failed." + e);
		}
		return v;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.fragment_verify_phone, menu);
		menu.findItem(R.id.menu_item_send_verify_code);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		// Returns true for both handled items; other items defer to the superclass result.
		switch (item.getItemId()) {
		case android.R.id.home:
			if (NavUtils.getParentActivityName(getActivity()) != null) {
				NavUtils.navigateUpFromSameTask(getActivity());
			}
			break;
		case R.id.menu_item_send_verify_code:
			if (phoneNumber == null || phoneNumber.equals("")) {
				Toast.makeText(getActivity(), "请输入手机号码！",
						Toast.LENGTH_SHORT).show();
			} else {
				// Caps code requests at 20: at 19 successful requests one more is allowed, at 20
				// the request is refused. RequestCodeCallback increments the count only on
				// success, so failed requests do not use up the limit.
				if (verifyStore.getVerifiedCount() < 20) {
					progressDialog = ProgressDialog.show(getActivity(), "",
							"正在获取验证码，请稍候...", true);
					AVUser.requestMobilePhoneVerifyInBackground(phoneNumber,
							new RequestCodeCallback(this));
				} else {
					Toast.makeText(getActivity(), "获取验证码的次数已达上限！",
							Toast.LENGTH_SHORT).show();
				}
			}
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregistering is wrapped so a failure here, for example when registration never
		// succeeded, is only logged.
		try {
			getActivity().getContentResolver().unregisterContentObserver(
					smsObserver);
		} catch (Exception e) {
			Log.e("PhoneVerifyFragment", "unregisterContentObserver failed." + e);
		}
	}
}
