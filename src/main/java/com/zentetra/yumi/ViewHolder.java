/*
 * Caches a list row's title, details and image views so that BookAdapter looks them up once per
 * inflated row.
 */
package com.zentetra.yumi;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	TextView titleView;
	TextView detailsView;
	ImageView imageView;
}
