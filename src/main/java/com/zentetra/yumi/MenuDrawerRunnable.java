/*
 * Posted task that calls stopLayerTranslation on its drawer when run.
 */
package com.zentetra.yumi;

class MenuDrawerRunnable implements Runnable {
	final MenuDrawer drawer;

	MenuDrawerRunnable(MenuDrawer drawer) {
		this.drawer = drawer;
	}

	@Override
	public void run() {
		drawer.stopLayerTranslation();
	}
}
