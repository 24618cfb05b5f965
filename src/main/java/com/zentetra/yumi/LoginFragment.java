/*
 * Login screen whose package-visible fields are shared with its helper classes. PhoneTextWatcher
 * and PasswordTextWatcher copy the field text into phone and password, LoginClickListener
 * validates them and opens progressDialog, and LoginCallback dismisses it, updates loginButton and
 * saves the phone through accountStore. accountStore is set in onCreate, which the lifecycle runs
 * before onCreateView reads it.
 */
package com.zentetra.yumi;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

public class LoginFragment extends Fragment {
	
    private EditText phoneField;
    private EditText passwordField;
    String phone;
    String password;
    DataManager accountStore;
    CircularProgressButton loginButton;
	Dialog progressDialog;
	
	public static LoginFragment newInstance() {
		return new LoginFragment();
	}

	public LoginFragment() { }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		accountStore = DataManager.getInstance(getActivity());
		
		setHasOptionsMenu(true);
	}

	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		getActivity().setTitle("欢迎登录");
		
		View rootView = inflater.inflate(R.layout.fragment_login, container, false);
		
        // The action bar is touched only on API 11 and up, and up navigation is shown only when a
        // parent activity is declared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getActivity().getActionBar().setDisplayShowHomeEnabled(false);
            if (NavUtils.getParentActivityName(getActivity()) != null) {
            	getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);            	
            }
        }
        
        phoneField = (EditText) rootView.findViewById(R.id.login_phone);
        phoneField.addTextChangedListener(new PhoneTextWatcher(this));
        // A stored phone, if non-empty, is prefilled and copied into phone so the click checks see
        // it without further typing.
        String userPhone = accountStore.getUserPhone();
        if (userPhone != null && !userPhone.equals("")) {
            phoneField.setText(userPhone);
            phone = userPhone;
        }
        
        passwordField = (EditText) rootView.findViewById(R.id.login_password);
        passwordField.addTextChangedListener(new PasswordTextWatcher(this));
           
        loginButton = (CircularProgressButton) rootView.findViewById(R.id.login_submit);
        loginButton.setIndeterminateProgressMode(true);
        // LoginCallback later sets this button's progress to 100 on success.
        loginButton.setOnClickListener(new LoginClickListener(this));
        
		return rootView;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.fragment_login, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()) {
	    case android.R.id.home:
	        // Home is consumed even when no parent is declared, so the event does not propagate
	        // further.
	        if (NavUtils.getParentActivityName(getActivity()) != null) {
	        	 NavUtils.navigateUpFromSameTask(getActivity());
	        }
	        return true;
		case R.id.menu_item_register:
			Intent i = new Intent(getActivity(), RegisterActivity.class);
			startActivity(i);		 

			return true;
	    }
		return super.onOptionsItemSelected(item);
	}	
}
