package com.elvano.sanguohero;

import com.elvano.sanguohero.platform.NativeComSdkProxy;
import com.elvano.sanguohero.platform.NativeProxy;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start: the host's part and no more. Robolectric hosts Sanguohero; AppTest starts the server
 * stand-ins on 127.0.0.1 and points the app's settings at them; then the Lua side's first calls are
 * played and what reaches Lua prints as "lua ..." lines. Run with: mvn -q test-compile exec:java
 */
public class Start extends AppTest {

    @Test
    public void run() throws Exception {
        launch();
        NativeProxy.registerScriptHandler(1);
        NativeComSdkProxy.registerScriptHandler(2);
        NativeComSdkProxy.init();
        awaitLua("OPCheckVersion");
    }

    public static void main(String[] args) {
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        Result result = new JUnitCore().run(Start.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
