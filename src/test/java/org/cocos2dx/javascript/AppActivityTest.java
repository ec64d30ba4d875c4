/*
 * Drives AppActivity as its host and the JS layer do: Robolectric builds it, the static bridge
 * methods are called, and answers are read back from the bridge's log tag.
 * startWithAdsInitialised, which AdsUtilTest uses too, clears the AdsUtil instance, runs
 * "initSDK", checks that both permissions were asked for and no answer came yet, and then answers
 * the request. The tests check that init answers "0" whether permissions are denied or were
 * already granted, and that Umeng starts on umDoMethod's "initSDK" and not at activity creation.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Looper;

import com.umeng.commonsdk.UMConfigure;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Starts the app as its host would, and drives it as the JS layer does. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /**
     * The answer JS expects for init: callback "init" with result "0".
     */
    private static final List<String> INIT_ANSWER = List.of("window.responseChannel(\"init\", \"0\");");
    /**
     * Must match AppActivity's list in order, since assertArrayEquals compares element by element.
     */
    private static final String[] AD_PERMISSIONS = {"android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    @Before
    public void clearLog() {
        ShadowLog.clear();
    }

    /** The answers JS got through the engine's bridge. */
    static List<String> jsAnswers() {
        List<String> answers = new ArrayList<>();
        // The bridge logs each evalString under this tag, so each entry is one script JS would
        // have run.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge")) {
            answers.add(item.msg);
        }
        return answers;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts AppActivity, then runs JS's "initSDK" and answers the permissions asked with the given result. */
    static AppActivity startWithAdsInitialised(int permissionResult) {
        // The instance is static and outlives a test; clearing it keeps an earlier test's activity
        // from carrying over.
        AdsUtil.mInstance = null;
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        AppActivity.adsDoMethod("initSDK", "app-id", "init");
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(AD_PERMISSIONS, request.requestedPermissions);
        // JS gets no answer until the permission request is answered.
        assertTrue(jsAnswers().isEmpty());
        // One result for each of the two permissions asked for.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{permissionResult, permissionResult});
        return activity;
    }

    static AppActivity startWithAdsInitialised() {
        return startWithAdsInitialised(PackageManager.PERMISSION_GRANTED);
    }

    @Test
    public void initSdkAsksForPermissionsThenTellsJsWhateverTheAnswer() {
        startWithAdsInitialised(PackageManager.PERMISSION_DENIED);
        assertEquals(INIT_ANSWER, jsAnswers());
    }

    @Test
    public void initSdkWithPermissionsGrantedTellsJsAtOnce() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Granted before "initSDK", so requestPermission finds none missing and sets up the ad SDK
        // at once.
        shadowOf(activity.getApplication()).grantPermissions(AD_PERMISSIONS);
        AppActivity.adsDoMethod("initSDK", "app-id", "init");
        // No permission request was made at all.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(INIT_ANSWER, jsAnswers());
    }

    @Test
    public void umengInitialisesOnJsInitSdk() {
        // Clears the static UMUtil instance so this activity's creation is what gets tested.
        UMUtil.mInstance = null;
        Robolectric.buildActivity(AppActivity.class).setup();
        // Creating the activity alone leaves Umeng uninitialised.
        assertFalse(UMConfigure.getInitStatus());
        AppActivity.umDoMethod("initSDK", "");
        assertTrue(UMConfigure.getInitStatus());
    }
}
