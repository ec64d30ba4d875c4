package org.cocos2dx.javascript;

import android.content.pm.PackageManager;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's activity: sets up the ad and analytics singletons and is the JS layer's entry to
 * them through the engine's reflection bridge, which calls static methods only.
 */
public class AppActivity extends Cocos2dxActivity {
    /**
     * Tags the one permission request made here, so that onRequestPermissionsResult sets up the ad
     * SDK only for this request's answer.
     */
    private static final int PERMISSION_REQUEST_CODE = 1024;
    // Runtime permissions that the ad SDK uses.
    private static final String[] AD_PERMISSIONS = {
            "android.permission.READ_PHONE_STATE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mFrameLayout is set up in super.onCreate, so this must come after it.
        AdsUtil.getInstance().init(this, mFrameLayout);
        UMUtil.getInstance().init(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UMUtil.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        UMUtil.getInstance().onPause();
    }

    /**
     * Asks for the ad permissions not granted yet; the ad SDK is set up once they are answered,
     * whatever the answer, or at once when all are granted.
     */
    public void requestPermission() {
        List<String> missing = new ArrayList<>();
        for (String permission : AD_PERMISSIONS) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // No dialog is shown when nothing is missing, so no result callback will come. The SDK has
        // to be set up here or it never is.
        if (missing.isEmpty()) {
            AdsUtil.getInstance().doInitSDK();
        } else {
            requestPermissions(missing.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is not read, so a denial or an empty result from a cancelled dialog still
        // sets up the SDK.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            AdsUtil.getInstance().doInitSDK();
        }
    }

    /** Called from JS on the GL thread; ad calls build views and toasts, so they run on the UI thread. */
    public static String adsDoMethod(final String functionName, final String jsonString, final String callback) {
        // Needs AdsUtil.mActivity to be set already.
        AdsUtil.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdsUtil.getInstance().doMethod(functionName, jsonString, callback);
            }
        });
        // JS gets the ad's outcome later, under its callback name, not through this return value.
        return "";
    }

    /**
     * Unlike adsDoMethod, this runs on the caller's thread and returns the result directly.
     */
    public static String umDoMethod(String functionName, String jsonString) {
        return UMUtil.getInstance().doMethod(functionName, jsonString);
    }
}
