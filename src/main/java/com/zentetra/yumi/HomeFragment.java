/*
 * Starts loading the book list with FetchBooksTask as soon as the fragment is created, then wires
 * the inflated list layout's swipe-to-refresh and more button to listener objects that receive
 * this fragment. The subtitle text comes from the shared LocationHelper. Options menu items map to
 * the activity they open, and some are sent to the login screen when no AVUser is signed in. The
 * update item instead shows a progress dialog and starts a FIR version check.
 */
package com.zentetra.yumi;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.avos.avoscloud.AVUser;

import java.util.List;

import im.fir.sdk.FIR;

/**
 * The book list on the launcher screen: pull to refresh, the floating search button, a row opens
 * the book's detail pager, and the options menu leads to every other screen.
 */
public class HomeFragment extends ListFragment {
	List<BookInfo> crimes;
	ProgressDialog progressDialog;
	DataManager settings;
	/**
	 * FetchBooksTask picks its dialog text from this and resets it to "all".
	 */
	String category = "all";
	NetworkUtils network;
	FloatingActionsMenu fabMenu;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both helpers need a live activity, so they are made here, after attach, rather than in
		// field initialisers.
		settings = DataManager.getInstance(getActivity());
		network = new NetworkUtils(getActivity());
		// Without this the fragment's onCreateOptionsMenu is never called.
		setHasOptionsMenu(true);
		// The fetch begins once per fragment creation, before any view exists.
		new FetchBooksTask(this).execute();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment system adds the returned view to parent
		// itself.
		View v = inflater.inflate(R.layout.list, parent, false);
		SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipe);
		refreshLayout.setOnRefreshListener(new SwipeRefreshListener(this, refreshLayout));
		fabMenu = (FloatingActionsMenu) v.findViewById(R.id.multiple_actions);
		v.findViewById(R.id.actionMore).setOnClickListener(new TagClickListener(this));
		return v;
	}

	/**
	 * Shows the place of the user's location under the title.
	 */
	final void updateSubtitle() {
		String address = LocationHelper.getInstance(getActivity()).getAddress();
		// LocationHelper's address starts as an empty string, so before any fix is saved the
		// subtitle is cleared rather than shown blank.
		getActivity().getActionBar().setSubtitle(address == null || address.equals("") ? null : address);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// The list position maps straight to the adapter row, and only the book's objectId is
		// passed on in the intent.
		BookInfo book = ((BookAdapter) getListAdapter()).getTrade(position);
		Intent i = new Intent(getActivity(), CrimePagerActivity.class);
		i.putExtra("com.zentetra.criminalintent.crime_id", book.getObjectId());
		startActivity(i);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.fragment_crime_list, menu);
		// Item 1 is handled by CrimeListActivity, which toggles the search history drawer.
		menu.add(Menu.NONE, 1, Menu.NONE, R.string.search_history)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Read on each tap, so a sign-in or sign-out between taps is picked up.
		boolean signedIn = AVUser.getCurrentUser() != null;
		Class<?> screen;
		switch (item.getItemId()) {
		// Example: with no user and the policy "login", the tap opens LoginActivity; a signed-in
		// user, or any other policy string, goes straight to BookShareActivity.
		case R.id.menu_item_new_crime:
			// The online policy "login" asks for a signed-in user before publishing.
			screen = signedIn || !CoinManager.getInstance(getActivity()).getPolicy().equals("login")
					? BookShareActivity.class : LoginActivity.class;
			break;
		case R.id.menu_item_account:
			screen = AccountActivity.class;
			break;
		case R.id.menu_item_setting:
			screen = SettingActivity.class;
			break;
		case R.id.menu_item_feedback:
			screen = FeedbackActivity.class;
			break;
		case R.id.menu_item_help:
			screen = HelpActivity.class;
			break;
		case R.id.menu_item_qrcode:
			screen = QrCodeActivity.class;
			break;
		case R.id.menu_item_login:
			screen = LoginActivity.class;
			break;
		// Password change and transfer fall back to the login screen when nobody is signed in;
		// password reset does not check.
		case R.id.menu_item_update_pwd:
			screen = signedIn ? UpdatePwdActivity.class : LoginActivity.class;
			break;
		case R.id.menu_item_reset_pwd:
			screen = ForgotPasswordActivity.class;
			break;
		case R.id.menu_item_transfer:
			screen = signedIn ? TransferActivity.class : LoginActivity.class;
			break;
		case R.id.menu_item_update:
			// The dialog is indeterminate and cancelable, and is kept in a field rather than a
			// local so it outlives this method while the check runs through VersionCheckHandler,
			// which gets this fragment.
			progressDialog = ProgressDialog.show(getActivity(), "", "正在检查新版本，请稍候...", true, true);
			FIR.checkForUpdateInFIR("YOUR_FIR_API_TOKEN", new VersionCheckHandler(this));
			// Returns here, skipping the startActivity below, since no screen was chosen.
			return true;
		default:
			// Unhandled ids go to the superclass, which reports the item as not consumed here.
			return super.onOptionsItemSelected(item);
		}
		// Reached only by cases that set screen; each opens a plain intent with no extras.
		startActivity(new Intent(getActivity(), screen));
		return true;
	}
}
