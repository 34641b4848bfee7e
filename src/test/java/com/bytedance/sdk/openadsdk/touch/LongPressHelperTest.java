/*
 * Robolectric tests pin down the long-press behaviour expected of LongPressHelper on a view inside
 * a real activity. Single MotionEvents are dispatched straight to the view, and the main looper
 * clock is advanced by hand, so each test controls exactly when a pending press fires. Fired
 * presses collect in a shared list, and the tip case checks the latest toast.
 */
package com.bytedance.sdk.openadsdk.touch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LongPressHelperTest {
    private Activity activity;
    private View view;
    private final List<View> pressed = new ArrayList<>();
    /**
     * ArrayList.add returns true, so the listener reports each long press as handled.
     */
    private final View.OnLongClickListener listener = v -> pressed.add(v);

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new View(activity);
        activity.setContentView(view);
        idle(0);
    }

    private static boolean touch(View v, int action, int x, int y) {
        return v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private static void idle(long ms) {
        // Runs every main looper task that falls due within ms, which is how delayed presses get
        // to fire.
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
    }

    @Test
    public void holdingForTimeMsCallsListenerOnceWithView() {
        LongPressHelper.setLongPressListener(view, 1000, listener);
        assertTrue(touch(view, MotionEvent.ACTION_DOWN, 10, 10));
        // Waiting 999 ms and then 1 ms shows that the press fires exactly at the 1000 ms mark and
        // not before.
        idle(999);
        assertTrue(pressed.isEmpty());
        idle(1);
        assertEquals(List.of(view), pressed);
    }

    @Test
    public void liftMoveDetachedAndNullRules() {
        LongPressHelper.setLongPressListener(view, 1000, listener);
        touch(view, MotionEvent.ACTION_DOWN, 10, 10);
        touch(view, MotionEvent.ACTION_UP, 10, 10);
        idle(1000);
        touch(view, MotionEvent.ACTION_DOWN, 10, 10);
        // A y move of 51 px passes the 50 px limit and ends the press, and moving back does not
        // revive it.
        touch(view, MotionEvent.ACTION_MOVE, 10, 61);
        touch(view, MotionEvent.ACTION_MOVE, 10, 10);
        touch(view, MotionEvent.ACTION_DOWN, 10, 10);
        touch(view, MotionEvent.ACTION_CANCEL, 10, 10);
        idle(1000);
        assertTrue(pressed.isEmpty());
        // A move of exactly 50 px on each axis keeps the press.
        touch(view, MotionEvent.ACTION_DOWN, 10, 10);
        touch(view, MotionEvent.ACTION_MOVE, 60, 60);
        idle(1000);
        assertEquals(1, pressed.size());

        View detached = new View(activity);
        LongPressHelper.setLongPressListener(detached, 1000, listener);
        // A view never added to the window is expected to leave DOWN unconsumed.
        assertFalse(touch(detached, MotionEvent.ACTION_DOWN, 10, 10));

        View plain = new View(activity);
        activity.setContentView(plain);
        idle(0);
        LongPressHelper.setLongPressListener(plain, 1000, null);
        LongPressHelper.setLongPressListener(null, 1000, listener);
        // Neither the null listener nor the null view may install a handler, so DOWN goes
        // unconsumed and the count stays at 1.
        assertFalse(touch(plain, MotionEvent.ACTION_DOWN, 10, 10));
        idle(1000);
        assertEquals(1, pressed.size());
    }

    @Test
    public void holdingThreeSecondsShowsTip() {
        LongPressHelper.setLongPressTip(view, "tip");
        touch(view, MotionEvent.ACTION_DOWN, 10, 10);
        // The tip is due at 3000 ms, so no toast may show one ms earlier.
        idle(2999);
        assertNull(ShadowToast.getLatestToast());
        idle(1);
        assertEquals("tip", ShadowToast.getTextOfLatestToast());
    }
}
