// Stand-in for the cocos2d-x engine's Java-to-JS bridge (the engine is not served here): each
// script is written to the log under TAG, which stands for what the game's scripts receive.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "evalString";

    public static void evalString(String script) {
        Log.i(TAG, script);
    }
}
