/*
 * Collects an SMS code and a new password entered twice, and each input gets its own text watcher
 * constructed with this fragment. ResetPwdClickListener handles submit, and ResetPasswordCallback
 * later uses submitButton and progressDialog. While the fragment lives, a content observer on the
 * SMS provider is registered together with the code field, and it is unregistered in onDestroy.
 */
package com.zentetra.yumi;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

public class ResetPwdFragment extends Fragment
{
	String smsCode;
	String password;
	String confirmPassword;
	private EditText smsCodeInput;
	private EditText newPasswordInput;
	private EditText confirmPasswordInput;
	CircularProgressButton submitButton;
	private SmsContentObserver smsObserver;
	/**
	 * Never assigned in this class, yet ResetPasswordCallback calls dismiss on it.
	 */
	Dialog progressDialog;
	
	public static ResetPwdFragment newInstance()
	{
		return new ResetPwdFragment();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}
	
	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle saveInstanceState)
	{
		getActivity().setTitle("重置密码");
		getActivity().getActionBar().setSubtitle("请接收短信获取验证码");
		View v = inflater.inflate(R.layout.fragment_reset_pwd, parent, false);
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{
			getActivity().getActionBar().setDisplayShowHomeEnabled(false);
			if (NavUtils.getParentActivityName(getActivity()) != null)
			{
				getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
			}
		}
		
		smsCodeInput = (EditText)v.findViewById(R.id.reset_code);
		smsCodeInput.addTextChangedListener(new ResetSmsCodeTextWatcher(this));
		
		newPasswordInput = (EditText)v.findViewById(R.id.reset_new_pwd);
		newPasswordInput.addTextChangedListener(new ResetNewPasswordTextWatcher(this));
		
		confirmPasswordInput = (EditText)v.findViewById(R.id.reset_new_pwd_confirm);
		confirmPasswordInput.addTextChangedListener(new ResetConfirmPasswordTextWatcher(this));
		
		submitButton = (CircularProgressButton)v.findViewById(R.id.reset_pwd_submit);
		submitButton.setIndeterminateProgressMode(true);
		submitButton.setOnClickListener(new ResetPwdClickListener(this));
		
		// Any exception while registering is only logged, so the screen still opens and the code
		// can be typed by hand.
		try
		{
			// This Handler is created on the thread running onCreateView, which is the main
			// thread, and is handed to the observer with the code field.
			Handler handler = new Handler();
			smsObserver = new SmsContentObserver(
					getActivity(), handler, smsCodeInput);
			getActivity().getContentResolver().registerContentObserver(
					Uri.parse("content://sms/"), true, smsObserver);
		}
		catch (Exception e)
		{
			Log.e("ResetPwdFragment", "GetSmsContent failed." + e);
		}
		return v;
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		try 
		{
			// Wrapped in try so that a failed or missing registration only produces a log entry.
			getActivity().getContentResolver().unregisterContentObserver(smsObserver);
		} 
		catch (Exception e) 
		{
			Log.e("ResetPwdFragment", "unregisterContentObserver failed." + e);
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		// The home item is consumed even with no parent, and up navigation happens only when a
		// parent is declared.
		case android.R.id.home:
			if (NavUtils.getParentActivityName(getActivity()) != null)
			{
				NavUtils.navigateUpFromSameTask(getActivity());
			}
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
