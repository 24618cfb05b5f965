/*
 * Checks the phone held by ForgotPasswordFragment and, if it is acceptable, asks the backend in
 * the background to send a password-reset SMS code, with ResetCodeRequestCallback receiving the
 * result.
 */
package com.zentetra.yumi;

import android.view.View;
import android.widget.Toast;

import com.avos.avoscloud.AVUser;

class RequestCodeClickListener implements View.OnClickListener
{
	final ForgotPasswordFragment fragment;
	RequestCodeClickListener(ForgotPasswordFragment frag)
	{
		fragment = frag;
	}
	
	@Override
	public void onClick(View v)
	{
		if (fragment.phone != null && !fragment.phone.equals(""))
		{
			// Only an upper length bound is checked, so a 12-digit entry is refused while a
			// 5-digit one is still sent to the server.
			if (fragment.phone.length() > 11)
				Toast.makeText(fragment.getActivity(), "手机号码不能多于11位！", Toast.LENGTH_SHORT).show();
			else
			{
				AVUser.requestPasswordResetBySmsCodeInBackground(fragment.phone, new ResetCodeRequestCallback(this));
			}
		}
		else
		{
			Toast.makeText(fragment.getActivity(), "手机号码不能为空！", Toast.LENGTH_SHORT).show();
		}
	}
}
