package com.zentetra.yumi;

import android.view.View;

import com.avos.avoscloud.ProgressCallback;

class UploadProgressCallback3 extends ProgressCallback {
  final AccountFragment uploadFragment;

  UploadProgressCallback3(AccountFragment uploadFragment) {
    this.uploadFragment = uploadFragment;
  }

  @Override
  public void done(Integer percentDone) {
    uploadFragment.saveButton.setProgress(percentDone);
    uploadFragment.placeholderView.setVisibility(View.VISIBLE);
    uploadFragment.placeholderView.setText(percentDone + "%");
    System.out.println("uploading: " + percentDone);
  }
}
