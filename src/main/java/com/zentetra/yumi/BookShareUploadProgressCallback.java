/*
 * Mirrors image upload progress on the share screen: each percentage goes to the image button's
 * progress and is printed to standard output, and the progress text is made visible and shows it.
 */
package com.zentetra.yumi;

import android.view.View;

import com.avos.avoscloud.ProgressCallback;

class BookShareUploadProgressCallback extends ProgressCallback {
        final BookShareFragment fragment;

        BookShareUploadProgressCallback(final BookShareFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void done(Integer progress) {
            fragment.imageButton.setProgress(progress);
            fragment.progressText.setVisibility(View.VISIBLE);
            fragment.progressText.setText(progress + "%");
            System.out.println("uploading: " + progress);
        }
    }
