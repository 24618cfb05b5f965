/*
 * Builds the feedback screen and shares its state with three helper classes through
 * package-private fields. FeedbackTextWatcher copies each edit into feedbackText,
 * FeedbackSubmitListener checks that text when the button is tapped and starts a background save,
 * and FeedbackSaveCallback closes the progress dialog and reports the outcome. onCreateView must
 * run first, because the listeners read submitButton and the text field directly.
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

public class FeedbackFragment extends Fragment {

	/**
	 * Sent as the "user" value when no verified phone number is found; once a verified number is
	 * copied in, it stays for later submits from this fragment.
	 */
	String userPhone = "null";
	/**
	 * Stays null until the first edit, which is why the submit listener tests for null before
	 * trimming.
	 */
	String feedbackText;
	/**
	 * Shown by the submit listener just before the save starts, and dismissed by the save
	 * callback.
	 */
	Dialog progressDialog;
	CircularProgressButton submitButton;

	private EditText feedbackInput;

	public static FeedbackFragment newInstance() {
		return new FeedbackFragment();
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
		getActivity().setTitle("用户反馈");
        View v = inflater.inflate(R.layout.fragment_feedback, parent, false);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			getActivity().getActionBar().setDisplayShowHomeEnabled(false);
			// The up arrow is only offered when the activity declares a parent, the same test
			// onOptionsItemSelected makes before navigating.
			if (NavUtils.getParentActivityName(getActivity()) != null) {
	        	getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
	        }
		}

		feedbackInput = (EditText) v.findViewById(R.id.feedback_title);
		feedbackInput.addTextChangedListener(new FeedbackTextWatcher(this));

		submitButton = (CircularProgressButton) v
				.findViewById(R.id.feedback_submit);
		submitButton.setIndeterminateProgressMode(true);
		submitButton.setOnClickListener(new FeedbackSubmitListener(this));

		return v;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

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
