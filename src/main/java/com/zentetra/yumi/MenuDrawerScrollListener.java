package com.zentetra.yumi;

import android.view.ViewTreeObserver;

class MenuDrawerScrollListener implements
		ViewTreeObserver.OnScrollChangedListener {
	final MenuDrawer drawer;

	MenuDrawerScrollListener(MenuDrawer drawer) {
		this.drawer = drawer;
	}

	@Override
	public void onScrollChanged() {
		// Redraws only when the active view is displayed and its rect in drawer coordinates
		// differs from lastRect. tempRect is reused, so no Rect is allocated per scroll.
		if (drawer.activeView != null && drawer.isViewDisplayed(drawer.activeView)) {
			drawer.activeView.getDrawingRect(drawer.tempRect);
			drawer.offsetDescendantRectToMyCoords(drawer.activeView, drawer.tempRect);
			if (drawer.tempRect.left != drawer.lastRect.left || drawer.tempRect.top != drawer.lastRect.top || drawer.tempRect.right != drawer.lastRect.right
					|| drawer.tempRect.bottom != drawer.lastRect.bottom) {
				drawer.invalidate();
			}
		}
	}
}
