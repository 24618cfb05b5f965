/*
 * Mirrors avatar upload progress on the account screen: each reported percentage goes to the photo
 * button's progress and is printed to standard output, and the placeholder view is made visible
 * and shows it as text.
 */
package com.zentetra.yumi;

import android.view.View;

import com.avos.avoscloud.ProgressCallback;

class AvatarUploadProgressCallback extends ProgressCallback {
  final AccountFragment uploadFragment;

  AvatarUploadProgressCallback(AccountFragment uploadFragment) {
    this.uploadFragment = uploadFragment;
  }

  @Override
  public void done(Integer percentDone) {
    uploadFragment.photoButton.setProgress(percentDone);
    uploadFragment.photoProgressView.setVisibility(View.VISIBLE);
    uploadFragment.photoProgressView.setText(percentDone + "%");
    System.out.println("uploading: " + percentDone);
  }
}
