/*
 * Validates the feedback text on a submit tap, then builds a "Feedback" cloud object holding the
 * trimmed text and a phone value and saves it in the background. The progress dialog is opened
 * before the save so that FeedbackSaveCallback has one to dismiss.
 */
package com.zentetra.yumi;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;

class FeedbackSubmitListener implements View.OnClickListener {

	final FeedbackFragment fragment;
	FeedbackSubmitListener(FeedbackFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Whitespace-only text counts as empty here because of the trim.
		if (fragment.feedbackText == null || fragment.feedbackText.trim().equals("")) {
			Toast.makeText(fragment.getActivity(), "反馈内容不能为空！",
					Toast.LENGTH_SHORT).show();
		} else if (fragment.feedbackText.length() > 200) {
			Toast.makeText(fragment.getActivity(), "反馈内容不能多于200个字！",
					Toast.LENGTH_SHORT).show();
		} else {
			AVObject feedback = new AVObject("Feedback");
			feedback.put("title", fragment.feedbackText.trim());
			final AVUser currentUser = AVUser.getCurrentUser();
			// The phone number replaces the default only for a logged-in user whose phone is
			// marked verified.
			if (currentUser != null
					&& currentUser.getBoolean("mobilePhoneVerified")) {
				fragment.userPhone =
						currentUser.getString("mobilePhoneNumber");
			}
			feedback.put("user", fragment.userPhone);
			fragment.progressDialog = ProgressDialog.show(fragment.getActivity(), "", "正在提交，请稍候...", true);
			feedback.saveInBackground(new FeedbackSaveCallback(this));
		}
	}
}
