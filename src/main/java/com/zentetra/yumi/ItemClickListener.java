/*
 * Relays taps on a search history list to CrimeListActivity with the row's position and its item.
 */
package com.zentetra.yumi;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a history row selects that keyword.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
	final CrimeListActivity activity;

	ItemClickListener(CrimeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		// Rows whose item is not an IconLabelItem pass null, so onHistoryItemSelected receives a
		// null item for them.
		activity.onHistoryItemSelected(position, item instanceof IconLabelItem ? (IconLabelItem) item : null);
	}
}
