/*
 * Hosts the change-password screen: it inflates the layout, attaches one text watcher per input
 * and a click listener to the submit button, and handles the up button. The watchers keep
 * oldPassword, newPassword and confirmPassword current. ChangePasswordClickListener reads those
 * fields and stores progressDialog, and ChangePasswordCallback later dismisses that dialog and
 * updates submitButton. Each helper holds this fragment rather than the views, so these fields are
 * package-visible.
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

public class ChangePasswordFragment extends Fragment {
  /**
   * These three stay null until their field is first edited; the click listener treats null and
   * empty the same way.
   */
  String oldPassword;
  String newPassword;
  String confirmPassword;
  Dialog progressDialog;
  CircularProgressButton submitButton;

  private EditText oldPasswordInput;
  private EditText newPasswordInput;
  private EditText confirmInput;

  public ChangePasswordFragment() {
  }

  public static ChangePasswordFragment newInstance() {
    return new ChangePasswordFragment();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Required so that onOptionsItemSelected receives the home (up) item.
    setHasOptionsMenu(true);
  }

  @Override
  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    getActivity().setTitle("更改密码");
    View fragmentView = inflater.inflate(R.layout.fragment_update_pwd, container, false);

    // Action bar calls run only on API 11 and later. The up arrow is shown only when the activity
    // declares a parent, the same condition onOptionsItemSelected checks.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      getActivity().getActionBar().setDisplayShowHomeEnabled(false);
      if (NavUtils.getParentActivityName(getActivity()) != null) {
        getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
      }
    }

    oldPasswordInput = (EditText) fragmentView.findViewById(R.id.old_pwd);
    oldPasswordInput.addTextChangedListener(new OldPasswordTextWatcher(this));

    newPasswordInput = (EditText) fragmentView.findViewById(R.id.new_pwd);
    newPasswordInput.addTextChangedListener(new NewPasswordTextWatcher(this));

    confirmInput = (EditText) fragmentView.findViewById(R.id.new_pwd_confirm);
    confirmInput.addTextChangedListener(new ConfirmPasswordTextWatcher(this));

    submitButton = (CircularProgressButton) fragmentView.findViewById(R.id.update_pwd_submit);
    submitButton.setIndeterminateProgressMode(true);
    submitButton.setOnClickListener(new ChangePasswordClickListener(this));

    return fragmentView;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // The home item is consumed even when no parent is declared, so the superclass never
        // handles it.
        if (NavUtils.getParentActivityName(getActivity()) != null) {
          NavUtils.navigateUpFromSameTask(getActivity());
        }
        return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
