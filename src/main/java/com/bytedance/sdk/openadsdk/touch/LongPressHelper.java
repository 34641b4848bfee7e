/*
 * Turns a touch held in place for a set time into a long-click callback on a view, and uses that
 * to show a tip after three seconds. The touch listener posts a runnable on the view's handler
 * when the finger goes down. It removes the runnable when the finger lifts, the gesture is
 * cancelled, or the finger drifts more than 50 pixels from where it went down. If the runnable
 * survives the delay, it calls the listener.
 */
package com.bytedance.sdk.openadsdk.touch;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

public class LongPressHelper {
    /**
     * 给指定view 添加长按监听， 当监听到长按时会调用listener
     *
     * @param view originView
     * @param timeMs 多少毫秒之久算是长按， 如 3000 代表 3秒内未取消视为长按
     * @param listener 长按事件监听
     */
    public static void setLongPressListener(final View view, final long timeMs,
            final View.OnLongClickListener listener) {
        // A null view or listener leaves the view as it was, with no touch listener replaced.
        if (view == null) {
            return;
        }
        if (listener == null) {
            return;
        }
        // Replaces any touch listener already on the view; because onTouch returns true whenever a
        // handler exists, the view's own onTouchEvent and its ordinary click handling are skipped.
        view.setOnTouchListener(new View.OnTouchListener() {
            // Press position, kept between events so MOVE can measure drift.
            private int downX;
            private int downY;

            private Runnable longPressRunnable = new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onLongClick(view);
                    }
                }
            };

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Handler handler = view.getHandler();
                // A view not attached to a window has no handler; the event is then not consumed
                // and no timer starts.
                if (handler == null) {
                    return false;
                }
                int x = (int) event.getX();
                int y = (int) event.getY();
                final int action = event.getAction();

                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // Clears a timer still pending from an earlier press so only one is
                        // queued.
                        handler.removeCallbacks(longPressRunnable);
                        downX = x;
                        downY = y;
                        handler.postDelayed(longPressRunnable, timeMs);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Either axis alone counts: moving from (100,100) to (160,110) is 60 on x,
                        // so the long press is dropped, and moving back does not restart it.
                        if (Math.abs(downX - x) > 50 || Math.abs(downY - y) > 50) {
                            handler.removeCallbacks(longPressRunnable);
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        handler.removeCallbacks(longPressRunnable);
                        break;
                }

                // Consume the event as we will handle it
                return true;
            }
        });
    }

    public static void setLongPressTip(final View view, final String tip) {
        // The runnable ignores the callback's result, so returning false changes nothing here.
        setLongPressListener(view, 3000, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (view != null) {
                    TipUtils.showTip(view.getContext(), tip);
                }
                return false;
            }
        });
    }
}
