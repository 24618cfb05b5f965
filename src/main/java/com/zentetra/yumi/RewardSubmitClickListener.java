/*
 * Validates the reward form's recipient and amount, showing a toast for the first problem. It then
 * builds a Transfer AVObject with status submit, to, coin and from, and saves it in the background
 * to RewardSaveCallback while a progress dialog shows.
 */
package com.zentetra.yumi;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;

class RewardSubmitClickListener implements View.OnClickListener
{
	final RewardFragment fragment;
	RewardSubmitClickListener(RewardFragment frag)
	{
		fragment = frag; 
	}
	
	@Override
	public void onClick(View v)
	{
		if (fragment.recipient != null && !fragment.recipient.equals(""))
		{
			// Length is checked before trimming, so 11 characters pass and 12 fail, spaces
			// included.
			if (fragment.recipient.length() > 11)
				Toast.makeText(fragment.getActivity(), "对方手机号码不能多于11位！", Toast.LENGTH_SHORT).show();
			else if (fragment.amount != null && !fragment.amount.equals(""))
			{
				int coin;
				try
				{
					coin = Integer.parseInt(fragment.amount);
				}
				catch (NumberFormatException e)
				{
					// the field takes digits only, so these are too many for an int
					coin = Integer.MAX_VALUE;
				}
				// Accepts 1 to 1000: "0" or "-5" hits the first toast, while "1001" and any
				// overflow mapped to Integer.MAX_VALUE hit the second.
				if (coin <= 0)
					Toast.makeText(fragment.getActivity(), "打赏金额必须大于0！", Toast.LENGTH_SHORT).show();
				else if (coin > 1000)
					Toast.makeText(fragment.getActivity(), "打赏金额不能大于1000！", Toast.LENGTH_SHORT).show();
				else
				{
					AVObject transfer = new AVObject("Transfer");
					transfer.put("status", "submit");
					transfer.put("to", fragment.recipient.trim());
					transfer.put("coin", coin);
					
					AVUser user = AVUser.getCurrentUser();
					// A verified user's own phone replaces fragment.sender; otherwise whatever
					// fragment.sender already holds is used as from.
					if (user != null && user.getBoolean("mobilePhoneVerified"))
					{
						fragment.sender = user.getString("mobilePhoneNumber");
					}
					transfer.put("from", fragment.sender.trim());
					
					fragment.progressDialog =
							ProgressDialog.show(fragment.getActivity(), "", "打赏中，请稍候...", true);
					transfer.saveInBackground(new RewardSaveCallback(this));
				}
			}
			else
			{
				Toast.makeText(fragment.getActivity(), "打赏金额不能为空！", Toast.LENGTH_SHORT).show();
			}
		}
		else
		{
			Toast.makeText(fragment.getActivity(), "对方手机号码不能为空！", Toast.LENGTH_SHORT).show();
		}
	}
}
