// Stand-in for the vivo ad SDK (not served): the callbacks of its banner ad.
package com.vivo.mobilead.unified.banner;

import android.view.View;

import com.vivo.mobilead.unified.base.StandInAdListener;

public interface UnifiedVivoBannerAdListener extends StandInAdListener {
    void onAdReady(View view);
    void onAdShow();
    void onAdClose();
    void onAdClick();
}
