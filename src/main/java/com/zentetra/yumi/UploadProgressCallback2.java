package com.zentetra.yumi;

import android.view.View;

import com.avos.avoscloud.ProgressCallback;

class UploadProgressCallback2 extends ProgressCallback {
        final BookShareFragment fragment;

        UploadProgressCallback2(final BookShareFragment fragment) {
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
