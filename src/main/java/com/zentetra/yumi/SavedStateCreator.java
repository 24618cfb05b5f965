/*
 * Parcelable creator for MenuDrawer.SavedState: createFromParcel builds one through its Parcel
 * constructor, and newArray returns a null-filled array of the given size, each delegating to the
 * public helpers.
 */
package com.zentetra.yumi;

import android.os.Parcel;
import android.os.Parcelable;

class SavedStateCreator implements Parcelable.Creator {
	SavedStateCreator() {

	}

	@Override
	public MenuDrawer.SavedState createFromParcel(Parcel source) {
		return createSavedState(source);
	}

	@Override
	public MenuDrawer.SavedState[] newArray(int size) {
		return createSavedStateArray(size);
	}

	public MenuDrawer.SavedState createSavedState(Parcel source) {
		return new MenuDrawer.SavedState(source);
	}

	public MenuDrawer.SavedState[] createSavedStateArray(int size) {
		return new MenuDrawer.SavedState[size];
	}
}
