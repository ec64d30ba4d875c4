// Stand-in for the vivo ad SDK (not served): the callbacks of its icon ad.
package com.vivo.mobilead.unified.icon;

import com.vivo.mobilead.unified.base.StandInAdListener;

public interface UnifiedVivoFloatIconAdListener extends StandInAdListener {
    void onAdReady();
    void onAdShow();
    void onAdClick();
    void onAdClose();
}
