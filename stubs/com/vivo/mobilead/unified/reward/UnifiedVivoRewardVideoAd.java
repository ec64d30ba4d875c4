// Stand-in for the vivo ad SDK (not served): the rewarded video ad. showAd lays a full-screen view
// over the activity and plays for a few seconds to completion; a tap closes it, and a close before
// then ends the play.
package com.vivo.mobilead.unified.reward;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoRewardVideoAd extends StandInAd<UnifiedVivoRewardVideoAdListener> {
    private static final long PLAY_MILLIS = 3000;
    private MediaListener mediaListener = null;

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        super(activity, params, listener);
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    @Override
    protected void onReady() {
        listener.onAdReady();
    }

    public void showAd(Activity activity) {
        makeView("AD", Color.rgb(106, 27, 154)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeCallbacksAndMessages(null);
                removeView();
                listener.onAdClose();
            }
        });
        showFullScreen();
        listener.onAdShow();
        mediaListener.onVideoStart();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mediaListener.onVideoCompletion();
            }
        }, PLAY_MILLIS);
    }
}
