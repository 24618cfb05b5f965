// Stand-in for the LeanCloud SDK user: sign-up, phone login, SMS codes and passwords against the
// in-process store (class "_User"); SMS codes are logged instead of texted.
package com.avos.avoscloud;

import java.util.HashMap;
import java.util.Map;

public class AVUser extends AVObject {
    private static AVUser current;

    /** Sent at sign-up only; the store keeps it apart from the record. */
    private String password;

    public AVUser() {
        super("_User");
    }

    /** Null when signed out. */
    public static synchronized AVUser getCurrentUser() {
        return current;
    }

    public static synchronized void logOut() {
        current = null;
    }

    private static synchronized void setCurrent(AVUser user) {
        current = user;
    }

    /** After a save or change of a user's record, the current user object (if it is that user) follows. */
    static void keepCurrentInStep(AVObject saved, Map<String, Object> record) {
        AVUser user = getCurrentUser();
        if (user != null && user != saved && record.get("objectId").equals(user.getObjectId())) {
            user.applyRecord(record);
        }
    }

    public void setUsername(String username) {
        put("username", username);
    }

    public String getUsername() {
        return getString("username");
    }

    public synchronized void setPassword(String password) {
        this.password = password;
    }

    public void setMobilePhoneNumber(String phone) {
        put("mobilePhoneNumber", phone);
    }

    public String getMobilePhoneNumber() {
        return getString("mobilePhoneNumber");
    }

    public String getEmail() {
        return getString("email");
    }

    /** Refuses a taken username (202) or phone number (214); success makes this the current user. */
    public void signUpInBackground(SignUpCallback callback) {
        AVException error = null;
        try {
            signUp();
        } catch (AVException e) {
            error = e;
        }
        Delivery.post(callback, null, error);
    }

    private void signUp() throws AVException {
        CloudStore store = AVOSCloud.store();
        String username = getUsername();
        String phone = getMobilePhoneNumber();
        String secret;
        synchronized (this) {
            secret = password;
        }
        if (username == null || username.length() == 0) {
            throw new AVException(AVException.USERNAME_MISSING, "Username is missing or empty.");
        }
        if (secret == null || secret.length() == 0) {
            throw new AVException(AVException.PASSWORD_MISSING, "Password is missing or empty.");
        }
        synchronized (store) {
            if (store.findUser("username", username) != null) {
                throw new AVException(AVException.USERNAME_TAKEN, "Username has already been taken.");
            }
            if (store.findUser("mobilePhoneNumber", phone) != null) {
                throw new AVException(AVException.USER_MOBILEPHONE_NUMBER_TAKEN,
                        "Mobile phone number has already been taken.");
            }
            put("mobilePhoneVerified", Boolean.FALSE);
            saveNow();
            store.setPassword(getObjectId(), secret);
        }
        synchronized (this) {
            password = null;
        }
        setCurrent(this);
    }

    /** Wrong password: code 210; no user with that phone: code 213. Success sets the current user. */
    public static void loginByMobilePhoneNumberInBackground(String phone, String password,
            LogInCallback callback) {
        AVUser user = null;
        AVException error = null;
        CloudStore store = AVOSCloud.store();
        synchronized (store) {
            Map<String, Object> record = store.findUser("mobilePhoneNumber", phone);
            if (record == null) {
                error = new AVException(AVException.USER_MOBILEPHONE_NOT_FOUND,
                        "No user with the mobile phone number " + phone);
            } else if (password == null || !password.equals(store.password((String) record.get("objectId")))) {
                error = new AVException(AVException.USERNAME_PASSWORD_MISMATCH,
                        "The mobile phone number and password don't match.");
            } else {
                user = (AVUser) AVObject.create("_User");
                user.applyRecord(record);
            }
        }
        if (user != null) {
            setCurrent(user);
        }
        Delivery.post(callback, user, error);
    }

    /** Needs a user with that phone (else code 213); the code is logged and kept for AVOSCloud.getSmsCode. */
    public static void requestMobilePhoneVerifyInBackground(String phone, RequestMobileCodeCallback callback) {
        AVException error = null;
        try {
            AVOSCloud.store().sendCode(phone, false);
        } catch (AVException e) {
            error = e;
        }
        Delivery.post(callback, null, error);
    }

    /** Marks the phone's user verified; a wrong or used code gives code 603. */
    public static void verifyMobilePhoneInBackground(String code, AVMobilePhoneVerifyCallback callback) {
        AVException error = null;
        try {
            CloudStore store = AVOSCloud.store();
            Map<String, Object> record;
            synchronized (store) {
                Map<String, Object> user = store.useCode(code, false);
                Map<String, Object> fields = new HashMap<String, Object>();
                fields.put("mobilePhoneVerified", Boolean.TRUE);
                record = store.save("_User", (String) user.get("objectId"), fields,
                        new HashMap<String, Number>());
            }
            keepCurrentInStep(null, record);
        } catch (AVException e) {
            error = e;
        }
        Delivery.post(callback, null, error);
    }

    public static void requestPasswordResetBySmsCodeInBackground(String phone, RequestMobileCodeCallback callback) {
        AVException error = null;
        try {
            AVOSCloud.store().sendCode(phone, true);
        } catch (AVException e) {
            error = e;
        }
        Delivery.post(callback, null, error);
    }

    /** Sets the password of the user the code was sent to; a wrong or used code gives code 603. */
    public static void resetPasswordBySmsCodeInBackground(String code, String newPassword,
            UpdatePasswordCallback callback) {
        AVException error = null;
        try {
            CloudStore store = AVOSCloud.store();
            synchronized (store) {
                Map<String, Object> user = store.useCode(code, true);
                store.setPassword((String) user.get("objectId"), newPassword);
            }
        } catch (AVException e) {
            error = e;
        }
        Delivery.post(callback, null, error);
    }

    /** A wrong old password gives code 210. */
    public void updatePasswordInBackground(String oldPassword, String newPassword,
            UpdatePasswordCallback callback) {
        AVException error = null;
        String id = getObjectId();
        CloudStore store = AVOSCloud.store();
        synchronized (store) {
            if (id == null) {
                error = new AVException(AVException.MISSING_OBJECT_ID, "This user has not signed up.");
            } else if (oldPassword == null || !oldPassword.equals(store.password(id))) {
                error = new AVException(AVException.USERNAME_PASSWORD_MISMATCH, "The old password is wrong.");
            } else {
                store.setPassword(id, newPassword);
            }
        }
        Delivery.post(callback, null, error);
    }
}
