/*
 * Connects the game's JavaScript layer to the ad SDK. doMethod records the caller's callback id
 * and sends each request, by function name, to the banner, interstitial, rewarded video, floating
 * icon or splash handler. init must run first: it stores the activity and root layout, reads the
 * screen size, and adds a bottom-aligned container that holds the banner. Results go back through
 * responseChannel as "0" or "1". Every listener reads the shared mCallback when it reports, so a
 * newer doMethod call redirects the results of ads that are still pending.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.util.VOpenLog;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AdsUtil {
    public static AdsUtil mInstance;

    static AppActivity mActivity;
    private static FrameLayout mLayout;
    private static FrameLayout mLayoutBottom;
    private String  TAG = "nn AdsUtil";
    private String appID = "";
    /**
     * Holds the callback id of the most recent doMethod call. Listeners read it when an event
     * fires, not when the ad is created.
     */
    private String mCallback = "";
    private UnifiedVivoBannerAd mBannerAd = null;
    private UnifiedVivoInterstitialAd mInterstitialAd = null;
    private UnifiedVivoRewardVideoAd mVideoAd = null;
    /**
     * Built without a Looper argument, so it binds to the Looper of the thread that first calls
     * getInstance, and that thread must have one. All retries and delayed shows run on it.
     */
    private Handler handler = new Handler();

    public static synchronized AdsUtil getInstance() {
        if (mInstance == null) {
            mInstance = new AdsUtil();
        }
        return mInstance;
    }

    /**
     * Must be called before any ad method, because they all rely on mActivity and mLayoutBottom.
     */
    public void init(final AppActivity activity, FrameLayout layout) {
        mActivity = activity;
        mLayout = layout;

        // Screen size is in raw pixels of the default display. Only height is used later, to place
        // the icon.
        WindowManager wm=(WindowManager)activity.getBaseContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics=new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        width = metrics.widthPixels;
        height = metrics.heightPixels;
        Log.d("nn","nn width = " + width);
        Log.d("nn","nn height = " + height);

        // The banner strip spans the full width at the bottom, and its height follows the banner
        // view.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.bottomMargin = 0;
        mLayoutBottom = new FrameLayout(activity);
        mLayoutBottom.setLayoutParams(layoutParams);
        mLayout.addView(mLayoutBottom);
    }


    /**
     * Always returns an empty string. An unknown name does nothing but still overwrites mCallback.
     * jsonString is passed on unparsed, as an ad id or an app id.
     */
    public String doMethod(String functionName, String jsonString, String callback) {
        mCallback = callback;
        switch (functionName) {
            case "initSDK": {
                initSDK(jsonString);
                break;
            }
            case "showBannerAD": {
                showBannerAD(jsonString);
                break;
            }
            case "hideBannerAD": {
                hideBannerAD(jsonString);
                break;
            }
            case "showInterstitialAd": {
                showInterstitialAd(jsonString);
                break;
            }
            case "showVideoAd": {
                showVideoAd(jsonString);
                break;
            }
            case "showIconAd": {
                showIconAd(jsonString);
                break;
            }
            case "hideIconAd": {
                hideIconAd();
                break;
            }
            case "setIconAdPosX": {
                setIconAdPosX(jsonString);
                break;
            }
            case "setIconAdPosY": {
                setIconAdPosY(jsonString);
                break;
            }
            case "showFetchSplashAD": {
                showFetchSplashAD(jsonString);
                break;
            }
        }
        return "";
    }

    private void setIconAdPosX(String x) {
        Log.i(TAG,"=============================IconAdPosX = " + x);
    }

    private void setIconAdPosY(String y) {
        Log.i(TAG,"=============================setIconAdPosY = " + y);
    }

    /**
     * iconPosX is the horizontal pixel position given to the icon's showAd, so 0 puts the icon at
     * the left edge.
     */
    private int iconPosX = 0;
    private int iconPosY = 500;

    private int width = 0;
    private int height = 0;

    UnifiedVivoFloatIconAd unifiedVivoFloaticonAd = null;

    /**
     * Destroying the ad and nulling the field makes the next showIconAd build a fresh ad. When no
     * icon exists, this does nothing.
     */
    private void hideIconAd() {
        Log.i(TAG,"=============================hideIconAd:");
        if(unifiedVivoFloaticonAd != null){
            unifiedVivoFloaticonAd.destroy();
            unifiedVivoFloaticonAd = null;
        }
    }

    /**
     * An existing icon ad is reused, so adId is read only when no icon exists. Later calls just
     * reload that ad.
     */
    private void showIconAd(String adId) {
        Log.i(TAG,"nn showIconAd = " + adId);
        final AdParams params = new AdParams.Builder(adId).build();
        if(unifiedVivoFloaticonAd == null){
            unifiedVivoFloaticonAd = new UnifiedVivoFloatIconAd(mActivity, params, new UnifiedVivoFloatIconAdListener() {
                @Override
                public void onAdReady() {
                    Log.i(TAG, "nn iconAd onAdReady");
                    // The vertical position is two fifths of the screen height, multiplied before
                    // the integer division. For example, 2400 * 2 / 5 = 960.
                    unifiedVivoFloaticonAd.showAd(mActivity, iconPosX, height*2/5);
                }

                @Override
                public void onAdShow() {
                    Log.i(TAG, "nn iconAd onAdShow");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "nn iconAd onAdClick");
                }

                @Override
                public void onAdFailed(VivoAdError adError) {
                    Log.i(TAG, "onAdFailed:" + adError.toString());
                    // A failed load retries after 2000 ms, and keeps retrying while it fails. The
                    // null check ends the loop once hideIconAd has cleared the field.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(unifiedVivoFloaticonAd != null){
                                unifiedVivoFloaticonAd.loadAd();
                            }
                        }
                    }, 2000);
                }

                @Override
                public void onAdClose() {
                    Log.i(TAG, "nn iconAd onAdClose");
                    // Closing goes through hideIconAd, so the next show starts from a new ad
                    // object.
                    hideIconAd();
                }
            });
        }
        unifiedVivoFloaticonAd.loadAd();
    }


    /**
     * Only stores the app id and asks for permission. The SDK itself is initialized later in
     * doInitSDK, which reads appID.
     */
    private void initSDK(String appId) {
        appID = appId;
        mActivity.requestPermission();
    }


    public void doInitSDK() {
        VivoAdManager.getInstance().init(mActivity.getApplication(), appID);
        VOpenLog.setEnableLog(false);
        // Reports "0" on the callback stored by the initSDK request.
        responseChannel("0", mCallback);
    }

    void responseChannel(String jsonParam, String callback){
        // The script bridge is driven from the GL thread, so the call is posted there rather than
        // run on the caller's thread.
        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // Both values go inside double quotes as they are, so neither may contain a quote
                // or a backslash. For example, callback "cb1" with "1" becomes
                // window.responseChannel("cb1", "1");.
                String command = String.format("window.responseChannel(\"%s\", \"%s\");", callback, jsonParam);
                Log.d(TAG, "responseChannel:" + command);
                Cocos2dxJavascriptJavaBridge.evalString(command);
            }
        });
    }

    /**
     * Banners refresh every 30 seconds. The builder is only used when no banner exists; otherwise
     * the current banner is reloaded and adId is ignored.
     */
    private void showBannerAD(String adId) {
        AdParams.Builder builder = new AdParams.Builder(adId);
        builder.setRefreshIntervalSeconds(30);
        if (mBannerAd == null) {
            mBannerAd = new UnifiedVivoBannerAd(mActivity, builder.build(), new UnifiedVivoBannerAdListener() {
                @Override
                public void onAdFailed(VivoAdError adError) {
                    Log.i(TAG, "Banner广告加载失败：" + adError.getCode() + "  " + adError.getMsg());

                    // Retries every 2000 ms while loading fails. It stops once hideBannerAD has
                    // nulled mBannerAd.
                    handler.postDelayed(new Runnable(){
                        public void run() {
                            if(mBannerAd != null){
                                mBannerAd.loadAd();
                            }
                        }
                    }, 2000);
                }

                @Override
                public void onAdReady(View view) {
                    // Each successful load replaces the banner view in the container.
                    mLayoutBottom.removeAllViews();
                    mLayoutBottom.addView(view);
                    Log.i(TAG, "Banner广告准备好了");
                }

                @Override
                public void onAdShow() {
                    Log.i(TAG, "Banner广告展示了");
                }

                @Override
                public void onAdClose() {
                    Log.i(TAG, "Banner广告关闭了");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "Banner广告被点击了");
                }
            });
        }
        mBannerAd.loadAd();
    }

    /**
     * adId is not read. The null check makes repeated hides harmless, and clearing the container
     * removes the last banner view.
     */
    private void hideBannerAD(String adId) {
        if (mBannerAd != null) {
            mBannerAd.destroy();
            mBannerAd = null;
            mLayoutBottom.removeAllViews();
        }
    }

    /**
     * Reports "1" to the current callback when the ad is closed, and "0" with a toast when it
     * fails to load. Showing is delayed 100 ms after the ad is ready.
     */
    private void showInterstitialAd(String adId) {
       Log.i(TAG,"=============================showInterstitialAd:" + adId);
        AdParams.Builder builder = new AdParams.Builder(adId);
        // A new interstitial is built on every call, replacing the previous reference; the
        // one-element array lets this call's listener show its own ad.
        final UnifiedVivoInterstitialAd[] interstitialAd = new UnifiedVivoInterstitialAd[1];
        mInterstitialAd = interstitialAd[0] = new UnifiedVivoInterstitialAd(mActivity, builder.build(), new UnifiedVivoInterstitialAdListener() {
            @Override
            public void onAdReady(boolean canShow) {
                Log.i(TAG, "插屏广告加载成功");
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        interstitialAd[0].showAd();
                    }
                }, 100);
            }

            @Override
            public void onAdFailed(VivoAdError adError) {
                Log.i(TAG, "插屏广告加载失败:" + adError.getCode() + "  " + adError.getMsg());
                showTip("插屏广告加载失败:" + adError.getCode() + "  " + adError.getMsg());
                responseChannel("0", mCallback);
            }

            @Override
            public void onAdClose() {
                Log.i(TAG, "插屏广告被关闭了");
                 responseChannel("1", mCallback);

            }

            @Override
            public void onAdClick() {
                Log.i(TAG, "插屏广告被点击了");
            }

            @Override
            public void onAdShow() {
                Log.i(TAG, "插屏广告展示成功");
            }
        });
        mInterstitialAd.loadAd();
    }

    /**
     * Shows a short toast with the given text on the activity.
     */
    private void showTip(String text){
        Toast.makeText(mActivity, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * A new rewarded ad is built on every call. The one-element flag array lets this call's
     * listeners share the reward state.
     */
    private void showVideoAd(String adId) {

        final boolean[] rewarded = new boolean[]{false};

        // Likewise holds this call's ad, so onAdReady shows it and not a later call's.
        final UnifiedVivoRewardVideoAd[] videoAd = new UnifiedVivoRewardVideoAd[1];
        AdParams.Builder builder = new AdParams.Builder(adId);
        mVideoAd = videoAd[0] = new UnifiedVivoRewardVideoAd(mActivity, builder.build(), new UnifiedVivoRewardVideoAdListener() {
            @Override
            public void onAdFailed(VivoAdError adError) {
                Log.v(TAG, "激励视频请求失败:" + adError.getCode() + "  " + adError.getMsg());
                showTip("激励视频请求失败:" + adError.getCode() + "  " + adError.getMsg());
                responseChannel("0", mCallback);
            }

            @Override
            public void onAdReady() {
                Log.v(TAG, "激励视频请求成功");
                videoAd[0].showAd(mActivity);
            }

            @Override
            public void onAdShow() {
                Log.i(TAG, "激励视频广告显示成功");
            }

            @Override
            public void onAdClose() {
                Log.i(TAG, "激励视频广告被用户关闭");
                // The flag is true only if playback completed. A video closed early reports "0";
                // one played through reports "1".
                String jsonParam = rewarded[0] ? "1" : "0";
                responseChannel(jsonParam, mCallback);
            }

            @Override
            public void onAdClick() {
                Log.i(TAG, "激励视频广告被点击了");
            }

            @Override
            public void onRewardVerify() {
            }
        });

        // 设置播放监听
        mVideoAd.setMediaListener(new MediaListener() {

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onVideoStart() {
                Log.i(TAG, "激励视频开始播放");
            }

            @Override
            public void onVideoPlay() {
                Log.i(TAG, "激励视频播放进行中");
            }

            @Override
            public void onVideoPause() {
                Log.i(TAG, "激励视频播放暂停");
            }

            @Override
            public void onVideoError(VivoAdError videoAdError) {
                Log.i(TAG, "激励视频播放失败:" + videoAdError.toString());
            }

            @Override
            public void onVideoCompletion() {
                Log.i(TAG, "激励视频播放完成");

                // Completion is the only place that grants the reward. onRewardVerify does not
                // change the flag.
                rewarded[0] = true;
            }
        });

        mVideoAd.loadAd();
    }

    /**
     * Opens SplashActivity with the ad id and the current callback id as extras. This method sends
     * no response itself.
     */
    private void showFetchSplashAD(String adId) {
        Log.i(TAG,"nn =============================showFetchSplashAD:" + adId);

        Intent intent = new Intent();

        intent.setClass(mActivity, SplashActivity.class);
        intent.putExtra("adId", adId);
        intent.putExtra("callback", mCallback);
        mActivity.startActivity(intent);
    }
}
