/*
 * Builds the help screen, sets its title and action bar, and wires the confirm button to
 * HelpClickListener. Up navigation, from either the action bar or the button, happens only when
 * the activity declares a parent.
 */
package com.zentetra.yumi;

import android.annotation.TargetApi;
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

public class HelpFragment extends Fragment {

	public static HelpFragment newInstance() {
		return new HelpFragment();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {
		getActivity().setTitle("帮助");
        View v = inflater.inflate(R.layout.fragment_help, parent, false);
        // The action bar calls are guarded because the action bar only exists from Honeycomb on.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			getActivity().getActionBar().setDisplayShowHomeEnabled(false);
			if (NavUtils.getParentActivityName(getActivity()) != null) {
	        	getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
	        }
		}

		// The button uses indeterminate progress mode and its tap is handled by HelpClickListener.
		final CircularProgressButton button = (CircularProgressButton) v
				.findViewById(R.id.help_submit);
		button.setIndeterminateProgressMode(true);
		button.setOnClickListener(new HelpClickListener(this));

		return v;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Adds no items of its own; setHasOptionsMenu is still needed so the home item reaches
		// onOptionsItemSelected.
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

        // Returns true even without a parent, so the home press is consumed either way.
        case android.R.id.home:
			if (NavUtils.getParentActivityName(getActivity()) != null) {
				NavUtils
						.navigateUpFromSameTask(getActivity());
			}
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
