/*
 * Builds the screen for sharing a book as a trade and saves it to AVOS Cloud as a "Trade" object.
 * Text watchers copy each input into a package-visible field as the user types.
 * PublishClickListener validates those fields and then calls publish(). While an image is chosen
 * and uploaded in onActivityResult, the publish button stays disabled. TradeSaveCallback then
 * reads title, details, position, tag, progressDialog and currentUser back from this fragment.
 */
package com.zentetra.yumi;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVGeoPoint;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;

public class BookShareFragment extends Fragment {
	/**
	 * These fixed defaults are written unchanged into every trade that publish() builds.
	 */
	private String mode = "sell";
	private String status = "on";
	private String price = "0";
	private final int version = 2;
	
	private EditText titleInput;
	private EditText detailsInput;
	private EditText contactInput;
	private EditText tagInput;
	private EditText positionInput;
	
	/**
	 * These fields are package-private so the listeners and callbacks in this package can read and
	 * change them directly.
	 */
	TextView progressText;
	CircularProgressButton imageButton;
	CircularProgressButton publishButton;
	
	AVFile imageFile;
	ImageChooser imageChooser;
	CoinManager coinManager;
	LocationHelper locator;
	DataManager draftStore;
	AVUser currentUser;
	Dialog progressDialog;
	
	String title;
	String details;
	String position;
	String contact;
	/**
	 * tag and link start as empty strings rather than null, so PublishClickListener can call
	 * length() on link without a null check.
	 */
	String tag = "";
	String link = "";
	/**
	 * This is the literal string "null", which becomes the trade's user whenever no verified phone
	 * number replaces it.
	 */
	private String userPhone = "null";
	
	/**
	 * publish() refuses verified accounts whose report count is at or above this value, so a count
	 * of 10 is already blocked.
	 */
	private final int reportLimit = 10;
	
	public static BookShareFragment newInstance() {
		return new BookShareFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		draftStore = DataManager.getInstance(getActivity());
		locator = LocationHelper.getInstance(getActivity());
		coinManager = CoinManager.getInstance(getActivity());

		// The coin configuration is refreshed only when it is not yet loaded, so reopening the
		// screen does not reload it each time.
		if (!coinManager.isConfigLoaded()) {
			coinManager.refresh();
		}

		imageChooser = new ImageChooser(getActivity());

		// Without this the fragment would not receive the home/up item in onOptionsItemSelected.
		setHasOptionsMenu(true);
	}

	/**
	 * This expects title, details, contact and position to be non-null, which
	 * PublishClickListener's checks ensure; otherwise trim() would throw.
	 */
	final void publish() {
		this.currentUser = AVUser.getCurrentUser();
		// verified accounts with too many reports are muted
		if (this.currentUser != null && 
				this.currentUser.getBoolean("mobilePhoneVerified") && 
				this.currentUser.getInt("report") >= reportLimit ) {
			Toast.makeText(getActivity(),
					"该账号已被禁言，如有疑问，可在用户反馈中进行申诉", Toast.LENGTH_SHORT)
					.show();
			return;
		}

		final AVObject trade = new AVObject("Trade");
		trade.put("status", status);
		trade.put("mode", mode);
		trade.put("title", title.trim());
		trade.put("details", details.trim());
		trade.put("price", price);
		trade.put("contact", contact.trim());
		trade.put("position", position.trim());
		// The tag is a combined text of the trimmed tag, title, contact and position joined by
		// spaces, e.g. "novel", "Math", "138", "Dorm 3" gives "novel Math 138 Dorm 3".
		trade.put("tag",
				(tag.trim() + " " + title.trim() + " " + contact.trim() + " " + position.trim())
						.trim());
		// imageFile is null when no image was chosen or the upload failed, so the trade is saved
		// without one.
		trade.put("image", imageFile);

		currentUser = AVUser.getCurrentUser();
		if (this.currentUser != null
				&& this.currentUser.getBoolean("mobilePhoneVerified")) {
			userPhone = this.currentUser.getString("mobilePhoneNumber");
		}
		// If the user has no verified phone, the user field falls back to the current userPhone
		// value, "null" by default.
		trade.put("user", userPhone);

		trade.put(
				"location",
				new AVGeoPoint(locator.getLatitude(), locator.getLongitude()));

		// The dialog is kept in a field because TradeSaveCallback dismisses it when the save
		// returns.
		progressDialog = ProgressDialog.show(getActivity(), "", "正在发布，请稍候...",
				true);
		trade.saveInBackground(new TradeSaveCallback(this));
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle onSavedInstanceState) {
		getActivity().setTitle("分享图书");
		View v = inflater.inflate(R.layout.fragment_new_crime, parent, false);
		// getActionBar only exists from Honeycomb on, so older devices skip the action bar setup.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getActivity().getActionBar().setDisplayShowHomeEnabled(false);
			if (NavUtils.getParentActivityName(getActivity()) != null) {
				getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
			}
		}

		progressText = (TextView) v.findViewById(R.id.new_crime_progress);
		progressText.setVisibility(View.INVISIBLE);

		titleInput = (EditText) v
				.findViewById(R.id.trade_title);
		// Each watcher overwrites its field on every change, so the fields always mirror the text
		// boxes.
		titleInput.addTextChangedListener(new TitleTextWatcher(this));

		detailsInput = (EditText) v
				.findViewById(R.id.trade_details);

		detailsInput.addTextChangedListener(new DetailsTextWatcher(this));

		contactInput = (EditText) v
				.findViewById(R.id.new_crime_contact);

		contactInput.addTextChangedListener(new ContactTextWatcher(this));

		positionInput = (EditText) v
				.findViewById(R.id.new_crime_position);
		positionInput.addTextChangedListener(new PositionTextWatcher(this));
		

		tagInput = (EditText) v
				.findViewById(R.id.new_crime_tag);
		tagInput.addTextChangedListener(new TagTextWatcher(this));

		currentUser = AVUser.getCurrentUser();
		// For verified users, the contact is locked to their phone number, and only they get the
		// last draft restored.
		if (currentUser != null
				&& currentUser.getBoolean("mobilePhoneVerified")) {
			contact = currentUser.getString("mobilePhoneNumber");
			contactInput.setText(contact);
			contactInput.setEnabled(false);

			// restore the draft of the last published trade
			String titlePref = draftStore.getTradeTitle();
			String detailsPref = draftStore.getTradeDetails();
			String locationPref = draftStore.getTradePosition();
			String tagPref = draftStore.getTradeTag();

			// Only non-empty draft values are restored, so empty saved values leave the inputs
			// blank.
			if (titlePref != null && !titlePref.equals("")) {
				titleInput.setText(titlePref);
				title = titlePref;
			}
			if (detailsPref != null && !detailsPref.equals("")) {
				detailsInput.setText(detailsPref);
				details = detailsPref;
			}
			if (locationPref != null && !locationPref.equals("")) {
				positionInput.setText(locationPref);
				position = locationPref;
			}
			if (tagPref != null && !tagPref.equals("")) {
				tagInput.setText(tagPref);
				tag = tagPref;
			}
		}

		imageButton = (CircularProgressButton) v
				.findViewById(R.id.new_crime_image);
		imageButton.setIndeterminateProgressMode(true);
		imageButton.setOnClickListener(new ImageButtonClickListener(this));

		publishButton = (CircularProgressButton) v
				.findViewById(R.id.new_crime_submit);
		publishButton.setIndeterminateProgressMode(true);
		publishButton.setOnClickListener(new PublishClickListener(this));

		return v;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		Log.d("NewCrimeFragment", "onActivityResult");

		// When the chooser reports no usable result, the else branch re-enables publishing.
		if (imageChooser.handleActivityResult(requestCode, resultCode, data)) {
			Log.d("NewCrimeFragment", "mImageChooser.onActivityResult succeed");
			String[] paths = imageChooser.getPaths();

			try {
				// Only the first chosen path is uploaded, under the fixed name "image.jpg".
				imageFile = AVFile.withAbsoluteLocalPath("image.jpg", paths[0]);
				Log.d("NewCrimeFragment", "url:" + paths[0]);
				// The publish button stays disabled until ImageUploadCallback re-enables it once
				// the upload ends.
				imageFile.saveInBackground(new ImageUploadCallback(this),
						new BookShareUploadProgressCallback(this));
			} catch (Exception e) {
				Log.e("NewCrimeFragment", "AVFile.withAbsoluteLocalPath failed." + e);
				// nothing to upload, so publishing doesn't wait for it
				imageFile = null;
				publishButton.setEnabled(true);
			}
		} else {
			Log.e("NewCrimeFragment", "mImageChooser.onActivityResult failed");
			publishButton.setEnabled(true);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// This returns true even without a parent activity, so the home tap is consumed either
		// way.
		case android.R.id.home:
			if (NavUtils.getParentActivityName(getActivity()) != null) {
				NavUtils.navigateUpFromSameTask(getActivity());
			}
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
