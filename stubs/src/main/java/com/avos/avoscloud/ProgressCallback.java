// Stand-in for the LeanCloud SDK upload progress callback; the stand-in calls it on the main thread.
package com.avos.avoscloud;

public abstract class ProgressCallback {
    /** percentDone runs from 0 to 100. */
    public abstract void done(Integer percentDone);
}
