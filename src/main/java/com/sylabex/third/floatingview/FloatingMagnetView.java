/*
 * A draggable FrameLayout that follows the finger, stays between the status bar and the bottom of
 * its container, and on release slides horizontally to the nearer screen edge. Touch-down records
 * the view position and the raw pointer position, refreshes the screen size and cancels any
 * running slide. Each move shifts the view by the pointer delta and clamps Y. Release hands the
 * target to MagnetAnimator, which runs on the main thread. A press shorter than 150 ms is also
 * reported as a click, either to the listener or to a first child that implements the listener
 * interface.
 */
package com.sylabex.third.floatingview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import floating.MagnetViewListener;

public class FloatingMagnetView extends FrameLayout {
    /**
     * Pixel height of the system status bar dimension, or 0 when the resource is not found; used
     * as the smallest Y allowed while dragging.
     */
    public final int statusBarHeight;
    /**
     * View position at touch-down; each move adds the pointer delta to these values.
     */
    public float startX;
    public float startY;
    /**
     * Raw screen pointer coordinates at touch-down, so the delta on each move is the current raw
     * position minus these.
     */
    public float touchOffsetX;
    public float touchOffsetY;
    public long touchDownTime;
    /**
     * Largest X that keeps the view inside the screen width, computed as display width minus view
     * width; for example, a 1080 px display and a 200 px wide view give 880.
     */
    public int maxX;
    /**
     * Height of the hosting container, or 0 while unknown, in which case the screen height is used
     * instead.
     */
    public int containerHeight;
    public int screenHeight;
    public MagnetViewListener magnetViewListener;
    public final MagnetAnimator animator = new MagnetAnimator();
    public static final int DEFAULT_OFFSET = 0;


    public FloatingMagnetView(Context context) {
        super(context, null, 0);

        Context context2 = getContext();
        int identifier = context2.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such resource exists, which is why only a positive id is
        // resolved.
        statusBarHeight = identifier > 0 ? context2.getResources().getDimensionPixelSize(identifier) : 0;
        setClickable(true);
        // Before the first layout getWidth() is 0, so maxX equals the full display width until the
        // next touch-down refreshes it.
        updateScreenSize();
    }

    /**
     * Uses the container height capped at the screen height, or the screen height alone when no
     * container height is set; for example, a 2000 px container on a 1920 px screen gives 1920.
     */
    private int getParentHeight() {
        if (containerHeight > 0) {
            return Math.min(containerHeight, screenHeight);
        }
        return screenHeight;
    }

    /** Moves the view step by step towards the target position on the main thread. */
    public final class MagnetAnimator implements Runnable {
        public final Handler handler = new Handler(Looper.getMainLooper());
        public float targetX;

        public float targetY;

        public long startTime;

        @Override
        public final void run() {
            FloatingMagnetView view = FloatingMagnetView.this;
            // The slide is skipped while the view is detached, and since nothing is reposted in
            // that case, the animation stops there.
            if (view.getRootView() != null && view.getRootView().getParent() != null) {
                // The fraction grows from 0 to 1 over 400 ms, and each frame moves the view that
                // share of the remaining distance, so the motion eases out and the frame with
                // fraction 1 lands exactly on the target; for example, at 100 ms a view 400 px
                // away moves 100 px.
                float animatedFraction = Math.min(1f, ((float) (System.currentTimeMillis() - startTime) / 400));
                float x = (targetX - view.getX()) * animatedFraction;
                float y = (targetY - view.getY()) * animatedFraction;
                view.setX(view.getX() + x);
                view.setY(view.getY() + y);
                if (animatedFraction < 1) {
                    // Reposts itself on the main-thread handler until the fraction reaches 1.
                    handler.post(this);
                }
            }
        }
    }

    /**
     * Compares the view's left edge with half of its horizontal travel range, which amounts to
     * comparing its centre with the screen centre; with maxX 880 the threshold is 440.
     */
    public boolean isOnLeftSide() {
        int i = maxX / 2;
        return getX() < (float) i;
    }

    public final void updateScreenSize() {
        // Both sizes fall back to -1 when the display metrics cannot be read, which makes maxX
        // negative.
        int i = -1;
        Context context = this.getContext();
        int width = -1;
        try {
            width = context.getResources().getDisplayMetrics().widthPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.maxX = width - this.getWidth();
        Context context2 = this.getContext();
        try {
            i = context2.getResources().getDisplayMetrics().heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.screenHeight = i;
    }


    /**
     * Gap kept from the screen edge when sliding; 0 here, and the method can be overridden.
     */
    public int getMarginEdge() {
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (motionEvent == null) {
            return false;
        }
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = getX();
                startY = getY();
                touchOffsetX = motionEvent.getRawX();
                touchOffsetY = motionEvent.getRawY();
                touchDownTime = System.currentTimeMillis();
                // Refreshed on every press so that maxX reflects the current width and rotation
                // before the release uses it.
                updateScreenSize();
                // Stops a slide that is still running so it does not fight the new drag.
                animator.handler.removeCallbacks(animator);
                break;
            case MotionEvent.ACTION_MOVE:
                // X is not clamped while dragging; the slide on release brings the view back
                // within 0..maxX.
                setX(startX + motionEvent.getRawX() - touchOffsetX);
                float v = startY + motionEvent.getRawY() - touchOffsetY;
                if (v < statusBarHeight) {
                    v = statusBarHeight;
                }
                // The bottom limit is the parent height minus the view height; for example, 1920 -
                // 200 gives a maximum Y of 1720. It is applied after the status-bar limit.
                setY(v > (getParentHeight() - getHeight()) ? (getParentHeight() - getHeight()) : v);
                break;

            case MotionEvent.ACTION_UP:
                // Snap to the nearest horizontal edge.
                float x = isOnLeftSide() ? getMarginEdge() : maxX - getMarginEdge();
                // Only X changes in the slide, because the target Y is the current Y.
                float y = getY();
                animator.targetX = x;
                animator.targetY = y;
                animator.startTime = System.currentTimeMillis();
                animator.handler.post(animator);
                // A short touch counts as a click.
                if (System.currentTimeMillis() - touchDownTime < 150) {
                    // The 150 ms test measures only the time from down to up, not the distance
                    // moved, so a quick flick also counts as a click.
                    if (magnetViewListener != null) {
                        magnetViewListener.onClick();
                    } else {
                        // Without a listener, the click goes to the first child, but only if that
                        // child implements MagnetViewListener.
                        if (getChildCount() > 0) {
                            View firstView = getChildAt(0);
                            if (firstView instanceof MagnetViewListener) {
                                ((MagnetViewListener) firstView).onClick();
                            }
                        }
                    }
                }
                break;

            default:
                break;

        }
        // Consuming every action keeps the rest of the gesture coming to this view after
        // ACTION_DOWN.
        return true;
    }

    public void setContainerHeight(int i) {
        containerHeight = i;
    }

    public void setMagnetViewListener(MagnetViewListener magnetViewListener) {
        this.magnetViewListener = magnetViewListener;
    }
}
