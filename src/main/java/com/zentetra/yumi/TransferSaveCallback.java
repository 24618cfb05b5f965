/*
 * Receives the result of saving the Transfer record and reaches the fragment through the
 * TransferClickListener that started the save. It closes the progress dialog first in every case.
 * Success sets the button progress to 100, shows a toast and navigates up when a parent activity
 * is declared. Failure shows a retry toast and logs the error message.
 */
package com.zentetra.yumi;

import android.support.v4.app.NavUtils;
import android.util.Log;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;

class TransferSaveCallback extends SaveCallback {
  final TransferClickListener listener;

  TransferSaveCallback(TransferClickListener listener) {
    this.listener = listener;
  }

  @Override
  public void done(AVException e) {
    // Closing the dialog before branching ensures the blocking dialog opened in onClick goes away
    // on either outcome.
    listener.fragment.progressDialog.dismiss();

    if (e == null) {
      listener.fragment.submitButton.setProgress(100);
      Log.d("TransferFragment", "Transfer successfully.");
      Toast.makeText(listener.fragment.getActivity(), "提交转账申请成功，请重新登录并确认账户余额", Toast.LENGTH_SHORT).show();
      if (NavUtils.getParentActivityName(listener.fragment.getActivity()) != null) {
        NavUtils.navigateUpFromSameTask(listener.fragment.getActivity());
      }
    } else {
      Toast.makeText(listener.fragment.getActivity(), "提交转账申请失败，请重试！",
          Toast.LENGTH_SHORT).show();
      Log.e("TransferFragment", "Transfer failed: " + e.getMessage());
    }
  }
}
