/*
 * Receives the result of the background feedback save and reaches the fragment's dialog, button
 * and activity through the listener that started the save. On success it fills the button, thanks
 * the user and goes up to the parent screen; on failure it shows a retry message and logs the
 * error.
 */
package com.zentetra.yumi;

import android.support.v4.app.NavUtils;
import android.util.Log;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;

class FeedbackSaveCallback extends SaveCallback {
	final FeedbackSubmitListener submitListener;
	FeedbackSaveCallback(FeedbackSubmitListener submitListener) {
		this.submitListener = submitListener;
	}

	@Override
	public void done(AVException e) {
		// Dismissed before either branch so the dialog closes whether the save worked or not.
		submitListener.fragment.progressDialog.dismiss();
		if (e == null) {
			// Full progress marks the button as completed.
			submitListener.fragment.submitButton.setProgress(100);
			Log.d("FeedbackFragment", "feedback save successfully.");
			Toast.makeText(submitListener.fragment.getActivity(), "感谢您的反馈:)", Toast.LENGTH_SHORT).show();
			if (NavUtils.getParentActivityName(submitListener.fragment.getActivity()) != null) {
				NavUtils
						.navigateUpFromSameTask(submitListener.fragment.getActivity());
			}
		} else {
			Toast.makeText(submitListener.fragment.getActivity(), "反馈失败，请重试:(", Toast.LENGTH_SHORT).show();
			Log.e("FeedbackFragment", "feedback save failed:" + e.getMessage());
		}
	}
}
