/*
 * Robolectric tests of each ad job the JS layer asks for through AppActivity.adsDoMethod. Each
 * test starts from an activity whose ads were initialised with both permissions granted. On the
 * test's main thread, runOnUiThread runs the job at once, but loadAd answers through a posted
 * message, so tests idle the main looper before looking for views. Answers to JS are read from the
 * bridge's log through jsAnswers.
 */
package org.cocos2dx.javascript;

import static org.cocos2dx.javascript.AppActivityTest.idle;
import static org.cocos2dx.javascript.AppActivityTest.jsAnswers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** The ad jobs, each asked for through AppActivity.adsDoMethod after "initSDK". */
@RunWith(RobolectricTestRunner.class)
public class AdsUtilTest {
    private AppActivity activity;

    @Before
    public void startApp() {
        activity = AppActivityTest.startWithAdsInitialised();
        // Drops the "init" answer given during set-up, so jsAnswers holds only this test's
        // answers.
        ShadowLog.clear();
    }

    private static ViewGroup content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    /**
     * Full-screen and icon ads go in through addContentView, which appends to
     * android.R.id.content, so the newest ad is its last child.
     */
    private View lastContentView() {
        return content(activity).getChildAt(content(activity).getChildCount() - 1);
    }

    /**
     * The exact script the bridge logs; ("video", "1") gives window.responseChannel("video", "1");
     */
    private static List<String> answer(String callback, String result) {
        return List.of("window.responseChannel(\"" + callback + "\", \"" + result + "\");");
    }

    @Test
    public void bannerShowsInBottomStripUntilHidden() {
        // Content's child 0 is mFrameLayout, set in Cocos2dxActivity.onCreate; the test takes that
        // layout's first child as the banner's strip.
        ViewGroup bottomStrip = (ViewGroup) ((ViewGroup) content(activity).getChildAt(0)).getChildAt(0);
        AppActivity.adsDoMethod("showBannerAD", "banner-id", "banner");
        idle();
        assertEquals(1, bottomStrip.getChildCount());

        AppActivity.adsDoMethod("hideBannerAD", "", "banner");
        // Hiding needs no idle, since the job runs at once and loads nothing.
        assertEquals(0, bottomStrip.getChildCount());
    }

    @Test
    public void interstitialTellsJsOneOnClose() {
        AppActivity.adsDoMethod("showInterstitialAd", "interstitial-id", "interstitial");
        idle();
        // Lets delayed work of up to 100 ms run before the ad view is looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View ad = lastContentView();
        // A tap closes the interstitial, so its view loses its parent and JS gets "1".
        assertTrue(ad.performClick());
        assertNull(ad.getParent());
        assertEquals(answer("interstitial", "1"), jsAnswers());
    }

    @Test
    public void interstitialLoadFailureTellsJsZeroWithToast() {
        // An empty position id makes loadAd fail, which should bring a toast and "0".
        AppActivity.adsDoMethod("showInterstitialAd", "", "interstitial");
        idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("插屏广告加载失败:"));
        assertEquals(answer("interstitial", "0"), jsAnswers());
    }

    @Test
    public void videoRewardsOnlyWhenPlayedToCompletion() {
        AppActivity.adsDoMethod("showVideoAd", "video-id", "early");
        idle();
        // Tapped before the 3000 ms play ends, the video closes without completing, so JS gets
        // "0".
        lastContentView().performClick();
        assertEquals(answer("early", "0"), jsAnswers());

        // Clears the first run's answer so only the second one is compared.
        ShadowLog.clear();
        AppActivity.adsDoMethod("showVideoAd", "video-id", "video");
        idle();
        // Five seconds passes the 3000 ms play time, so completion fires before the tap closes the
        // ad.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        lastContentView().performClick();
        assertEquals(answer("video", "1"), jsAnswers());
    }

    @Test
    public void iconShowsAtTwoFifthsOfScreenHeightUntilHidden() {
        int childrenBefore = content(activity).getChildCount();
        AppActivity.adsDoMethod("showIconAd", "icon-id", "icon");
        idle();
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        // For a screen 1920 px high, the icon's top margin is 1920 * 2 / 5 = 768.
        assertEquals(height * 2 / 5, ((FrameLayout.LayoutParams) lastContentView().getLayoutParams()).topMargin);

        AppActivity.adsDoMethod("hideIconAd", "", "icon");
        assertEquals(childrenBefore, content(activity).getChildCount());
    }

    /**
     * The splash runs in another activity, so the test takes the intent AppActivity started and
     * builds that activity itself, then idles so loadAd answers.
     */
    private SplashActivity startSplash(String adId) {
        AppActivity.adsDoMethod("showFetchSplashAD", adId, "splash");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(adId, intent.getStringExtra("adId"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        idle();
        return splash;
    }

    @Test
    public void skippedSplashTellsJsOneAndFinishes() {
        SplashActivity splash = startSplash("splash-id");
        // The splash's container is its content's first child; the ad view in it is the "Skip"
        // view, and clicking it skips the ad.
        assertTrue(((ViewGroup) content(splash).getChildAt(0)).getChildAt(0).performClick());
        assertEquals(answer("splash", "1"), jsAnswers());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashWithEmptyIdTellsJsZeroAndFinishes() {
        SplashActivity splash = startSplash("");
        // The load failure was answered during startSplash's idle.
        assertEquals(answer("splash", "0"), jsAnswers());
        assertTrue(splash.isFinishing());
    }
}
