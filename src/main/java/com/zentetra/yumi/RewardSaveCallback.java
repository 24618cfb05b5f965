/*
 * Handles the result of the save started by RewardSubmitClickListener and reaches RewardFragment
 * through that listener. After closing the dialog, success thanks the user and navigates up, while
 * failure shows a retry toast and logs the message.
 */
package com.zentetra.yumi;

import android.support.v4.app.NavUtils;
import android.util.Log;
import android.widget.Toast;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;

class RewardSaveCallback extends SaveCallback{
	final RewardSubmitClickListener listener;
	RewardSaveCallback(RewardSubmitClickListener l)
	{
		listener = l;
	}
	@Override
	public void done(AVException e) {
		// Dismissed before branching, so the dialog closes on both outcomes.
		listener.fragment.progressDialog.dismiss();
		if (e == null) {
			listener.fragment.submitButton.setProgress(100);
			Log.d("TransferFragment", "Transfer successfully.");
			AVAnalytics.onEvent(listener.fragment.getActivity(), "Reward");
			Toast.makeText(listener.fragment.getActivity(), "谢谢打赏", Toast.LENGTH_SHORT).show();
			// With no declared parent the reward screen stays open after success, with the button
			// showing its completed state.
			if (NavUtils.getParentActivityName(listener.fragment.getActivity()) != null)
				NavUtils.navigateUpFromSameTask(listener.fragment.getActivity());
		} else {
			Toast.makeText(listener.fragment.getActivity(), "打赏失败，请重试！", Toast.LENGTH_SHORT).show();
			Log.e("TransferFragment", "Transfer failed: " + e.getMessage());
		}
	}
}
