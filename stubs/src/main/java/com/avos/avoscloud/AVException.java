// Stand-in for the LeanCloud SDK: the error a backend call reports, with the service's error code.
package com.avos.avoscloud;

public class AVException extends Exception {
    static final int OTHER_CAUSE = -1;
    static final int OBJECT_NOT_FOUND = 101;
    static final int MISSING_OBJECT_ID = 104;
    static final int USERNAME_MISSING = 200;
    static final int PASSWORD_MISSING = 201;
    public static final int USERNAME_TAKEN = 202;
    static final int USERNAME_PASSWORD_MISMATCH = 210;
    static final int USER_MOBILEPHONE_NOT_FOUND = 213;
    public static final int USER_MOBILEPHONE_NUMBER_TAKEN = 214;
    static final int INVALID_SMS_CODE = 603;

    private final int code;

    public AVException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
