/*
 * Handles the result of the background password update started by ChangePasswordClickListener,
 * reaching the fragment's dialog and button through that listener. It closes the progress dialog
 * first in every case. On success it sets the button progress to 100, logs, records an analytics
 * event and shows a toast, then navigates up when a parent activity is declared. On failure it
 * only shows a toast and logs the error message.
 */
package com.zentetra.yumi;

import android.support.v4.app.NavUtils;
import android.util.Log;
import android.widget.Toast;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.UpdatePasswordCallback;

class ChangePasswordCallback extends UpdatePasswordCallback {
  final ChangePasswordClickListener listener;

  ChangePasswordCallback(ChangePasswordClickListener listener) {
    this.listener = listener;
  }

  @Override
  public void done(AVException e) {
    // Dismissed before branching so the blocking dialog opened in onClick closes whether the
    // update succeeded or failed.
    listener.fragment.progressDialog.dismiss();

    if (e == null) {
      listener.fragment.submitButton.setProgress(100);
      Log.d("UpdatePwdFragment", "User update pwd successfully.");
      AVAnalytics.onEvent(listener.fragment.getActivity(), "UpdatePwd");
      Toast.makeText(listener.fragment.getActivity(), "密码更新成功", Toast.LENGTH_SHORT).show();
      if (NavUtils.getParentActivityName(listener.fragment.getActivity()) != null) {
        NavUtils.navigateUpFromSameTask(listener.fragment.getActivity());
      }
    } else {
      Toast.makeText(listener.fragment.getActivity(), "密码更新失败，请确认旧密码!", Toast.LENGTH_SHORT).show();
      Log.e("UpdatePwdFragment", "User update pwd failed: " + e.getMessage());
    }
  }
}
