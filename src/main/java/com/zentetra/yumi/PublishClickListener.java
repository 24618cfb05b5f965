/*
 * Checks the fragment's form fields in a fixed order and stops at the first failure with a toast.
 * Null or empty title, details, position, contact or tag are rejected, as are lengths above 20,
 * 500, 30, 11, 20 and, for link, 100 characters. A cost of zero publishes at once. Any other cost
 * shows a dialog naming the coin amount, whose buttons are ConfirmPublishListener and
 * CancelPublishListener.
 */
package com.zentetra.yumi;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

class PublishClickListener implements View.OnClickListener {

	final BookShareFragment fragment;

	PublishClickListener(final BookShareFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// In each pair the null or empty check comes first, so the length check after it never
		// sees null.
		if (fragment.title == null || fragment.title.equals("")) {
			Toast.makeText(fragment.getActivity(), "名称不能为空！",
					Toast.LENGTH_SHORT).show();
			return;
		} else if (fragment.title.length() > 20) {
			Toast.makeText(fragment.getActivity(), "名称不能多于20个字！",
					Toast.LENGTH_SHORT).show();
			return;
		} else if (fragment.details == null
				|| fragment.details.equals("")) {
			Toast.makeText(fragment.getActivity(), "简介不能为空！",
					Toast.LENGTH_SHORT).show();
			return;
		} else if (fragment.details.length() > 500) {
			Toast.makeText(fragment.getActivity(), "简介不能多于500个字！",
					Toast.LENGTH_SHORT).show();
			return;
		} else if (fragment.position == null
				|| fragment.position.equals("")) {
			Toast.makeText(fragment.getActivity(), "位置不能为空！",
					Toast.LENGTH_SHORT).show();
			return;
		} else if (fragment.position.length() > 30) {
			Toast.makeText(fragment.getActivity(), "位置不能多于30个字！",
					Toast.LENGTH_SHORT).show();
			return;
		} else if (fragment.contact == null
				|| fragment.contact.equals("")) {
			Toast.makeText(fragment.getActivity(), "手机号码不能为空！",
					Toast.LENGTH_SHORT).show();
			return;
		} else if (fragment.contact.length() > 11) {
			Toast.makeText(fragment.getActivity(), "手机号码不能多于11位！",
					Toast.LENGTH_SHORT).show();
			return;
		} else if (fragment.tag == null || fragment.tag.equals("")) {
			Toast.makeText(fragment.getActivity(), "标签不能为空！",
					Toast.LENGTH_SHORT).show();
			return;
		} else if (fragment.tag.length() > 20) {
			Toast.makeText(fragment.getActivity(), "标签不能多于20个字！",
					Toast.LENGTH_SHORT).show();
			return;
		} else if (fragment.link.length() > 100) {
			Toast.makeText(fragment.getActivity(), "链接不能多于100个字符！",
					Toast.LENGTH_SHORT).show();
			return;
		} else if (fragment.coinManager.getCost() == 0) {
			fragment.publish();
		} else {
			// publishing costs coins: ask for confirmation first
			new AlertDialog.Builder(fragment.getActivity())
					.setTitle("")
					.setMessage(
							"发布消息将花费 "
									+ Integer.toString(fragment.coinManager
											.getCost()) + " 枚金币，确定吗?")
					.setPositiveButton("确定",
							new ConfirmPublishListener(this))
					.setNegativeButton("取消",
							new CancelPublishListener(this)).show();
		}
	}
}
