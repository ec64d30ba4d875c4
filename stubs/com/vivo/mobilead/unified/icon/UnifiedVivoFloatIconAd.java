// Stand-in for the vivo ad SDK (not served): the float icon ad. showAd places a small view at x, y;
// a tap is a click, a long press the user's close.
package com.vivo.mobilead.unified.icon;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;

public class UnifiedVivoFloatIconAd extends StandInAd<UnifiedVivoFloatIconAdListener> {
    private static final int SIZE = 160;

    public UnifiedVivoFloatIconAd(Activity activity, AdParams params, UnifiedVivoFloatIconAdListener listener) {
        super(activity, params, listener);
    }

    @Override
    protected void onReady() {
        listener.onAdReady();
    }

    public void showAd(Activity activity, int x, int y) {
        removeView();
        makeView("AD", Color.rgb(191, 54, 12)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick();
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                removeView();
                listener.onAdClose();
                return true;
            }
        });
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(SIZE, SIZE, Gravity.TOP | Gravity.LEFT);
        params.leftMargin = x;
        params.topMargin = y;
        activity.addContentView(view, params);
        listener.onAdShow();
    }
}
