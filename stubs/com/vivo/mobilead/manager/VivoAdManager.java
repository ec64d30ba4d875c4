// Stand-in for the vivo ad SDK (not served): the SDK's set-up, recorded so that the stand-in's ads
// refuse to load before it.
package com.vivo.mobilead.manager;

import android.app.Application;

public class VivoAdManager {
    private static final VivoAdManager INSTANCE = new VivoAdManager();
    private String appId = null;

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, String appId) {
        this.appId = appId;
    }

    public boolean isInit() {
        return appId != null;
    }
}
