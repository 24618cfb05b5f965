/*
 * Receives the result of the background installation save started by
 * DataManager.registerInstallation, and logs either success or the error's message.
 */
package com.zentetra.yumi;

import android.util.Log;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;

class InitCallback extends SaveCallback {
  final DataManager config;
  
  InitCallback(DataManager config) {
    super();
    this.config = config;
  }

  //注册回调
  @Override
  public void done(AVException e) {
    if (e == null) {
      Log.d("PushConfig", "init successfully.");
    } else {
      Log.e("PushConfig", "init failed:" + e.getMessage());
    }
  }
}
