/*
 * Validates the reset form held in the fragment's fields. When every check passes, it shows a
 * blocking progress dialog and asks AVUser to reset the password by SMS code, with
 * ResetPasswordCallback receiving the result.
 */
package com.zentetra.yumi;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.avos.avoscloud.AVUser;

/**
 * Checks run in order and stop at the first failure with a toast. fragment.smsCode holds the SMS
 * code typed (or filled in) on this screen.
 */
class ResetPwdClickListener implements View.OnClickListener
{
	final ResetPwdFragment fragment;
	ResetPwdClickListener(ResetPwdFragment f)
	{
		fragment = f;
	}
	
	@Override
	public void onClick(View v)
	{
		// A field that was never edited may be null, so null is handled like empty.
		if (fragment.smsCode == null || fragment.smsCode.equals(""))
		{
			Toast.makeText(fragment.getActivity(), "验证码不能为空！", Toast.LENGTH_SHORT).show();
			return;
		}
		
		// Length counts the untrimmed text: 10 characters pass, 11 fail.
		if (fragment.smsCode.length() > 10)
		{
			Toast.makeText(fragment.getActivity(), "验证码不能多于10个字符！", Toast.LENGTH_SHORT).show();
			return;
		}
		
		if (fragment.password == null || fragment.password.equals(""))
		{
			Toast.makeText(fragment.getActivity(), "新密码不能为空！", Toast.LENGTH_SHORT).show();
			return;
		}
		
		if (fragment.password.length() > 30)
		{
			Toast.makeText(fragment.getActivity(), "新密码不能多于30个字符！", Toast.LENGTH_SHORT).show();
			return;
		}
		
		if (fragment.confirmPassword == null || fragment.confirmPassword.equals(""))
		{
			Toast.makeText(fragment.getActivity(), "新密码确认不能为空！", Toast.LENGTH_SHORT).show();
			return;
		}
		
		if (fragment.confirmPassword.length() > 30)
		{
			Toast.makeText(fragment.getActivity(), "新密码确认不能多于30个字符！", Toast.LENGTH_SHORT).show();
			return;
		}
		
		// Runs only after both passwords have passed their own checks; "abc" against "abC" fails
		// here.
		if (!fragment.confirmPassword.equals(fragment.password))
		{
			Toast.makeText(fragment.getActivity(), "两次输入的新密码不一致！", Toast.LENGTH_SHORT).show();
			return;
		}
		
		fragment.progressDialog = ProgressDialog.show(fragment.getActivity(), "", "正在重置密码，请稍候...", true);
		// Only the code is trimmed; the password goes as typed, spaces included.
		AVUser.resetPasswordBySmsCodeInBackground(fragment.smsCode.trim(), fragment.password,
				new ResetPasswordCallback(this));
	}
}
