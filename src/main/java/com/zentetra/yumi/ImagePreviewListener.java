/*
 * Shows the AccountFragment's avatar in a dialog, loading the URL with Universal Image Loader or
 * falling back to the default avatar drawable when there is none. The dialog cannot be cancelled
 * with back, so closing it depends on the click listener given both the image and the dialog.
 */
package com.zentetra.yumi;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

class ImagePreviewListener implements View.OnClickListener {

	final AccountFragment host;

	ImagePreviewListener(AccountFragment host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		final ImageView myImage = new ImageView(host.getActivity());
		String avatarUrl = host.getAvatarUrl();
		if (avatarUrl != null) {
			ImageLoader.getInstance().displayImage(avatarUrl, myImage);
		} else {
			myImage.setBackgroundDrawable(host.getResources().getDrawable(
					R.drawable.default_avatar));
		}
		final Dialog dialog = new Dialog(host.getActivity(),
				R.style.Theme_myHalfActivityDialog);
		dialog.setCancelable(false);
		dialog.setContentView(myImage);
		dialog.show();

		myImage.setOnClickListener(new DialogCancelListener(this, dialog));
	}
}
