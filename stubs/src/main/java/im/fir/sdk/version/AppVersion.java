// Stand-in for the fir.im SDK's published version record.
package im.fir.sdk.version;

public class AppVersion {
    private final String versionName;

    public AppVersion(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionName() {
        return versionName;
    }
}
