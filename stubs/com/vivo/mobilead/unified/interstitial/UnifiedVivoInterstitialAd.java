// Stand-in for the vivo ad SDK (not served): the interstitial ad. showAd lays a full-screen view
// over the activity; a tap closes it.
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;

public class UnifiedVivoInterstitialAd extends StandInAd<UnifiedVivoInterstitialAdListener> {
    public UnifiedVivoInterstitialAd(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener) {
        super(activity, params, listener);
    }

    @Override
    protected void onReady() {
        listener.onAdReady(true);
    }

    public void showAd() {
        makeView("AD", Color.rgb(46, 125, 50)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeView();
                listener.onAdClose();
            }
        });
        showFullScreen();
        listener.onAdShow();
    }
}
