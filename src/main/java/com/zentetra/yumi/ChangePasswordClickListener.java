/*
 * Validates the three password fields that the text watchers copy into ChangePasswordFragment,
 * then submits the change for the current AVUser. Checks run in a fixed order and stop at the
 * first failure with a toast. Old, new and confirmation must each be non-empty and at most 30
 * characters, and the confirmation must equal the new password. Only after every check passes does
 * it open the progress dialog, which ChangePasswordCallback later dismisses.
 */
package com.zentetra.yumi;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.avos.avoscloud.AVUser;

class ChangePasswordClickListener implements View.OnClickListener {
  final ChangePasswordFragment fragment;

  ChangePasswordClickListener(ChangePasswordFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    // A null value means the matching watcher never fired, because the field was never edited; it
    // is refused just like an empty one.
    if (fragment.oldPassword == null || fragment.oldPassword.equals("")) {
      Toast.makeText(fragment.getActivity(), "旧密码不能为空！", Toast.LENGTH_SHORT).show();
      return;
    } else {
      if (fragment.oldPassword.length() > 30) {
        Toast.makeText(fragment.getActivity(), "旧密码不能多于30个字符！", Toast.LENGTH_SHORT).show();
        return;
      }
    }

    if (fragment.newPassword == null || fragment.newPassword.equals("")) {
      Toast.makeText(fragment.getActivity(), "新密码不能为空！", Toast.LENGTH_SHORT).show();
      return;
    } else {
      if (fragment.newPassword.length() > 30) {
        Toast.makeText(fragment.getActivity(), "新密码不能多于30个字符！", Toast.LENGTH_SHORT).show();
        return;
      }
    }

    if (fragment.confirmPassword == null || fragment.confirmPassword.equals("")) {
      Toast.makeText(fragment.getActivity(), "新密码确认不能为空！", Toast.LENGTH_SHORT).show();
      return;
    } else {
      if (fragment.confirmPassword.length() > 30) {
        Toast.makeText(fragment.getActivity(), "新密码确认不能多于30个字符！",
            Toast.LENGTH_SHORT).show();
        return;
      }
    }

    // Example: new "abc" and confirmation "abd" both pass the length checks but stop here, before
    // any network call.
    if (!fragment.confirmPassword.equals(fragment.newPassword)) {
      Toast.makeText(fragment.getActivity(), "两次输入的新密码不一致！", Toast.LENGTH_SHORT).show();
      return;
    }

    AVUser currentUser = AVUser.getCurrentUser();
    // The dialog is stored on the fragment before the call so the callback can find and dismiss
    // it.
    fragment.progressDialog = ProgressDialog.show(fragment.getActivity(), "", "正在更新密码，请稍候...", true);
    currentUser.updatePasswordInBackground(fragment.oldPassword, fragment.newPassword, new ChangePasswordCallback(this));
  }
}
