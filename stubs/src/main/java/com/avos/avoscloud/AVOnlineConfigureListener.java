// Stand-in for the LeanCloud SDK listener of online configuration parameters.
package com.avos.avoscloud;

import org.json.JSONObject;

public interface AVOnlineConfigureListener {
    /** data holds every parameter name with its value. */
    void onDataReceived(JSONObject data);
}
