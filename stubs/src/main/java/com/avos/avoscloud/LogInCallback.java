// Stand-in for the LeanCloud SDK callback of a login; the stand-in calls it on the main thread.
package com.avos.avoscloud;

public abstract class LogInCallback {
    /** On success user is the signed-in user and e is null; on failure user is null. */
    public abstract void done(AVUser user, AVException e);
}
