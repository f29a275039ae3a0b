package com.elvano.sanguohero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;

import com.elvano.sanguohero.platform.NativeProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.MethodRef;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * Exit and restart end the process with System.exit. Robolectric rewrites that call in the
 * platform package to do nothing (an intercepted method without an interceptor), so that the test
 * JVM lives on and sees what ran up to it.
 */
@RunWith(ToolsExitTest.Runner.class)
public class ToolsExitTest extends AppTest {

    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .addInstrumentedPackage("com.elvano.sanguohero.platform")
                    .addInterceptedMethod(new MethodRef("java/lang/System", "exit")).build();
        }
    }

    @Test
    public void exitFinishesAndRestartSchedulesTheLauncher() {
        launch();
        NativeProxy.restartGameActivity();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(activity.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertEquals(Sanguohero.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertEquals(22334411, shadowOf(alarm.operation).getRequestCode());
        NativeProxy.onExitGame();
        assertTrue(activity.isFinishing());
    }
}
