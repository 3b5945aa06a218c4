/*
 * Turns touches on a view into swipe callbacks. onTouch feeds every event to a GestureDetector,
 * whose inner listener classifies each fling by its dominant axis and calls one of four
 * overridable methods. Up and down swipes do nothing unless overridden.
 */
package app.quotes.editor;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class SwipeGestureListener implements View.OnTouchListener {

    public final GestureDetector gestureDetector;

    public SwipeGestureListener(Context context) {
        gestureDetector = new GestureDetector(context, new SwipeListener());
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent motionEvent) {
        // The detector's result is returned as the consumed flag. Because onDown returns true,
        // each down event is claimed, which keeps later events, and so the fling, coming to this
        // view.
        return gestureDetector.onTouchEvent(motionEvent);
    }

    // Horizontal swipes must be overridden; the base implementation throws.
    public void onSwipeRight() {
        throw null;
    }

    public void onSwipeLeft() {
        throw null;
    }

    public void onSwipeUp() {
    }

    public void onSwipeDown() {
    }

    private final class SwipeListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Both limits are raw values, with distance in pixels and velocity in pixels per second,
         * and no density scaling. The same finger movement therefore counts as a shorter swipe on
         * denser screens.
         */
        private static final int SWIPE_MIN_DISTANCE = 100;
        private static final int SWIPE_THRESHOLD_VELOCITY = 100;

        @Override
        public boolean onDown(MotionEvent motionEvent) {
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
            boolean result = false;
            try {
                final float dy = e2.getY() - e1.getY();
                final float dx = e2.getX() - e1.getX();
                // Ties go to the vertical branch. For example, dx 150 and dy -40 is horizontal,
                // and since dx is positive it is a right swipe. dx 120 and dy 120 is judged
                // vertical.
                if (Math.abs(dx) > Math.abs(dy)) {
                    // Both the distance and the matching velocity must exceed 100 strictly. A move
                    // of exactly 100 pixels does not count.
                    if (Math.abs(dx) > SWIPE_MIN_DISTANCE && Math.abs(vx) > SWIPE_THRESHOLD_VELOCITY) {
                        if (dx > 0) {
                            // A throw from a handler that was not overridden is caught below and
                            // printed. result stays false because it is set only after the call
                            // returns.
                            onSwipeRight();
                        } else {
                            onSwipeLeft();
                        }
                        result = true;
                    }
                } else {
                    if (Math.abs(dy) > SWIPE_MIN_DISTANCE && Math.abs(vy) > SWIPE_THRESHOLD_VELOCITY) {
                        if (dy > 0) {
                            onSwipeDown();
                        } else {
                            onSwipeUp();
                        }
                        result = true;
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            return result;
        }
    }
}
