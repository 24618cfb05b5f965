// Stand-in for the fir.im SDK's version check callback.
package im.fir.sdk.callback;

import im.fir.sdk.version.AppVersion;

public interface VersionCheckCallback {
    void onStart();

    void onSuccess(AppVersion appVersion, boolean hasNewVersionAvailable);

    void onFail(String message, int code);

    void onError(Exception e);

    void onFinish();
}
