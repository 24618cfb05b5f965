/*
 * Opens a full-screen dialog with the trade's image when the thumbnail is clicked. It uses the
 * same URL the fragment computes for the thumbnail, or the app icon when there is none, and hands
 * dismissal to ZoomDialogDismissListener.
 */
package com.zentetra.yumi;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

class ImageZoomListener implements View.OnClickListener {
    final TradeDetailFragment fragment;

    ImageZoomListener(TradeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ImageView imageview = new ImageView(fragment.getActivity());

        String url = fragment.getImageUrl();
        if (url != null) {
            ImageLoader.getInstance().displayImage(url, imageview);
        } else {
            imageview.setBackgroundDrawable(fragment.getResources().getDrawable(
                    R.drawable.app_icon));
        }

        Dialog dialog = new Dialog(fragment.getActivity(), R.style.ZoomFullDialog);
        // Back presses can't close the dialog, so tapping the image is the way out.
        dialog.setCancelable(false);
        dialog.setContentView(imageview);
        dialog.show();
        imageview.setOnClickListener(new ZoomDialogDismissListener(this, dialog));
    }
}
