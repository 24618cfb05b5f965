/*
 * Validates the recipient and amount held on TransferFragment, builds a Transfer record with
 * status "submit", and saves it in the background with TransferSaveCallback. The phone must be
 * non-empty and at most 11 characters. The amount must be non-empty and parse to at most 1000. The
 * sender is the current user's mobile number, used only when that user exists and the number is
 * verified; otherwise the login screen opens and nothing is saved.
 */
package com.zentetra.yumi;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;

class TransferClickListener implements View.OnClickListener {
  final TransferFragment fragment;

  TransferClickListener(TransferFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {

    if (fragment.phone == null || fragment.phone.equals("")) {
      Toast.makeText(fragment.getActivity(), "对方手机号码不能为空！", Toast.LENGTH_SHORT).show();
      return;
    } else {
      if (fragment.phone.length() > 11) {
        Toast.makeText(fragment.getActivity(), "对方手机号码不能多于11位！", Toast.LENGTH_SHORT).show();
        return;
      }
    }

    int coin;
    if (fragment.amount == null || fragment.amount.equals("")) {
      Toast.makeText(fragment.getActivity(), "转账数量不能为空！", Toast.LENGTH_SHORT).show();
      return;
    } else {
      try {
        coin = Integer.parseInt(fragment.amount);
      } catch (NumberFormatException e) {
        // the field takes digits only, so these are too many for an int
        coin = Integer.MAX_VALUE;
      }
      // Example: "1500" parses to 1500 and is refused; "99999999999" overflows, becomes
      // Integer.MAX_VALUE and is refused the same way.
      if (coin > 1000) {
        Toast.makeText(fragment.getActivity(), "转账数量不能大于1000！", Toast.LENGTH_SHORT).show();
        return;
      }
    }

    AVObject transferObject = new AVObject("Transfer");
    transferObject.put("status", "submit");
    // Length was checked before trimming, so surrounding spaces count toward the limit of 11.
    transferObject.put("to", fragment.phone.trim());
    transferObject.put("coin", coin);

    AVUser currentUser = AVUser.getCurrentUser();
    if (currentUser != null && currentUser.getBoolean("mobilePhoneVerified")) {
      fragment.fromPhone = currentUser.getString("mobilePhoneNumber");
    } else {
      // as with a reward: only a verified phone can send
      fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
      return;
    }
    transferObject.put("from", fragment.fromPhone.trim());

    // The dialog is kept on the fragment so TransferSaveCallback can dismiss it when the save
    // finishes.
    fragment.progressDialog = ProgressDialog.show(fragment.getActivity(), "", "正在提交转账申请，请稍候...", true);
    transferObject.saveInBackground(new TransferSaveCallback(this));
  }
}
