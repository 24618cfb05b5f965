/*
 * Callback for an update check started from HomeFragment. Each outcome closes the fragment's
 * progress dialog. A successful check either opens a web page when a newer version exists, or
 * reports that the app is current.
 */
package com.zentetra.yumi;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import im.fir.sdk.callback.VersionCheckCallback;
import im.fir.sdk.version.AppVersion;

class VersionCheckHandler implements VersionCheckCallback {
    final HomeFragment fragment;

    VersionCheckHandler(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public void onStart() {
    }

    public void onSuccess(AppVersion appVersion, boolean hasNewVersionAvailable) {
        fragment.progressDialog.dismiss();
        if (hasNewVersionAvailable) {
            Toast.makeText(fragment.getActivity(), "有新版本可以升级", Toast.LENGTH_SHORT).show();
            Uri uri = Uri.parse("http://fir.im/sharer");
            Intent version_intent = new Intent(Intent.ACTION_VIEW, uri);
            fragment.startActivity(version_intent);
        } else {
            Toast.makeText(fragment.getActivity(), "版本已最新", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The failure message and code are not shown; the user sees only a generic network toast.
     */
    public void onFail(String s, int i) {
        fragment.progressDialog.dismiss();
        Toast.makeText(fragment.getActivity(), "检测版本失败，请检查网络！", Toast.LENGTH_SHORT).show();
    }

    public void onError(Exception e) {
        fragment.progressDialog.dismiss();
    }

    /**
     * Dismissing here and also in the outcome callbacks is harmless, since dismissing an already
     * closed dialog has no effect.
     */
    public void onFinish() {
        fragment.progressDialog.dismiss();
    }
}
