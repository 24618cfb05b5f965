/*
 * Collapses the actions menu, then lets only a signed-in user whose mobilePhoneVerified flag is
 * true report the trade, through a confirm dialog handled by ConfirmReportDialogListener or
 * DismissDialogListener. Everyone else gets LoginActivity.
 */
package com.zentetra.yumi;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.avos.avoscloud.AVUser;

/**
 * Same as the report menu item: a verified user confirms first, anyone else is sent to log in.
 */
class ReportClickListener implements View.OnClickListener {
    final TradeDetailFragment fragment;

    ReportClickListener(TradeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.actionsMenu.collapse();
        fragment.currentUser = AVUser.getCurrentUser();
        // The null test comes first, so getBoolean is never called without a user; a signed-in but
        // unverified user also goes to login.
        if (fragment.currentUser != null && fragment.currentUser.getBoolean("mobilePhoneVerified")) {
            new AlertDialog.Builder(fragment.getActivity())
                    .setTitle("")
                    .setMessage("确定要投诉吗?")
                    .setPositiveButton("确定", new ConfirmReportDialogListener(fragment))
                    .setNegativeButton("取消", new DismissDialogListener(fragment))
                    .show();
        } else {
            Intent loginIntent = new Intent(fragment.getActivity(), LoginActivity.class);
            fragment.startActivity(loginIntent);
        }
    }
}
