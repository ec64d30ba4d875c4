// Stand-in for the Cocos2d-x engine's JS bridge, which is not served: the engine would evaluate the
// script in its JS VM; this logs it under its own tag, so that a run shows each answer JS gets.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    private static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String value) {
        Log.i(TAG, value);
    }
}
