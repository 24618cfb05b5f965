/*
 * Binds a user subclass to the cloud "User" class; it reads email by key and signs out through
 * AVUser.
 */
package com.zentetra.yumi;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVUser;

@AVClassName("User")
public class AppUser extends AVUser {
  @Override
  public String getEmail() {
    return getString("email");
  }

  public static void signOut() {
    AVUser.logOut();
  }
}
