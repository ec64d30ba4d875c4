/*
 * Shows one splash ad in an activity of its own and reports how it ended to JS. onCreate reads
 * "callback" and "adId" from the starting intent, builds the ad with a listener and loads it. The
 * listener puts the ready ad view into a fresh container, and on failure, skip or time-over calls
 * finishWith. finishWith passes the result and callback to AdsUtil.responseChannel before the
 * activity finishes, and onDestroy destroys the ad.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

/**
 * Shows the splash ad for the intent's "adId", then answers JS with its "callback": "1" when the
 * ad is skipped or times over, "0" when it fails to load.
 */
public class SplashActivity extends Activity {
    private String TAG = "nn SplashActivity";
    private UnifiedVivoSplashAd mSplashAd = null;
    /**
     * Replaced in onCreate; getStringExtra gives null when the intent carries no "callback".
     */
    private String mCallback = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final FrameLayout container = new FrameLayout(this);
        // The container is the whole content view, so the view handed to onAdReady fills the
        // activity.
        setContentView(container);
        mCallback = getIntent().getStringExtra("callback");

        AdParams.Builder builder = new AdParams.Builder(getIntent().getStringExtra("adId"));
        mSplashAd = new UnifiedVivoSplashAd(this, builder.build(), new UnifiedVivoSplashAdListener() {
            @Override
            public void onAdReady(View view) {
                Log.i(TAG, "开屏广告准备好了");
                container.addView(view);
            }

            @Override
            public void onAdFailed(VivoAdError adError) {
                Log.i(TAG, "开屏广告加载失败:" + adError.getCode() + "  " + adError.getMsg());
                // An empty adId ends here, since loadAd fails an empty position id.
                finishWith("0");
            }

            @Override
            public void onAdShow() {
                Log.i(TAG, "开屏广告展示了");
            }

            @Override
            public void onAdClick() {
                Log.i(TAG, "开屏广告被点击了");
            }

            @Override
            public void onAdSkip() {
                Log.i(TAG, "开屏广告被跳过");
                finishWith("1");
            }

            @Override
            public void onAdTimeOver() {
                Log.i(TAG, "开屏广告倒计时结束");
                finishWith("1");
            }
        });
        mSplashAd.loadAd();
    }

    /**
     * JS is answered before finish(), which only schedules the teardown, so onDestroy comes after
     * the answer.
     */
    private void finishWith(String jsonParam) {
        AdsUtil.getInstance().responseChannel(jsonParam, mCallback);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Destroying the ad drops its pending posts, such as the time-over, so no callback reaches
        // a destroyed activity.
        mSplashAd.destroy();
        super.onDestroy();
    }
}
