// Stand-in for the Baidu navigation SDK's key authorisation listener.
package com.baidu.navisdk;

public interface NaviAuthListener {
    /** status 0 = ok. */
    void onAuthResult(int status, String message);
}
