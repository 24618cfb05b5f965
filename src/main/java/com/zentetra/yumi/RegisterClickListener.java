/*
 * Validates the registration form values that the three watchers keep on RegisterFragment, then
 * creates an account through AVUser. Each failed check shows a short toast and returns, so the
 * checks run in order and only the first problem is reported. After the checks pass, a modal
 * progress dialog is stored on the fragment and sign-up runs in the background, with a
 * RegisterSignUpCallback built around this listener.
 */
package com.zentetra.yumi;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.avos.avoscloud.AVUser;

class RegisterClickListener implements View.OnClickListener {
  final RegisterFragment fragment;
  
  RegisterClickListener(RegisterFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View v) {
    if (fragment.phone == null || fragment.phone.equals("")) {
      Toast.makeText(fragment.getActivity(), "手机号码不能为空！", Toast.LENGTH_SHORT).show();
      return;
    }
    
    // The length is checked before trimming, so surrounding spaces count toward the 11-character
    // limit even though the stored username is trimmed.
    if (fragment.phone.length() > 11) {
      Toast.makeText(fragment.getActivity(), "手机号码不能多于11位！", Toast.LENGTH_SHORT).show();
      return;
    }
    
    if (fragment.password == null || fragment.password.equals("")) {
      Toast.makeText(fragment.getActivity(), "密码不能为空！", Toast.LENGTH_SHORT).show();
      return;
    }
    
    if (fragment.password.length() > 30) {
      Toast.makeText(fragment.getActivity(), "密码不能多于30个字符！", Toast.LENGTH_SHORT).show();
      return;
    }
    
    if (fragment.passwordConfirm == null || fragment.passwordConfirm.equals("")) {
      Toast.makeText(fragment.getActivity(), "密码确认不能为空！", Toast.LENGTH_SHORT).show();
      return;
    }
    
    if (fragment.passwordConfirm.length() > 30) {
      Toast.makeText(fragment.getActivity(), "密码确认不能多于30个字符！", Toast.LENGTH_SHORT).show();
      return;
    }
    
    // Compared only after both values passed the empty and 30-character checks; the password is
    // sent untrimmed.
    if (!fragment.passwordConfirm.equals(fragment.password)) {
      Toast.makeText(fragment.getActivity(), "两次输入的密码不一致！", Toast.LENGTH_SHORT).show();
      return;
    }
    
    AVUser newUser = new AVUser();
    // The trimmed phone number serves as both username and mobile number; status, coin and tag
    // take the fragment's values, initially "on", 10 and "".
    newUser.setUsername(fragment.phone.trim());
    newUser.setPassword(fragment.password);
    newUser.setMobilePhoneNumber(fragment.phone.trim());
    newUser.put("status", fragment.status);
    newUser.put("coin", fragment.coin);
    newUser.put("tag", fragment.tag);
    // Stored on the fragment so code outside this method can reach it; the final true makes the
    // dialog indeterminate.
    fragment.progressDialog = ProgressDialog.show(fragment.getActivity(), "", "正在注册，请稍候...", true);
    
    newUser.signUpInBackground(new RegisterSignUpCallback(this));
  }
  
}
