/*
 * Shows the forgot-password screen, with a phone field and a submit button that asks the backend
 * to text a reset code. The field is prefilled from the phone saved in DataManager, and the phone
 * field is also set directly. RequestCodeClickListener reads the package-visible phone field when
 * the button is pressed. Up navigation in the action bar goes to the parent activity when the
 * manifest declares one.
 */
package com.zentetra.yumi;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

public class ForgotPasswordFragment extends Fragment
{
	private DataManager prefs;
	String phone;
	private EditText phoneInput;
	CircularProgressButton submitButton;
	
	public static ForgotPasswordFragment newInstance()
	{
		return new ForgotPasswordFragment();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Fetched in onCreate because onCreateView reads the saved phone from it.
		prefs = DataManager.getInstance(getActivity());
		setHasOptionsMenu(true);
	}
	
	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle saveInstanceState)
	{
		getActivity().setTitle("忘记密码");
		
		View v = inflater.inflate(R.layout.fragment_reset_phone, parent, false);
		// The action bar exists only from Honeycomb on, and the up arrow is shown only when a
		// parent activity is declared, so pressing it always has somewhere to go.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{
			getActivity().getActionBar().setDisplayShowHomeEnabled(false);
			if (NavUtils.getParentActivityName(getActivity()) != null)
			{
				getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
			}
		}
		
		phoneInput = (EditText)v.findViewById(R.id.reset_phone);
		phoneInput.addTextChangedListener(new ForgotPasswordPhoneTextWatcher(this));
		
		String p = prefs.getUserPhone();
		// Only a non-empty saved phone is used, and phone is set directly so that a click before
		// any typing still sends that number.
		if (p != null && !p.equals(""))
		{
			phoneInput.setText(p);
			phone = p;
		}
		
		submitButton = (CircularProgressButton)v.findViewById(R.id.reset_phone_submit);
		// Indeterminate mode makes the button spin while a request runs instead of showing a
		// percentage.
		submitButton.setIndeterminateProgressMode(true);
		submitButton.setOnClickListener(new RequestCodeClickListener(this));
		
		return v;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		case android.R.id.home:
			if (NavUtils.getParentActivityName(getActivity()) != null)
			{
				NavUtils.navigateUpFromSameTask(getActivity());
			}
			// Home is consumed even without a parent, so the press is not passed on to other
			// handlers.
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
