/*
 * Checks that pausing and resuming the launched activity reach Lua as onPause and onResume events
 * for the registered script handler.
 */
package com.elvano.sanguohero;

import static org.junit.Assert.assertTrue;

import com.elvano.sanguohero.platform.NativeProxy;

import org.junit.Test;

public class SanguoheroTest extends AppTest {

    @Test
    public void lifecycleReachesLua() throws Exception {
        launch();
        NativeProxy.registerScriptHandler(7);
        controller.pause().resume();
        // The prefix shows the event went to handler 7, registered just above.
        assertTrue(awaitLua("{\"event\":\"onPause\",\"ret\":0,\"param\":\"\"}").startsWith("lua 7 "));
        awaitLua("{\"event\":\"onResume\",\"ret\":0,\"param\":\"\"}");
    }
}
