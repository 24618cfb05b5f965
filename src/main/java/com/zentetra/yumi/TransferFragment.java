/*
 * Hosts the transfer screen: it sets the title and a warning subtitle, inflates the layout,
 * attaches watchers that keep phone and amount current, and gives the submit button a
 * TransferClickListener. That listener fills fromPhone and progressDialog. TransferSaveCallback
 * later dismisses the dialog and updates submitButton. The helpers all reach these package-visible
 * fields through this fragment.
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

public class TransferFragment extends Fragment {
  String phone;
  String amount;
  /**
   * Starts empty rather than null; the click listener overwrites it with the verified sender
   * number before it is used.
   */
  String fromPhone = "";
  Dialog progressDialog;
  CircularProgressButton submitButton;

  private EditText phoneInput;
  private EditText amountInput;

  public TransferFragment() {
  }

  public static TransferFragment newInstance() {
    return new TransferFragment();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
  }

  @Override
  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    getActivity().setTitle("用户转账");
    getActivity().getActionBar().setSubtitle("为了您的资金安全，请勿轻易向陌生人转账");

    View fragmentView = inflater.inflate(R.layout.fragment_transfer, container, false);

    // The up arrow is shown only when the activity declares a parent, the same condition
    // onOptionsItemSelected checks before navigating.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      getActivity().getActionBar().setDisplayShowHomeEnabled(false);
      if (NavUtils.getParentActivityName(getActivity()) != null) {
        getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
      }
    }

    phoneInput = (EditText) fragmentView.findViewById(R.id.transfer_peer);
    phoneInput.addTextChangedListener(new RecipientTextWatcher(this));

    amountInput = (EditText) fragmentView.findViewById(R.id.transfer_coin);
    amountInput.addTextChangedListener(new AmountTextWatcher(this));

    submitButton = (CircularProgressButton) fragmentView.findViewById(R.id.transfer_submit);
    submitButton.setIndeterminateProgressMode(true);
    submitButton.setOnClickListener(new TransferClickListener(this));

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
