// Stand-in for the vivo ad SDK (not served): what its ads share. loadAd answers later on the main
// looper, as a network answer would: a failure when the position id is empty or the SDK is not set
// up, else ready. What an ad shows is a plain coloured view with a word on it.
package com.vivo.mobilead.unified.base;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vivo.mobilead.manager.VivoAdManager;

public abstract class StandInAd<L extends StandInAdListener> {
    protected final Activity activity;
    protected final L listener;
    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected View view = null;
    private final String positionId;

    protected StandInAd(Activity activity, AdParams params, L listener) {
        this.activity = activity;
        this.listener = listener;
        this.positionId = params.getPositionId();
    }

    protected abstract void onReady();

    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (positionId == null || positionId.isEmpty()) {
                    listener.onAdFailed(new VivoAdError(402, "empty position id"));
                } else if (!VivoAdManager.getInstance().isInit()) {
                    listener.onAdFailed(new VivoAdError(401, "SDK not initialised"));
                } else {
                    onReady();
                }
            }
        });
    }

    /** Stops the ad: its view goes and no callback comes after this. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        removeView();
    }

    protected View makeView(String word, int color) {
        TextView textView = new TextView(activity);
        textView.setText(word);
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundColor(color);
        textView.setGravity(Gravity.CENTER);
        view = textView;
        return view;
    }

    protected void showFullScreen() {
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    protected void removeView() {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
