/*
 * Copies the code field's full current text into fragment.smsCode on each change, including text
 * set in code, so a code filled in automatically reaches the form too.
 */
package com.zentetra.yumi;

import android.text.Editable;
import android.text.TextWatcher;

class ResetSmsCodeTextWatcher implements TextWatcher
{
	final ResetPwdFragment fragment;
	ResetSmsCodeTextWatcher(ResetPwdFragment f)
	{
		fragment = f;
	}
	
	@Override
	public void afterTextChanged(Editable arg0)
	{
	}
	
	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3)
	{
	}
	
	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3)
	{
		fragment.smsCode = arg0.toString();
	}
}
