// Stand-in for the vivo ad SDK (not served): the splash ad. Ready, it hands over a full-screen view
// and shows it; a tap skips it, and it times over after a few seconds.
package com.vivo.mobilead.unified.splash;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;

public class UnifiedVivoSplashAd extends StandInAd<UnifiedVivoSplashAdListener> {
    private static final long SHOW_MILLIS = 5000;

    public UnifiedVivoSplashAd(Activity activity, AdParams params, UnifiedVivoSplashAdListener listener) {
        super(activity, params, listener);
    }

    @Override
    protected void onReady() {
        makeView("Skip", Color.rgb(55, 71, 79)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeCallbacksAndMessages(null);
                listener.onAdSkip();
            }
        });
        listener.onAdReady(view);
        listener.onAdShow();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onAdTimeOver();
            }
        }, SHOW_MILLIS);
    }
}
