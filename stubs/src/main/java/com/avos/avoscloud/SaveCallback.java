// Stand-in for the LeanCloud SDK callback SaveCallback; the stand-in calls it on the main thread.
package com.avos.avoscloud;

public abstract class SaveCallback {
    /** e is null on success. */
    public abstract void done(AVException e);
}
