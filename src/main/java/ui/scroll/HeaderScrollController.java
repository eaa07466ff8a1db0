/*
 * Moves a view's header and footer with a pull offset and scrolls a nested target in step with an
 * animation. findTargetChild picks the innermost scrollable child under a touch point.
 * tryStartScroll accepts an offset only when the target can still scroll that way and records it
 * as the starting value, and onAnimationUpdate then scrolls the target by each step of a
 * ValueAnimator. translateHeaders shifts the root, header and footer views, and the two canScroll
 * methods ask the scroll checker about the current target, gated by the enabled flags.
 */
package ui.scroll;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import app.visit.NestedScrollHandler;
import scrollcheck.ScrollChecker;
import viewutil.ViewGroupUtils;

public final class HeaderScrollController implements NestedScrollHandler, ValueAnimator.AnimatorUpdateListener {
    public View currentTarget;
    public boolean downEnabled;
    public View footerView;
    public View headerView;
    public final View rootView;
    /**
     * Last animated value already applied to scrollTarget; each frame scrolls by the difference
     * from it, and tryStartScroll seeds it with the starting offset.
     */
    public int scrollOffset = 0;
    public View scrollTarget;
    public final ScrollChecker scrollChecker = new ScrollChecker();
    public boolean upEnabled = true;

    public HeaderScrollController(@NonNull View view) {
        this.downEnabled = true;
        this.rootView = view;
        this.scrollTarget = view;
        this.currentTarget = view;
    }

    /**
     * Walks children from last to first, so the child drawn on top wins, and stops at the first
     * one containing the point. A scrollable child that is not a ViewPager is returned directly,
     * and any other hit child is searched recursively. fallback is returned when no child contains
     * the point or view is not a ViewGroup.
     */
    public static View findTargetChild(View view, PointF point, View fallback) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            PointF childPoint = new PointF();
            while (childCount > 0) {
                View childAt = viewGroup.getChildAt(childCount - 1);
                if (ViewGroupUtils.isTouchPointInView(viewGroup, childAt, point.x, point.y, childPoint)) {
                    if (!(childAt instanceof ViewPager) && ViewGroupUtils.isScrollableView(childAt)) {
                        return childAt;
                    }
                    // The point is shifted by the offset isTouchPointInView filled into
                    // childPoint, so the recursive call tests it in the child's coordinates; it is
                    // then shifted back, leaving the caller's point as it was.
                    point.offset(childPoint.x, childPoint.y);
                    View findTargetChild = findTargetChild(childAt, point, fallback);
                    point.offset(-childPoint.x, -childPoint.y);
                    return findTargetChild;
                }
                childCount--;
            }
        }
        return fallback;
    }

    public final boolean canScrollDown() {
        return this.upEnabled && this.scrollChecker.canScrollDown(this.currentTarget);
    }

    public final boolean canScrollUp() {
        return this.downEnabled && this.scrollChecker.canScrollUp(this.currentTarget);
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        try {
            // Scrolls by the change since the last frame, scaled by the target's vertical scale:
            // with scrollOffset 40, animated value 25 and scaleY 1, the target scrolls by -15.
            float scaleY = (intValue - this.scrollOffset) * this.scrollTarget.getScaleY();
            View view = this.scrollTarget;
            if (view instanceof AbsListView) {
                AbsListView listView = (AbsListView) view;
                float density = ViewGroupUtils.density;
                listView.scrollListBy((int) scaleY);
            } else {
                view.scrollBy(0, (int) scaleY);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        this.scrollOffset = intValue;
    }

    public final void translateHeaders(int offset, int headerId, int footerId) {
        boolean headerShifted;
        View findViewById;
        // -1 means no header id. A positive offset pushes the header down by that much; otherwise
        // any leftover downward shift is cleared.
        if (headerId != -1) {
            View findViewById2 = this.rootView.findViewById(headerId);
            if (findViewById2 != null) {
                if (offset > 0) {
                    findViewById2.setTranslationY(offset);
                    headerShifted = true;
                } else {
                    if (findViewById2.getTranslationY() > 0.0f) {
                        findViewById2.setTranslationY(0.0f);
                    }
                    headerShifted = false;
                }
            } else {
                headerShifted = false;
            }
        } else {
            headerShifted = false;
        }
        // a shifted footer keeps the root view in place
        boolean footerShifted = false;
        // A negative offset pulls the footer up and pins the root at 0; a non-negative one clears
        // any upward footer shift.
        if (footerId != -1 && (findViewById = this.rootView.findViewById(footerId)) != null) {
            if (offset < 0) {
                findViewById.setTranslationY(offset);
                this.rootView.setTranslationY(0.0f);
                footerShifted = true;
            } else if (findViewById.getTranslationY() < 0.0f) {
                findViewById.setTranslationY(0.0f);
            }
        }
        // The root moves by offset only when neither the header nor the footer took it. With
        // offset 30 and a header found, the header sits at 30 and the root at 0; with no header
        // id, the root moves to 30.
        if (!footerShifted) {
            if (!headerShifted) {
                this.rootView.setTranslationY(offset);
            } else {
                this.rootView.setTranslationY(0.0f);
            }
        }
        View view = this.headerView;
        if (view != null) {
            // The header and footer fields follow the offset only in their own direction, so a
            // pull of -20 leaves the header at 0 and the footer at -20.
            view.setTranslationY(Math.max(0, offset));
        }
        View view2 = this.footerView;
        if (view2 != null) {
            view2.setTranslationY(Math.min(0, offset));
        }
    }

    public final HeaderScrollController tryStartScroll(int offset) {
        View view = this.scrollTarget;
        // A negative offset needs room to scroll further down (canScrollVertically(1)), and a
        // positive one needs room to scroll up. Zero, a null target or a target already at that
        // edge gives null and leaves scrollOffset unchanged.
        if (view != null && offset != 0 && ((offset < 0 && view.canScrollVertically(1)) || (offset > 0 && this.scrollTarget.canScrollVertically(-1)))) {
            this.scrollOffset = offset;
            return this;
        }
        return null;
    }
}
