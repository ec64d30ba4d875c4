// Stand-in for the vivo ad SDK (not served): the callbacks of its reward ad.
package com.vivo.mobilead.unified.reward;

import com.vivo.mobilead.unified.base.StandInAdListener;

public interface UnifiedVivoRewardVideoAdListener extends StandInAdListener {
    void onAdReady();
    void onAdShow();
    void onAdClose();
    void onAdClick();
    void onRewardVerify();
}
