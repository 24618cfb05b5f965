package com.zentetra.yumi;

import android.content.Context;
import android.view.View;

/**
 * Plain View base for the drawer's own small views, such as TouchBlockingView.
 */
class BaseView extends View {
	public BaseView(Context context) {
		super(context);
	}
}
