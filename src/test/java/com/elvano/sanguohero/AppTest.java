package com.elvano.sanguohero;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvano.sanguohero.platform.NativeComSdkProxy;
import com.elvano.sdk.gtarcade.SdkActivity;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.constant.H;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.AccountServer;
import standin.OrderServer;

/**
 * Base of the tests that run the game as its host does: the server stand-ins on 127.0.0.1 with the
 * app's settings pointed at them, Sanguohero started under Robolectric, and every line that reaches
 * the Lua side (the bridge stand-in prints them) kept in {@link #lua}. The app's static state is put
 * back as it was before each test, as a new process would have it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static AccountServer accounts;
    protected static OrderServer orders;
    private static Map<Field, Object> initial;

    protected final List<String> lua = new ArrayList<>();
    protected ActivityController<Sanguohero> controller;
    protected Sanguohero activity;
    private PrintStream out;

    @Before
    public void startServers() throws Exception {
        resetStatics();
        AdjustPackages.install();
        if (accounts == null) {
            accounts = AccountServer.start();
            orders = OrderServer.start(accounts);
        }
        H.HTTP = accounts.url();
        H.HTTPS = accounts.url();
        com.mellerel.forgoogle.Store.bindStandIn();
        com.mellerel.framework.MelleRelUrlManager.HOST = orders.url();
        out = System.out;
        System.setOut(new PrintStream(new ByteArrayOutputStream() {
            @Override
            public synchronized void flush() {
                for (String line : toString().split("\n")) {
                    if (line.startsWith("lua ")) {
                        synchronized (lua) { lua.add(line); }
                    }
                    out.println(line);
                }
                reset();
            }
        }, true));
    }

    @After
    public void restoreOut() {
        System.setOut(out);
    }

    /** Starts Sanguohero (create, start, resume) as the device would. */
    protected Sanguohero launch() {
        controller = Robolectric.buildActivity(Sanguohero.class).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    /** Runs what is posted to the main looper (the engine's GL thread on the stand-in). */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until a Lua line containing text arrives, or fails after ten seconds. */
    protected String awaitLua(String text) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            synchronized (lua) {
                for (String line : lua) {
                    if (line.contains(text)) return line;
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no Lua call with " + text + " in " + lua);
    }

    /** Starts the game and the account SDK as Lua does, until the version check has reached Lua. */
    protected void startSdk() throws Exception {
        launch();
        NativeComSdkProxy.registerScriptHandler(2);
        NativeComSdkProxy.init();
        awaitLua("OPCheckVersion");
    }

    /** The SdkActivity that the app starts next, built and shown as the device would. */
    protected SdkActivity screen() throws Exception {
        final Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(SdkActivity.class, next[0]).setup().get();
    }

    /** Idles the main looper until done holds, or fails after ten seconds. */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertFalse("timed out", System.currentTimeMillis() > end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(20);
        }
    }

    protected static View decor(Activity screen) {
        return screen.getWindow().getDecorView();
    }

    /** Clicks the shown text of the SDK's string key on the screen. */
    protected static void click(Activity screen, String key) {
        text(decor(screen), Tools.getString(screen, key)).performClick();
    }

    /** The shown TextView under root with exactly the text; fails if there is none. */
    protected static TextView text(View root, String text) {
        for (TextView view : views(root, TextView.class)) {
            if (view.getText().toString().equals(text) && view.isShown()) {
                return view;
            }
        }
        throw new AssertionError("no " + text);
    }

    /** Every view of the type under view, in drawing order. */
    protected static <T> List<T> views(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }

    /** Puts every static field of the app's and the stand-ins' classes back to its first value. */
    private static void resetStatics() throws Exception {
        if (initial == null) {
            initial = new HashMap<>();
            Path root = Path.of(AppTest.class.getClassLoader().getResource("com/elvano/sanguohero/Sanguohero.class").toURI()).getParent().getParent().getParent().getParent();
            List<Path> classes;
            try (Stream<Path> walk = Files.walk(root)) {
                classes = walk.filter(p -> p.toString().endsWith(".class")).toList();
            }
            for (Path p : classes) {
                String name = root.relativize(p).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "");
                if (name.endsWith(".R") || name.contains(".R$")) continue;
                Class<?> c = Class.forName(name, true, AppTest.class.getClassLoader());
                for (Field f : c.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (!Modifier.isStatic(m) || Modifier.isFinal(m) || f.isSynthetic()) continue;
                    f.setAccessible(true);
                    initial.put(f, f.get(null));
                }
            }
        }
        for (Map.Entry<Field, Object> e : initial.entrySet()) {
            Object v = e.getValue();
            if (v != null && v.getClass().getName().startsWith("com.")) {
                try {
                    v = v.getClass().getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException ignored) {
                    // kept as it was
                }
            }
            e.getKey().set(null, v);
        }
    }
}
