// Stand-in for the LeanCloud SDK callback DeleteCallback; the stand-in calls it on the main thread.
package com.avos.avoscloud;

public abstract class DeleteCallback {
    /** e is null on success. */
    public abstract void done(AVException e);
}
