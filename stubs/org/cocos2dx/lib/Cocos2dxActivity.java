/**
 * Stand-in for the cocos2d-x engine's activity (the engine is not rebuilt here). The engine runs
 * GL tasks on its own thread; on this stand-in the main looper serves as that thread.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxActivity extends Activity {
    private final Handler mGLThread = new Handler(Looper.getMainLooper());

    public void runOnGLThread(Runnable runnable) {
        mGLThread.post(runnable);
    }
}
