/*
 * Registration screen that inflates the form and attaches one watcher to each text field. The
 * watchers keep the fragment's package-private phone, password and passwordConfirm fields equal to
 * the latest typed text. The submit button is wired to RegisterClickListener, which reads those
 * fields plus status, coin and tag. The three text fields stay null until the first edit, a case
 * the click listener checks for. The options menu is enabled only to handle Up navigation to a
 * declared parent activity.
 */
package com.zentetra.yumi;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

public class RegisterFragment extends Fragment {
  /**
   * Written by the watchers and read by RegisterClickListener; null until the user types in the
   * matching field, as are the two fields below.
   */
  String password;
  String passwordConfirm;
  String phone;
  private EditText passwordField;
  private EditText passwordConfirmField;
  private EditText phoneField;
  CircularProgressButton submitButton;
  /**
   * Set by RegisterClickListener when sign-up starts.
   */
  Dialog progressDialog;
  /**
   * The app-wide DataManager singleton, fetched in onCreate.
   */
  DataManager config;
  /**
   * Sent with the new user as its status, coin and tag values.
   */
  String status = "on";
  String tag = "";
  private String extra = "";
  int coin = 10;
  
  public static RegisterFragment newInstance() {
    return new RegisterFragment();
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    config = DataManager.getInstance(getActivity());
    // Needed so onOptionsItemSelected receives the home (Up) item.
    setHasOptionsMenu(true);
  }
  
  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
    getActivity().setTitle("欢迎加入");
    View v = inflater.inflate(R.layout.fragment_register, parent, false);
    // getActionBar exists from API 11; the annotation marks the method.
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      getActivity().getActionBar().setDisplayShowHomeEnabled(false);
      // The Up arrow appears only when a parent activity is declared, the same check made before
      // navigating.
      if (NavUtils.getParentActivityName(getActivity()) != null) {
        getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
      }
    }
    
    // Each field gets its own watcher that writes into this fragment, so the click listener never
    // reads the EditText views directly.
    phoneField = (EditText) v.findViewById(R.id.register_phone);
    phoneField.addTextChangedListener(new RegisterPhoneWatcher(this));
    passwordField = (EditText) v.findViewById(R.id.register_password);
    passwordField.addTextChangedListener(new PasswordWatcher(this));
    passwordConfirmField = (EditText) v.findViewById(R.id.register_password_confirm);
    passwordConfirmField.addTextChangedListener(new ConfirmWatcher(this));
    submitButton = (CircularProgressButton) v.findViewById(R.id.register_submit);
    submitButton.setIndeterminateProgressMode(true);
    submitButton.setOnClickListener(new RegisterClickListener(this));
    
    return v;
  }
  
  @Override
  public boolean onOptionsItemSelected(MenuItem menuItem) {
    boolean ret = false;
    switch (menuItem.getItemId()) {
      case android.R.id.home:
        if (NavUtils.getParentActivityName(getActivity()) != null) {
          // Without a declared parent nothing happens, but the item is still reported as handled.
          NavUtils.navigateUpFromSameTask(getActivity());
        }
        ret = true;
        break;
      default:
        ret = super.onOptionsItemSelected(menuItem);
        break;
    }
    return ret;
  }
  
}
