// Stand-in for the LeanCloud SDK callback SignUpCallback; the stand-in calls it on the main thread.
package com.avos.avoscloud;

public abstract class SignUpCallback {
    /** e is null on success. */
    public abstract void done(AVException e);
}
