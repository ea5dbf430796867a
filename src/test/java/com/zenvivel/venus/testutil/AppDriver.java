package com.zenvivel.venus.testutil;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.view.menu.ActionMenuItemView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManagerGlobal;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvivel.stub.backend.Backend;
import com.zenvivel.stub.push.PushServer;
import com.zenvivel.stub.socket.SocketServer;
import com.zenvivel.venus.socket.NetService;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Drives the app under Robolectric for tests and the start runner: the backend stand-in, the main
 * looper (with the requests it waits for), started activities, visible texts and screenshots.
 */
public final class AppDriver {

    /** What frames() draws the windows into. */
    private static Bitmap frameBitmap;

    private AppDriver() {
    }

    /**
     * Starts the backend, socket and push stand-ins (once) and clears their state. Also declares socket.NetService
     * unbindable: login screens bind it, and under Robolectric a bind to an unregistered service
     * would connect with a null binder. Pauses the choreographer, so frames come as the looper's clock moves, as on a
     * device (unpaused, each frame moved the clock on, and an endless animation made one idle run for minutes). View
     * animations step only as their views are drawn (frames() draws the windows), as on a device.
     */
    public static void startBackend() {
        // A server that another sandbox's copy just closed may hold its port a moment longer (its
        // accept thread or selector lets go of it asynchronously): stop what this sandbox bound and try again.
        for (int tries = 1; ; tries++) {
            try {
                Backend.start();
                SocketServer.start();
                PushServer.start();
                break;
            } catch (IllegalStateException e) {
                if (tries == 50) {
                    throw e;
                }
                Backend.stop();
                SocketServer.stop();
                PushServer.stop();
                sleep(100);
            }
        }
        Backend.reset();
        ShadowChoreographer.setPaused(true);
        ShadowView.setUseRealViewAnimations(true);
        frameBitmap = null;
        SocketServer.reset();
        PushServer.reset();
        shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(
                new ComponentName(RuntimeEnvironment.getApplication(), "com.zenvivel.venus.socket.NetService"));
        // Each test is a new app, but statics outlive it: Volley's image loader may keep the batch runnable it
        // posted in the last test, which Robolectric dropped with that test's looper, and then delivers no image.
        try {
            java.lang.reflect.Field loader = Class.forName("com.android.lib.image.ImageLoader").getDeclaredField("volleyLoader");
            loader.setAccessible(true);
            loader.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // So is the socket's bundle hub: the homes of earlier tests, never destroyed, would take this test's notices
        // (and fetch its messages first).
        ReflectionHelpers.setStaticField(com.zenvivel.venus.socket.SocketCallbackHub.class, "instance", null);
        // And the emoticon packs' holder: account ids start anew each test, so an earlier test's holder (its app's
        // context and saved pack list) would be handed to this test's account of the same id.
        ReflectionHelpers.setStaticField(com.zenvivel.venus.ui.chat.EmotionDownLoad.class, "instance", null);
    }

    /**
     * Runs socket.NetService as a device does for the signed-in home: startBackend declared it unbindable for
     * the login screens, this runs it (connecting to the account login saved in "socketinfo") and lets screens
     * bind it. The caller stops its socket at the end (get().stopSocket()).
     */
    public static ServiceController<NetService> runSocketService() {
        ((List<?>) ReflectionHelpers.getField(Shadow.extract(InstrumentationRegistry.getInstrumentation()),
                "unbindableComponents")).clear();
        ServiceController<NetService> service = Robolectric.buildService(NetService.class).create();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), NetService.class), service.get().onBind(null));
        service.startCommand(0, 1);
        return service;
    }

    /** Runs the main looper for ms of its clock, letting background requests finish meanwhile. */
    public static void idle(long ms) {
        for (long t = 0; t < ms; t += 100) {
            frames();
            sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until condition holds or maxMs of its clock passed, then (on a slow machine) keeps
     * running what is due until maxMs of real time passed; returns the condition.
     */
    public static boolean idleUntil(Callable<Boolean> condition, long maxMs) {
        long realEnd = System.currentTimeMillis() + maxMs;
        for (long t = 0; t <= maxMs || System.currentTimeMillis() < realEnd; t += 100) {
            if (check(condition)) {
                frames();
                return true;
            }
            if (t <= maxMs) {
                frames();
            } else {
                shadowOf(Looper.getMainLooper()).idle();
            }
            sleep(20);
        }
        return check(condition);
    }

    /** Runs the main looper until an activity is started (returns its intent) or maxMs passed (null). */
    public static Intent idleUntilStarted(long maxMs) {
        final Intent[] next = new Intent[1];
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return next[0] != null;
            }
        }, maxMs);
        return next[0];
    }

    /** Builds, creates, starts and resumes the activity the intent names, and gives its shown window the focus. */
    @SuppressWarnings("unchecked")
    public static Activity launch(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            Activity activity = controller.get();
            frames();
            // the window is added once the looper ran (not at all if the activity finished at once)
            if (activity.getWindow().getDecorView().getViewRootImpl() != null) {
                controller.windowFocusChanged(true);
            }
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Waits up to maxMs for an activity to be started and launches it; null when none is. */
    public static Activity followNext(long maxMs) {
        Intent next = idleUntilStarted(maxMs);
        return next != null ? launch(next) : null;
    }

    /** The texts of the shown TextViews (buttons, edits) of the activity and of its showing dialog. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<String>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            collectTexts(dialog.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text == null || text.length() == 0) {
                text = ((TextView) view).getHint();
            }
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    /**
     * Taps the action bar item titled title as a user does (its own click listener first, then the activity's and
     * its fragments' item handlers).
     */
    public static void clickActionItem(Activity activity, String title) {
        View item = actionItem(activity.getWindow().getDecorView(), title);
        if (item == null) {
            throw new IllegalStateException("no action bar item " + title);
        }
        item.performClick();
    }

    private static View actionItem(View view, String title) {
        if (view instanceof ActionMenuItemView && title.equals(((ActionMenuItemView) view).getItemData().getTitle())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = actionItem(((ViewGroup) view).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Taps the middle of view as a finger does: a down and an up dispatched to its window at that point, so the
     * view must be shown with a size and on top there; then runs the frames that follow.
     */
    public static void tap(View view) {
        float[] at = point(view, 0.5f, 0.5f);
        long t = SystemClock.uptimeMillis();
        View root = view.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at[0], at[1], 0));
        frames();
    }

    /**
     * Swipes across the middle of view as a finger does, over 60% of its width in 10 moves: toNext from right to left
     * (a pager's next page), else from left to right; then runs the frames that follow.
     */
    public static void swipe(View view, boolean toNext) {
        gesture(view, toNext ? 0.8f : 0.2f, 0.5f, view.getWidth() * (toNext ? -0.6f : 0.6f), 0, 200);
    }

    /**
     * Drags a finger down (dy > 0) or up the view by dy px in 10 moves over ms, from its middle at fromY of its height;
     * then runs the frames that follow. A slow drag scrolls a list without a fling.
     */
    public static void drag(View view, float fromY, float dy, long ms) {
        gesture(view, 0.5f, fromY, 0, dy, ms);
    }

    /** Holds a finger on the middle of view past the long-press time, lifts it and runs the frames that follow. */
    public static void longPress(View view) {
        float[] at = point(view, 0.5f, 0.5f);
        long t = SystemClock.uptimeMillis();
        View root = view.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        idle(ViewConfiguration.getLongPressTimeout() + 200);
        root.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at[0], at[1], 0));
        frames();
    }

    private static void gesture(View view, float fx, float fy, float dx, float dy, long ms) {
        float[] at = point(view, fx, fy);
        long t = SystemClock.uptimeMillis();
        View root = view.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + ms * i / 10, MotionEvent.ACTION_MOVE,
                    at[0] + dx * i / 10, at[1] + dy * i / 10, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + ms + 20, MotionEvent.ACTION_UP, at[0] + dx, at[1] + dy, 0));
        frames();
    }

    /** The window point at fx, fy of the view's width and height; the view must be shown with a size. */
    private static float[] point(View view, float fx, float fy) {
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new IllegalStateException("not shown with a size: " + view);
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new float[] {at[0] + view.getWidth() * fx, at[1] + view.getHeight() * fy};
    }

    /** Draws the activity's window into target/screens/NAME.png (needs @GraphicsMode(NATIVE)). */
    public static File screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : activity.getResources().getDisplayMetrics().widthPixels;
        int height = root.getHeight() > 0 ? root.getHeight() : activity.getResources().getDisplayMetrics().heightPixels;
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
        }
        return draw(root, width, height, name);
    }

    /** Draws the dialog's window (laid out at its own size) into target/screens/NAME.png (needs @GraphicsMode(NATIVE)). */
    public static File screenshot(Dialog dialog, String name) throws IOException {
        View root = dialog.getWindow().getDecorView();
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(root.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        return draw(root, root.getWidth(), Math.max(1, root.getHeight()), name);
    }

    private static File draw(View root, int width, int height, String name) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        return file;
    }

    /**
     * Runs the main looper for 100 ms of its clock a frame at a time, as a device draws (the paused choreographer
     * lays out once per move of the clock): what changed is laid out, drawn and animated, and what waited for a frame
     * runs (a posted click, a shown dialog's OnShowListener).
     */
    private static void frames() {
        long frame = ShadowChoreographer.getFrameDelay().toMillis();
        for (long t = 0; t < 100; t += frame) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(frame, 100 - t)));
            drawWindows();
        }
    }

    /**
     * Draws each shown window that something invalidated, at the frame's time, as a device's frame does (Robolectric's
     * window draws nothing): a scroller's computeScroll (a ViewPager's smooth scroll) and view animations step here.
     */
    private static void drawWindows() {
        for (View root : new ArrayList<View>((List<View>) ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews"))) {
            // as ViewRootImpl, which draws after the pending layout of its traversal
            if (!root.isAttachedToWindow() || !root.isShown() || root.getWidth() == 0 || root.getHeight() == 0
                    || !root.isDirty() || root.isLayoutRequested()) {
                continue;
            }
            ReflectionHelpers.setField(ReflectionHelpers.getField(root, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
            if (frameBitmap == null || frameBitmap.getWidth() < root.getWidth() || frameBitmap.getHeight() < root.getHeight()) {
                frameBitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            }
            root.draw(new Canvas(frameBitmap));
        }
    }

    private static boolean check(Callable<Boolean> condition) {
        try {
            return Boolean.TRUE.equals(condition.call());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
