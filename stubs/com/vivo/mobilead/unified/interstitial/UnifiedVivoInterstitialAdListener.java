// Stand-in for the vivo ad SDK (not served): the callbacks of its interstitial ad.
package com.vivo.mobilead.unified.interstitial;

import com.vivo.mobilead.unified.base.StandInAdListener;

public interface UnifiedVivoInterstitialAdListener extends StandInAdListener {
    void onAdReady(boolean canShow);
    void onAdClose();
    void onAdClick();
    void onAdShow();
}
