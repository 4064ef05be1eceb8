// Stand-in for the phone itself: runs the app the way Android does, under Robolectric. Robolectric creates
// CmgameApplication from the manifest and starts AndroidLauncher; this class gives libGDX a real GL context (a
// 720x1280 GLFW window, under Xvfb on a machine without a display), does the GL thread's part (surface size, one
// onDrawFrame per frame), idles the main looper each frame, prints toasts, and turns taps and the back key into
// the events a phone's touch screen and keys send.
package com.valberel.sqbbxmx.phone;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.utils.ScreenUtils;
import com.valberel.sqbbxmx.core.GdxFrame;
import com.valberel.sqbbxmx.main.AndroidLauncher;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.time.Duration;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.microedition.khronos.opengles.GL10;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.GL;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

public final class Device {
    public static final int WIDTH = 720, HEIGHT = 1280;
    private static long window;
    private static Map<Field, Object> initialStatics;
    private static GL20 gl20;
    private static final GL10 GL10_NONE = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[] {GL10.class}, (proxy, method, args) -> null);

    public final ActivityController<AndroidLauncher> controller;
    public final AndroidLauncher activity;
    private final boolean visible;
    private int toasts;
    private long lastFrame = System.nanoTime();
    private boolean pressed;

    private Device(String imsi, String iccid, boolean visible) {
        this.visible = visible;
        freshProcess();
        // Music plays through MediaPlayer; the shadow needs to know how long a file runs. A day: the shadow's
        // pending playback events double at each loop of a looping track and would crowd the main thread's queue
        // (a purchase's answer, toasts) within a minute, so no track reaches its end in a session.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(86_400_000, 0));
        setSim(imsi, iccid);
        // The phone's calendar shows today.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        openWindow(visible);
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        activity = controller.get();
        AndroidGraphics graphics = (AndroidGraphics) Gdx.graphics;
        graphics.setGL20(gl20);
        graphics.onSurfaceChanged(GL10_NONE, WIDTH, HEIGHT);
        if (visible) {
            GLFW.glfwSetMouseButtonCallback(window, (w, button, action, mods) -> {
                double[] x = new double[1], y = new double[1];
                GLFW.glfwGetCursorPos(w, x, y);
                touch(action == GLFW.GLFW_PRESS ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, (int) x[0], (int) y[0]);
            });
            GLFW.glfwSetCursorPosCallback(window, (w, x, y) -> {
                if (pressed) touch(MotionEvent.ACTION_MOVE, (int) x, (int) y);
            });
            GLFW.glfwSetKeyCallback(window, (w, key, scancode, action, mods) -> {
                if (key == GLFW.GLFW_KEY_ESCAPE && action != GLFW.GLFW_REPEAT) {
                    key(action == GLFW.GLFW_PRESS ? KeyEvent.ACTION_DOWN : KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
                }
            });
            // Minimising the window is the home key: the activity pauses, and resumes when restored.
            GLFW.glfwSetWindowIconifyCallback(window, (w, iconified) -> {
                if (iconified) pause(); else resume();
            });
        }
    }

    /** Starts the app as a phone with this SIM (null for none) does. */
    public static Device start(String imsi, String iccid, boolean visible) {
        return new Device(imsi, iccid, visible);
    }

    /**
     * A phone starts the app in a new process, with every static field at its initial value. The JVM here outlives
     * one start, so the app's static fields (the game, its SDK stand-ins) are recorded at the first start and put
     * back at each later one.
     */
    private static void freshProcess() {
        if (initialStatics == null) {
            initialStatics = new HashMap<>();
            try {
                String self = "com/valberel/sqbbxmx/core/GdxFrame.class";
                String url = Device.class.getClassLoader().getResource(self).toURI().getPath();
                Path root = Paths.get(url.substring(0, url.length() - self.length()));
                List<Path> files;
                try (Stream<Path> walk = Files.walk(root)) {
                    files = walk.filter(f -> f.toString().endsWith(".class")).collect(Collectors.toList());
                }
                for (Path f : files) {
                    String name = root.relativize(f).toString().replace('/', '.').replaceAll("\\.class$", "");
                    for (Field field : Class.forName(name, true, Device.class.getClassLoader()).getDeclaredFields()) {
                        int m = field.getModifiers();
                        if (Modifier.isStatic(m) && !Modifier.isFinal(m) && !field.isSynthetic()) {
                            field.setAccessible(true);
                            initialStatics.put(field, copy(field.get(null)));
                        }
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        } else {
            try {
                for (Map.Entry<Field, Object> e : initialStatics.entrySet()) {
                    e.getKey().set(null, copy(e.getValue()));
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static Object copy(Object value) {
        if (value == null || !value.getClass().isArray()) return value;
        int n = Array.getLength(value);
        Object c = Array.newInstance(value.getClass().getComponentType(), n);
        for (int i = 0; i < n; i++) Array.set(c, i, copy(Array.get(value, i)));
        return c;
    }

    public static void setSim(String imsi, String iccid) {
        TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSubscriberId(imsi);
        shadowOf(tm).setSimSerialNumber(iccid);
    }

    private static void openWindow(boolean visible) {
        if (window == 0) {
            if (!GLFW.glfwInit()) throw new IllegalStateException("no display for the phone's screen (run under xvfb-run)");
            GLFW.glfwDefaultWindowHints();
            GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, visible ? GLFW.GLFW_TRUE : GLFW.GLFW_FALSE);
            GLFW.glfwWindowHint(GLFW.GLFW_RESIZABLE, GLFW.GLFW_FALSE);
            window = GLFW.glfwCreateWindow(WIDTH, HEIGHT, "sqbbxmx", 0, 0);
            if (window == 0) throw new IllegalStateException("could not open the phone's window");
            GLFW.glfwMakeContextCurrent(window);
            GLFW.glfwSwapInterval(visible ? 1 : 0);
            GL.createCapabilities();
            try {
                Constructor<?> c = Class.forName("com.badlogic.gdx.backends.lwjgl3.Lwjgl3GL20").getDeclaredConstructor();
                c.setAccessible(true);
                gl20 = (GL20) c.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        GLFW.glfwSetWindowShouldClose(window, false);
    }

    /** One frame: main-thread work, the game's queued input and render, then the screen and new toasts. */
    public void frame() {
        // The phone's clock runs with real time (Robolectric's stands still unless moved), at most 0.1 s a frame.
        long now = System.nanoTime();
        ShadowSystemClock.advanceBy(Duration.ofNanos(Math.min(now - lastFrame, 100_000_000L)));
        lastFrame = now;
        runDueTasks();
        ((AndroidGraphics) Gdx.graphics).onDrawFrame(GL10_NONE);
        runDueTasks();
        if (visible) GLFW.glfwSwapBuffers(window);
        // Waits for the frame to be drawn, as a phone's display does, so frames do not pile up in the GL queue.
        gl20.glFinish();
        GLFW.glfwPollEvents();
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** Runs the main thread's messages that are due, a bounded number a frame, so the frame always ends. */
    private static void runDueTasks() {
        ShadowPausedLooper main = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 1000 && !main.isIdle(); i++) {
            main.runOneTask();
        }
    }

    public void frames(int n) {
        for (int i = 0; i < n; i++) frame();
    }

    /** Runs frames until the condition holds or the time is up; answers whether it holds. */
    public boolean until(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            frame();
        }
        return true;
    }

    /** Runs frames for this many milliseconds of real time. */
    public void run(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) frame();
    }

    /** A finger down and up at (x, y) in the game's 720x1280 coordinates, each reaching the game at a frame. */
    public void tap(int x, int y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        frame();
        touch(MotionEvent.ACTION_UP, x, y);
        frame();
    }

    /** The back key, pressed and released. */
    public void back() {
        key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        frame();
    }

    private void touch(int action, int x, int y) {
        pressed = action != MotionEvent.ACTION_UP;
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        view().dispatchTouchEvent(e);
        e.recycle();
    }

    private void key(int action, int code) {
        view().dispatchKeyEvent(new KeyEvent(action, code));
    }

    private View view() {
        return ((AndroidGraphics) Gdx.graphics).getView();
    }

    /** The home key: the activity pauses; the game hears of it at the next frame. */
    public void pause() {
        controller.pause();
        frame();
    }

    public void resume() {
        controller.resume();
        frame();
    }

    /** True once the window is closed or the game has finished its activity. */
    public boolean closed() {
        return GLFW.glfwWindowShouldClose(window) || activity.isFinishing();
    }

    public GdxFrame game() {
        return GdxFrame.me;
    }

    /** Writes what the screen shows to a PNG file. */
    public void screenshot(String file) {
        Pixmap p = new Pixmap(WIDTH, HEIGHT, Pixmap.Format.RGBA8888);
        p.getPixels().put(ScreenUtils.getFrameBufferPixels(0, 0, WIDTH, HEIGHT, true)).flip();
        PixmapIO.writePNG(Gdx.files.absolute(file), p);
        p.dispose();
    }
}
