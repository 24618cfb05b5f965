// Stand-in for the LeanCloud SDK callback UpdatePasswordCallback; the stand-in calls it on the main thread.
package com.avos.avoscloud;

public abstract class UpdatePasswordCallback {
    /** e is null on success. */
    public abstract void done(AVException e);
}
