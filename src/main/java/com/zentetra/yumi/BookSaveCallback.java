/*
 * Completion callback for an edited trade's background save. It always closes the owner's progress
 * dialog first. On success it marks the save button done, logs an analytics event, shows a toast
 * and navigates up. On failure it logs the message and asks the user to retry.
 */
package com.zentetra.yumi;

import android.support.v4.app.NavUtils;
import android.util.Log;
import android.widget.Toast;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;

class BookSaveCallback extends SaveCallback {
    final EditBookFragment owner;
    BookSaveCallback(EditBookFragment owner) {
        this.owner = owner;
    }
    @Override
    public void done(AVException e) {
        // saveEdits assigns progressDialog before it starts the save, so it is set here on both
        // outcomes.
        owner.progressDialog.dismiss();
        if (e == null) {
            // saveButton is set to 100 only on success; a failure leaves its progress unchanged.
            owner.saveButton.setProgress(100);
            Log.d("EditCrimeFragment", "Trade save successfully.");
            AVAnalytics.onEvent(owner.getActivity(), "UpdateMsg");
            Toast.makeText(owner.getActivity(), "更新成功", Toast.LENGTH_SHORT).show();
            // Up navigation happens only when the activity declares a parent; otherwise the edit
            // screen stays open.
            if (NavUtils.getParentActivityName(owner.getActivity()) != null)
                NavUtils.navigateUpFromSameTask(owner.getActivity());
        } else {
            Log.e("EditCrimeFragment", "Trade save failed:" + e.getMessage());
            Toast.makeText(owner.getActivity(), "更新失败，请重试！", Toast.LENGTH_SHORT).show();
        }
    }
}
