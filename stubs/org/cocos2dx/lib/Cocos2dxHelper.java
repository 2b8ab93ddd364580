// Stand-in for the cocos2d-x engine's Java helper (the engine is not served here): there is no GL
// thread, so a runnable queued for it runs at once.
package org.cocos2dx.lib;

public class Cocos2dxHelper {
    public static void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}
