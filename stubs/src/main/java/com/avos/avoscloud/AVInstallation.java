// Stand-in for the LeanCloud SDK installation: this device's record in class "_Installation"
// of the in-process store, with its push "channels".
package com.avos.avoscloud;

public class AVInstallation extends AVObject {
    private static AVInstallation current;

    public AVInstallation() {
        super("_Installation");
    }

    /** One per process (until AVOSCloud.reset), with a random installationId; saved when asked. */
    public static synchronized AVInstallation getCurrentInstallation() {
        if (current == null) {
            current = new AVInstallation();
            current.put("installationId", CloudStore.randomHex(32));
        }
        return current;
    }

    static synchronized void forgetCurrent() {
        current = null;
    }

    public static AVQuery<AVInstallation> getQuery() {
        return new AVQuery<AVInstallation>("_Installation");
    }

    public String getInstallationId() {
        return getString("installationId");
    }
}
