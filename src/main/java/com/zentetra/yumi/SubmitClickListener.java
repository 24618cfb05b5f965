/*
 * Checks the book editor's fields in a fixed order and calls saveEdits only when all pass. The
 * first field that fails shows one message and stops the checks.
 */
package com.zentetra.yumi;

import android.view.View;
import android.widget.Toast;

class SubmitClickListener implements View.OnClickListener {
	final EditBookFragment fragment;
	SubmitClickListener(EditBookFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
        // Order is name (max 20), introduction (max 500), location (max 30), phone (max 11) and
        // tag (max 20); with a valid name and an empty introduction, only the introduction message
        // appears, whatever the later fields hold.
        if (fragment.title != null && !fragment.title.equals("")) {
			if (fragment.title.length() > 20) {
				Toast.makeText(fragment.getActivity(), "名称不能多于20个字！", Toast.LENGTH_SHORT).show();
			} else if (fragment.details != null && !fragment.details.equals("")) {
				if (fragment.details.length() > 500) {
					Toast.makeText(fragment.getActivity(), "简介不能多于500个字！", Toast.LENGTH_SHORT).show();
				} else if (fragment.position != null && !fragment.position.equals("")) {
					if (fragment.position.length() > 30) {
						Toast.makeText(fragment.getActivity(), "位置不能多于30个字！", Toast.LENGTH_SHORT).show();
					} else if (fragment.contact != null && !fragment.contact.equals("")) {
						if (fragment.contact.length() > 11) {
							Toast.makeText(fragment.getActivity(), "手机号码不能多于11位！", Toast.LENGTH_SHORT).show();
						} else if (fragment.tag != null && !fragment.tag.equals("")) {
							if (fragment.tag.length() > 20) {
								Toast.makeText(fragment.getActivity(), "标签不能多于20个字！", Toast.LENGTH_SHORT).show();
							} else {
								fragment.saveEdits();
							}
						} else {
							Toast.makeText(fragment.getActivity(), "标签不能为空！", Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(fragment.getActivity(), "手机号码不能为空！", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(fragment.getActivity(), "位置不能为空！", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(fragment.getActivity(), "简介不能为空！", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(fragment.getActivity(), "名称不能为空！", Toast.LENGTH_SHORT).show();
		}
	}

}
