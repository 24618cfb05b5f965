/*
 * Mirrors each edit of a phone field into the fragment's phone field, so the fragment always has
 * the current text.
 */
package com.zentetra.yumi;

import android.text.Editable;
import android.text.TextWatcher;

class ForgotPasswordPhoneTextWatcher implements TextWatcher
{
	final ForgotPasswordFragment fragment;
	ForgotPasswordPhoneTextWatcher(ForgotPasswordFragment f)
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
		// arg0 is the whole text, so clearing the field stores an empty string.
		fragment.phone = arg0.toString();
	}
}
