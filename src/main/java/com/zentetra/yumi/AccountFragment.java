/*
 * Shows the signed-in AVUser's profile and lets the avatar and profile fields be changed. onCreate
 * gets the shared DataManager and an ImageChooser. onCreateView reads AVUser.getCurrentUser(),
 * fills read-only views from user fields (phone, coin, posts) and from DataManager (likes,
 * follows), and loads the avatar thumbnail. It also hands this fragment to the text watchers and
 * click listeners it creates. A picked image arrives in onActivityResult, becomes pendingImage and
 * starts uploading at once; saveProfile later validates the fields and saves them, with
 * pendingImage, on the user in the background. The options menu hides charge and transfer and
 * handles logout and Up navigation.
 */
package com.zentetra.yumi;

import android.support.v4.app.NavUtils;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVUser;
import com.nostra13.universalimageloader.core.ImageLoader;

public class AccountFragment extends Fragment {
	private TextView phoneView;
	private TextView coinView;
	private TextView postsView;
	CircularProgressButton photoButton;
	CircularProgressButton cancelButton;
	private TextView followCountView;
	private TextView likeCountView;
	TextView photoProgressView;
	private DataManager settings;
	ImageChooser imageChooser;
	Dialog progressDialog;
	private EditText nicknameEdit;
	private EditText rangeEdit;
	private String tag = "";
	private String address = "";
	/**
	 * 搜索范围，单位：千米
	 */
	String range = "2";
	/**
	 * Starts empty so saveProfile's length check and trim always have a string; onCreateView
	 * replaces it with the stored nickname when one exists.
	 */
	String nickname = "";

	private AVUser currentUser;
	/**
	 * Null until a picture is chosen in onActivityResult; saveProfile puts it on the user only
	 * when non-null.
	 */
	AVFile pendingImage;

	public static AccountFragment newInstance() {
		return new AccountFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before onCreateView, which reads like and follow counts from settings, and
		// before getAvatarUrl, which reads the image quality setting.
		settings = DataManager.getInstance(getActivity());
		imageChooser = new ImageChooser(getActivity());

		// This fragment needs to handle the Options Menu
		// callback if it should handle any menu items.
		setHasOptionsMenu(true);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		getActivity().setTitle("账户");
		View root = inflater
				.inflate(R.layout.fragment_account, container, false);

		AVAnalytics.onEvent(getActivity(), "AccountPage");

		// getActionBar exists only from Honeycomb on, so older devices skip this; the Up arrow is
		// shown only when the manifest names a parent activity, matching the check in
		// onOptionsItemSelected.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getActivity().getActionBar().setDisplayShowHomeEnabled(false);
			if (NavUtils.getParentActivityName(getActivity()) != null) {
				getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
			}
		}

		photoProgressView = (TextView) root.findViewById(R.id.photo_progress);
		photoProgressView.setVisibility(View.INVISIBLE);

		// Defaults are empty strings, so with no signed-in user the views are set to blank text
		// rather than keeping their layout content.
		String emailString = "";
		String phoneString = "";
		String coinCountString = "";
		String postsCountString = "";
		String likeCountString = "";
		String followCountString = "";
		String effortString = "";

		currentUser = AVUser.getCurrentUser();
		if (currentUser != null) {
			boolean isPhoneVerified = currentUser.getBoolean("mobilePhoneVerified");
			String isEmailVerifiedString = "";
			boolean isEmailVerified = currentUser.getBoolean("emailVerified");
			if (isEmailVerified) {
				isEmailVerifiedString = "已验证";
			} else {
				isEmailVerifiedString = "未验证";
			}
			phoneString = currentUser.getString("mobilePhoneNumber");
			emailString = currentUser.getString("email") + " ( " + isEmailVerifiedString + " )";
			coinCountString = Integer.toString(currentUser.getInt("coin"));
			postsCountString = Integer.toString(currentUser.getInt("posts"));
			// Like and follow counts come from the local DataManager, not from the user object
			// like the fields above.
			likeCountString = Integer.toString(settings.likeCount());
			followCountString = Integer.toString(settings.followCount());
			effortString = Integer.toString(currentUser.getInt("effort"))
					+ " 点";
		}

		phoneView = (TextView) root.findViewById(R.id.account_phone);
		phoneView.setText(phoneString);
		// Disabled so these fields act as display-only values.
		phoneView.setEnabled(false);

		coinView = (TextView) root.findViewById(R.id.account_coin);
		coinView.setText(coinCountString);
		coinView.setEnabled(false);

		postsView = (TextView) root.findViewById(R.id.account_posts);
		postsView.setText(postsCountString);
		postsView.setEnabled(false);

		likeCountView = (TextView) root.findViewById(R.id.account_likes);
		likeCountView.setText(likeCountString);
		likeCountView.setEnabled(false);

		followCountView = (TextView) root
				.findViewById(R.id.account_follows);
		followCountView.setText(followCountString);
		followCountView.setEnabled(false);

		rangeEdit = (EditText) root.findViewById(R.id.account_range);
		if (currentUser != null) {
			// range keeps its default "2" when the user has no stored range, and rangeEdit then
			// keeps its layout text.
			if (currentUser.getString("range") != null) {
				range = currentUser.getString("range");
				rangeEdit.setText(range);
			}
		}
		// The watcher is attached after the stored value is set, so loading the text does not pass
		// through it; only later edits do.
		rangeEdit.addTextChangedListener(new RangeTextWatcher(this));
		rangeEdit.setVisibility(View.GONE);

		nicknameEdit = (EditText) root.findViewById(R.id.nickname_title);
		if (currentUser != null) {
			if (currentUser.getString("nickname") != null) {
				nickname = currentUser.getString("nickname");
				nicknameEdit.setText(nickname);
				// A user who already has a non-empty nickname cannot edit it here; an empty stored
				// nickname leaves the field editable.
				if (!nickname.equals("")) {
					nicknameEdit.setEnabled(false);
				}
			}
		}
		nicknameEdit
				.addTextChangedListener(new NicknameTextWatcher(this));
		nicknameEdit.setVisibility(View.GONE);

		photoButton = (CircularProgressButton) root.findViewById(R.id.user_photo);
		photoButton.setIndeterminateProgressMode(true);
		photoButton.setOnClickListener(new PhotoUploadClickListener(this));

		cancelButton = (CircularProgressButton) root
				.findViewById(R.id.button_cancel);
		cancelButton.setVisibility(View.GONE);
		cancelButton.setIndeterminateProgressMode(true);
		cancelButton.setOnClickListener(new NoOpClickListener(this));

		// launch imagePreview
		ImageView imageView = (ImageView) root.findViewById(R.id.account_image);
		imageView.setOnClickListener(new ImagePreviewListener(this));

		// Null when nobody is signed in or the user has no image; the ImageView then keeps
		// whatever the layout gives it.
		String imageUrl = this.getAvatarUrl();
		if (imageUrl != null) {
			ImageLoader.getInstance().displayImage(imageUrl, imageView);
		}

		return root;
	}

	/**
	 * Rebuilds the avatar URL from the current user's "image" file on each call, asking for a JPEG
	 * thumbnail sized to the screen. Quality is 100 on Wi-Fi and otherwise DataManager's image
	 * quality value, so with a quality setting of 30 on mobile data the URL requests quality 30.
	 * Returns null when no user is signed in or no image is stored.
	 */
	final String getAvatarUrl() {
		String result = null;

		currentUser = AVUser.getCurrentUser();
		if (currentUser != null) {
			AVFile imageFile = currentUser.getAVFile("image");
			if (imageFile == null) {
				result = null;
			} else {
				int quality = 100;
				// 使用Wi-Fi时取原图质量，否则取设置中的“图片质量”
				if (NetworkUtils.isWifiConnected(getActivity())) {
					quality = 100;
				} else {
					quality = settings.getImageQualityValue();
				}

				result = imageFile.getThumbnailUrl(true,
						DataManager.getScreenWidth(), DataManager.getScreenHeight(),
						quality, "jpg");
			}
		}

		return result;
	}

	/**
	 * Checks the limits in order and stops at the first one broken, showing its toast and saving
	 * nothing: tag over 10 characters, nickname over 15, address over 30, then range above 20
	 * kilometres. For example, a 16-character nickname shows only the nickname toast even if range
	 * is also too large. When all checks pass and a user is signed in, the fields are put on the
	 * user and saved in the background; with no user, LoginActivity is started instead.
	 */
	final void saveProfile() {
		if (tag.length() > 10) {
			Toast.makeText(getActivity(), "标签不能多于10个字！",
					Toast.LENGTH_SHORT).show();
		} else if (nickname.length() > 15) {
			Toast.makeText(getActivity(), "昵称不能多于15个字！",
					Toast.LENGTH_SHORT).show();
		} else if (address.length() > 30) {
			Toast.makeText(getActivity(), "地址不能多于30个字！",
					Toast.LENGTH_SHORT).show();
		}
		else if (Integer.parseInt(range) > 20) {
			Toast.makeText(getActivity(), "搜索范围不能超过20公里！",
					Toast.LENGTH_SHORT).show();
		} else {

			currentUser = AVUser.getCurrentUser();
			if (currentUser != null) {
				currentUser.setFetchWhenSave(true);
				// Lengths are checked before trimming, so leading or trailing spaces count toward
				// the limits, while the stored values have them removed.
				currentUser.put("tag", tag.trim());
				currentUser.put("address", address.trim());
				currentUser.put("range", range.trim());
				currentUser.put("nickname", nickname.trim());
				if (pendingImage != null)
					// 如果没有修改头像，无须上传
					currentUser.put("image", pendingImage);

				// Kept in a field so it stays reachable after this method returns, while
				// saveInBackground is still running.
				progressDialog = ProgressDialog
						.show(getActivity(), "", "正在上传，请稍候...", true);
				currentUser.saveInBackground(new ProfileSaveCallback(this));
			} else {
				startActivity(new Intent(getActivity(),
						LoginActivity.class));
			}
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
		super.onCreateOptionsMenu(menu, menuInflater);
		// Inflate the menu; this adds items to the action bar if it is present.
		menuInflater.inflate(R.menu.fragment_account, menu);

		// Charge and transfer are hidden on this screen.
		MenuItem chargeItem = menu.findItem(R.id.menu_item_charge);
		chargeItem.setVisible(false);
		MenuItem transferItem = menu.findItem(R.id.menu_item_transfer);
		transferItem.setVisible(false);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("AccountFragment", "onActivityResult");

		// Continues only when ImageChooser reports it handled the result; the first returned path
		// becomes the new avatar.
		if (imageChooser.handleActivityResult(requestCode, resultCode, data)) {
			Log.d("AccountFragment", "mImageChooser.onActivityResult succeed");

			String[] imageUrls = imageChooser.getPaths();
			try {
				// The upload is named "image.jpg" whatever the picked file is called, and it
				// starts now, before saveProfile links it to the user.
				pendingImage = AVFile.withAbsoluteLocalPath("image.jpg",
						imageUrls[0]);
				Log.d("AccountFragment", "url:" + imageUrls[0]);

				pendingImage
						.saveInBackground(new AvatarUploadCallback(this),
								new AvatarUploadProgressCallback(this));
			} catch (Exception e) {
				// Any exception here, such as an empty path array or a failed AVFile creation, is
				// only logged; if creation itself failed, pendingImage keeps its previous value.
				Log.e("AccountFragment",
						"AVFile.withAbsoluteLocalPath failed." + e);
			}
		} else {
			Log.e("AccountFragment", "mImageChooser.onActivityResult failed");
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// true reports the item as handled; only the default branch asks the superclass.
		boolean result = true;

		// Handle item selection
		switch (item.getItemId()) {
		// Charge is hidden in onCreateOptionsMenu and does nothing if selected.
		case R.id.menu_item_charge:
			break;
		case R.id.menu_item_transfer:
			// Transfer needs a signed-in user; otherwise the login screen opens.
			if (AVUser.getCurrentUser() != null) {
				startActivity(new Intent(getActivity(),
						TransferActivity.class));
			} else {
				startActivity(new Intent(getActivity(),
						LoginActivity.class));
			}
			break;
		case android.R.id.home:
			// This is called when the Home (Up) button is pressed
			// in the Action Bar.
			if (NavUtils.getParentActivityName(getActivity()) != null) {
				NavUtils.navigateUpFromSameTask(getActivity());
			}
			break;
		case R.id.menu_item_logout:
			// 退出当前用户
			AppUser.signOut();
			Toast.makeText(getActivity(), "已退出当前账户", Toast.LENGTH_SHORT)
					.show();
			startActivity(new Intent(getActivity(), LoginActivity.class));
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}

		return result;
	}
}
