// Stand-in for the fir.im version check SDK. The "server" is the system property
// fir.latestVersion (published version name, e.g. "1.1"); without it the server counts as
// unreachable.
package im.fir.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;

import im.fir.sdk.callback.VersionCheckCallback;
import im.fir.sdk.version.AppVersion;

public class FIR {
    /** Code passed to onFail when the server can't be reached. */
    public static final int ERROR_NO_SERVER = -1;

    private static Context appContext;

    private FIR() {
    }

    public static void init(Context ctx) {
        Context app = ctx.getApplicationContext();
        appContext = app != null ? app : ctx;
    }

    /**
     * apiToken is ignored here; the real SDK sends it with its request to the fir.im server.
     */
    public static void checkForUpdateInFIR(String apiToken, VersionCheckCallback callback) {
        new Handler(Looper.getMainLooper()).post(new VersionCheck(callback));
    }

    /** True when dotted version a is numerically greater than b ("1.10" > "1.9"; "1.0" == "1"). */
    static boolean isNewer(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? leadingNumber(x[i]) : 0;
            int q = i < y.length ? leadingNumber(y[i]) : 0;
            if (p != q) return p > q;
        }
        return false;
    }

    /** "2" -> 2, "3beta" -> 3, "rc" -> 0. */
    private static int leadingNumber(String part) {
        int n = 0;
        for (int i = 0; i < part.length() && Character.isDigit(part.charAt(i)) && n < 100000000; i++) {
            n = n * 10 + (part.charAt(i) - '0');
        }
        return n;
    }

    private static class VersionCheck implements Runnable {
        final VersionCheckCallback callback;

        VersionCheck(VersionCheckCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            callback.onStart();
            String latest = System.getProperty("fir.latestVersion");
            if (latest == null || latest.trim().length() == 0) {
                callback.onFail("can't reach the fir.im server", ERROR_NO_SERVER);
            } else {
                check(latest.trim());
            }
            callback.onFinish();
        }

        private void check(String latest) {
            PackageInfo installed;
            try {
                if (appContext == null) throw new IllegalStateException("FIR.init was not called");
                installed = appContext.getPackageManager()
                        .getPackageInfo(appContext.getPackageName(), 0);
            } catch (Exception e) {
                callback.onError(e);
                return;
            }
            callback.onSuccess(new AppVersion(latest), isNewer(latest, installed.versionName));
        }
    }
}
