/*
 * Sets up the analytics SDK in two phases. init stores the activity and at once pre-initializes
 * with logging off and automatic page collection. Full initialization, game statistics and a
 * granted policy result follow only when doMethod receives "initSDK". onPause and onResume forward
 * lifecycle events, and signOff ends the profile session.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

public class UMUtil {
    public static UMUtil mInstance;

    private AppActivity mActivity = null;
    private String  TAG = "UMUtil";

    public static synchronized UMUtil getInstance() {
        if (mInstance == null) {
            mInstance = new UMUtil();
        }
        return mInstance;
    }


    public void init(AppActivity activity) {
        mActivity = activity;
        preInitSDK();
    }


    /**
     * Always returns an empty string, and only "initSDK" has an effect. jsonString is not read.
     */
    public String doMethod(String functionName, String jsonString) {
        switch (functionName) {
            case "initSDK": {
                initSDK();
                break;
            }
        }
        return "";
    }

    private void preInitSDK() {
        Log.d(TAG, "nn 预初始化友盟");
        UMConfigure.setLogEnabled(false);
        UMConfigure.preInit(mActivity,"YOUR_UMENG_APPKEY" , "native_vivo");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * Needs init to have run first, because every call here uses mActivity.
     */
    public void initSDK() {
        Log.d(TAG, "nn 初始化友盟");
        UMConfigure.init(mActivity,"YOUR_UMENG_APPKEY" , "native_vivo", UMConfigure.DEVICE_TYPE_PHONE,"");
        Log.d(TAG, "nn 初始化游戏统计");
        UMGameAgent.init(mActivity);
        UMConfigure.submitPolicyGrantResult(mActivity, true);
    }

    public void onPause(){
        Log.d(TAG, "nn 游戏统计暂停");
        MobclickAgent.onPause(mActivity);
    }

    public void onResume(){
        Log.d(TAG, "nn 游戏统计继续");
        MobclickAgent.onResume(mActivity);
    }

    public void signOff() {
        Log.d(TAG, "nn 退出登录");
        MobclickAgent.onProfileSignOff();
    }
}
