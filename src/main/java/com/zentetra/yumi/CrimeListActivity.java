/*
 * Shows a home fragment inside a right-side menu drawer whose list holds a header row followed by
 * the stored search keywords. Picking a row sets the user tag in DataManager, records the keyword
 * again, sends an analytics event and restarts the activity, so onCreate rebuilds the list from
 * the updated keywords. onCreate also starts the navigation engine with the external storage root.
 * The back key first closes an open or opening drawer before leaving the screen.
 */
package com.zentetra.yumi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.avos.avoscloud.AVAnalytics;
import com.baidu.navisdk.BNaviEngineManager;
import com.baidu.navisdk.BaiduNaviManager;

import java.util.ArrayList;
import java.util.List;

public class CrimeListActivity extends FragmentActivity implements OnActiveViewChangedListener {

	MenuDrawer menuDrawer;
	MixedItemAdapter historyAdapter;
	private ListView historyListView;
	private DataManager historyStore;
	private CoinManager coinManager;
	List<String> searchHistory = new ArrayList<String>();
	int selectedPosition = 0;
	boolean historyEnabled = false;
	/**
	 * Yields the storage root only when external storage is mounted, otherwise null; initEngine
	 * receives that value unchanged.
	 */
	private String getSdcardPath() {
		String sdcardPath = null;
        String state = Environment.getExternalStorageState();
        if (state.equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            sdcardPath = Environment.getExternalStorageDirectory().toString();
        }
        return sdcardPath;
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		historyStore = DataManager.getInstance(this);
		coinManager = CoinManager.getInstance(this);
		menuDrawer = MenuDrawer.attach(this, Side.RIGHT);
		menuDrawer.setContentView(R.layout.default_list_activity);
		List<Object> items = new ArrayList<Object>();
		// The header takes row 0, so keyword rows start at position 1, which is why
		// onHistoryItemSelected reads searchHistory at position - 1.
		items.add(new SectionHeaderItem(getString(R.string.search_history)));
		// A copy: addKeyword edits the stored list, which must not shift these rows' keywords.
		this.searchHistory = new ArrayList<String>(historyStore.getKeywords());
		for (String key : this.searchHistory) {
			items.add(new IconLabelItem(key, R.drawable.drawer_bookmark));
		}
		historyListView = new ListView(this);
		
		historyAdapter = new MixedItemAdapter(this, items);
		historyAdapter.setListener(this);
		// selectedPosition stays 0 here, so the first row is marked active and onActiveViewChanged
		// always passes 0 to the drawer.
		historyAdapter.setActiveIndex(selectedPosition);
		historyListView.setAdapter(historyAdapter);
		historyListView.setOnItemClickListener(itemClickListener);
		
		menuDrawer.setMenuView(historyListView);
		FragmentManager fm = getSupportFragmentManager();
		Fragment fragment = fm.findFragmentById(R.id.fragmentContainer);
		// Only a fresh start creates the fragment; after a configuration change the manager
		// restores the old one, and adding another would stack two fragments in the container.
		if (fragment == null) {
			fragment = createContentFragment();
			fm.beginTransaction().add(R.id.fragmentContainer, fragment).commit();
		}
		// 初始化导航引擎
		BaiduNaviManager.getInstance().initEngine(this, getSdcardPath(),
				naviInitListener, new AuthResultListener(this));
	}

	/**
	 * Field initializers run when the activity is constructed, before onCreate, so both listeners
	 * already exist when initEngine and setOnItemClickListener use them.
	 */
	private BNaviEngineManager.NaviEngineInitListener naviInitListener = new EngineInitListener(
			this);

	/*
	 * Click on the history item
	 */
	private AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(this);

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		switch (item.getItemId()) {
		// Menu item id 1 toggles the drawer; any other id falls through to the default handling.
		case 1:
			menuDrawer.toggleMenu();
			result = true;
			break;
		default:
			result = super.onOptionsItemSelected(item);
		}

		return result;
	}

	final void onHistoryItemSelected(int position, IconLabelItem label) {
		// Position 0 is the header row, which clears the user tag by setting it to an empty
		// string.
		if (position == 0) {
			historyStore.setUserTag("");
		} else {
			// For example position 3 reads searchHistory[2], the third keyword, matching the row
			// built from that same copied list.
			String historyString = searchHistory.get(position - 1);
			historyStore.setUserTag(historyString);
			historyStore.addKeyword(historyString);
			// The keyword text goes into the event only while keyword monitoring is on; otherwise
			// only the event name is sent.
			if (coinManager.isKeywordsMonitorOn()) {
				AVAnalytics.onEvent(this, "UseHistorySearch",
						historyString);
			} else {
				AVAnalytics.onEvent(this, "UseHistorySearch");
			}

		}
		// Runs for the header row too, so clearing the tag also rebuilds the screen.
		refreshActivity();
	}


	/**
	 * A new CrimeListActivity replaces this one, so the changed keywords are read again in its
	 * onCreate.
	 */
	private void refreshActivity() {
		menuDrawer.closeMenu();
		startActivity(new Intent(this, CrimeListActivity.class));
		finish();
	}

	@Override
	public void onActiveViewChanged(View v) {
		menuDrawer.setActiveView(v, selectedPosition);
	}

	@Override
	public void onBackPressed() {
		final int drawerState = menuDrawer.getDrawerState();
		// An opening drawer counts as open, so back never leaves the screen mid-animation.
		if (drawerState == MenuDrawer.STATE_OPEN
				|| drawerState == MenuDrawer.STATE_OPENING) {
			menuDrawer.closeMenu();
		} else {
			super.onBackPressed();
		}
	}

	protected Fragment createContentFragment() {
		return new HomeFragment();
	}
}
