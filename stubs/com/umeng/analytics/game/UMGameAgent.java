// Stand-in for Umeng's game analytics agent (com.umeng.analytics.game.UMGameAgent), which no served
// artifact holds: init hands on to the served MobclickAgent, setting its scenario to games.
package com.umeng.analytics.game;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class UMGameAgent {
    public static void init(Context context) {
        MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_GAME);
    }
}
