// Stand-in for the vivo ad SDK (not served): the callbacks of its splash ad.
package com.vivo.mobilead.unified.splash;

import android.view.View;

import com.vivo.mobilead.unified.base.StandInAdListener;

public interface UnifiedVivoSplashAdListener extends StandInAdListener {
    void onAdReady(View view);
    void onAdShow();
    void onAdClick();
    void onAdSkip();
    void onAdTimeOver();
}
