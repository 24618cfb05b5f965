/*
 * Shows the reward screen, with recipient and amount fields whose watchers write the fragment's
 * recipient and amount fields. RewardSubmitClickListener handles the submit button, and
 * RewardSaveCallback later uses submitButton and progressDialog. A reward recipient saved in
 * DataManager, when non-empty, prefills the recipient field and locks it.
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

public class RewardFragment extends Fragment
{
	private DataManager prefs;
	/**
	 * Starts as an empty string rather than null, and nothing in this class changes it.
	 */
	String sender = "";
	String recipient;
	String amount;
	private EditText recipientInput;
	private EditText amountInput;
	CircularProgressButton submitButton;
	/**
	 * Never created in this class, yet RewardSaveCallback dismisses it.
	 */
	Dialog progressDialog;
	
	public static RewardFragment newInstance()
	{
		return new RewardFragment();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		prefs = DataManager.getInstance(getActivity());
		setHasOptionsMenu(true);
	}
	
	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle saveInstanceState)
	{
		getActivity().setTitle("打赏");
		
		View v = inflater.inflate(R.layout.fragment_reward, parent, false);
		
		// The action bar exists only from Honeycomb on, and the up arrow appears only when a
		// parent activity is declared.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{
			getActivity().getActionBar().setDisplayShowHomeEnabled(false);
			if (NavUtils.getParentActivityName(getActivity()) != null)
			{
				getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
			}
		}
		
		recipientInput = (EditText)v.findViewById(R.id.reward_peer);
		recipientInput.addTextChangedListener(new RewardRecipientTextWatcher(this));
		
		// The watcher is attached before setText, so the prefill also flows through it. Disabling
		// the field keeps a preset recipient from being edited.
		String p = prefs.getRewardRecipient();
		if (p != null && !p.equals(""))
		{
			recipient = p;
			recipientInput.setText(p);
			recipientInput.setEnabled(false);
		}
		
		amountInput = (EditText)v.findViewById(R.id.reward_coin);
		amountInput.addTextChangedListener(new RewardAmountTextWatcher(this));
		
		submitButton = (CircularProgressButton)v.findViewById(R.id.transfer_submit);
		submitButton.setIndeterminateProgressMode(true);
		
		// The listener receives this fragment so that it and its callback can read recipient and
		// amount and drive the button.
		submitButton.setOnClickListener(new RewardSubmitClickListener(this));
		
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
			// Home is consumed even with no parent declared, so nothing else handles it.
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
