// Stand-in for the Baidu navigation SDK's engine manager; only its init listener is used.
package com.baidu.navisdk;

public final class BNaviEngineManager {
    private BNaviEngineManager() {
    }

    public interface NaviEngineInitListener {
        void engineInitStart();

        void engineInitSuccess();

        void engineInitFail();
    }
}
