// Stand-in for the fir.im SDK's published version record.
package im.fir.sdk.version;

public class AppVersion {
    private final String versionName;
    private final int versionCode;

    public AppVersion(String versionName, int versionCode) {
        this.versionName = versionName;
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    /** 0 when the published build number is unknown. */
    public int getVersionCode() {
        return versionCode;
    }
}
