/*
 * Forwards a click on the menu button to the menu's toggle.
 */
package com.zentetra.yumi;

import android.view.View;

class MenuToggleClickListener implements View.OnClickListener {

	final FloatingActionsMenu menu;
	MenuToggleClickListener(final FloatingActionsMenu menu) {
		this.menu = menu;
	}
	
	@Override
	public void onClick(View v) {
		menu.toggle();
	}

}
