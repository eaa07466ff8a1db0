/*
 * Snap helper that decides, when a drag or fling on a CardStackLayoutManager ends, whether the top
 * card returns to rest or is swiped away. findTargetSnapPosition records the absolute fling
 * velocities and keeps the top position; findSnapView reports the top card only while it is
 * displaced; calculateDistanceToFinalSnap then reads its offset and the stored velocities and
 * starts an AutomaticScroller itself. The distance it hands back is always zero, so the base
 * SnapHelper never scrolls on its own and all movement comes from the scroller started here.
 */
package cardstack;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import cardstack.SwipeAnimationSetting;
import cardstack.SwipeDirection;

import com.sylabex.ui.cardstackview.CardStackLayoutManager;

public final class CardSnapHelper extends SnapHelper {


    /**
     * Absolute fling speeds saved by findTargetSnapPosition for the next snap calculation; they
     * are cleared when a swipe-away or a disallowed-direction return starts.
     */
    public int lastVelocityX = 0;
    public int lastVelocityY = 0;


    @Override
    @Nullable
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View view) {
        int dx = 0;
        int dy = 0;
        if (layoutManager instanceof CardStackLayoutManager) {
            CardStackLayoutManager manager = (CardStackLayoutManager) layoutManager;
            // Offsets are read only when the top card has a view, and are truncated to int, so a
            // translation under one pixel counts as at rest.
            if (manager.findViewByPosition(manager.state.topPosition) != null) {
                dx = (int) view.getTranslationX();
                dy = (int) view.getTranslationY();
            }
            if (dx == 0 && dy == 0) {
                return new int[2];
            }
            //拖拽释放
            float ratioX = Math.abs(dx) * 1f / view.getWidth();
            float ratioY = Math.abs(dy) * 1f / view.getHeight();

            int v = Math.max(lastVelocityY, lastVelocityX);
            // 1 表示快速，2 表示中速，3 表示慢速
            int speedLevel = v < 1000 ? 3 : (v < 5000 ? 2 : 1);
            AutomaticScroller.ScrollType scrollType = AutomaticScroller.ScrollType.ManualCancel;


            CardStackSetting setting = manager.settings;
            CardStackState state = manager.state;
            // Returns the card to its place unless the fling was fast or an offset exceeded 30% of
            // the card size: a 90-pixel drag on a 400-pixel card gives ratioX 0.225, so at v = 800
            // (level 3) it goes back, while at v = 6000 (level 1) it goes on to the swipe below.
            if (speedLevel != 1 && !(0.3f < ratioX) && !(0.3f < ratioY)) {
                //回到原位的
                RecyclerView.SmoothScroller scroller = new AutomaticScroller(scrollType, manager);
                scroller.setTargetPosition(state.topPosition);
                manager.startSmoothScroll(scroller);
                return new int[2];
            }
            //达到阈值 或 快速滑动  方向X判断
            SwipeDirection direction = state.dx < 0 ? SwipeDirection.Left : SwipeDirection.Right;

            if (setting.swipeDirections.contains(direction)) {
                state.targetPosition = state.topPosition + 1;
                new AccelerateInterpolator();
                SwipeAnimationSetting s = setting.animationSetting;
                // Keeps the direction and duration of the current swipe setting but swaps its
                // curve for one matching the speed level; the replacement stays in settings for
                // later swipes.
                setting.animationSetting = new SwipeAnimationSetting(s.direction, interpolatorFor(speedLevel), s.duration);

                lastVelocityY = 0;
                lastVelocityX = 0;

                //自动消失动画。
                RecyclerView.SmoothScroller scroller = new AutomaticScroller(AutomaticScroller.ScrollType.ManualSwipe, manager);
                scroller.setTargetPosition(state.topPosition);
                manager.startSmoothScroll(scroller);
            } else {
                //swipe 受限
                lastVelocityY = 0;
                lastVelocityX = 0;
                RecyclerView.SmoothScroller scroller = new AutomaticScroller(scrollType, manager);
                scroller.setTargetPosition(state.topPosition);
                manager.startSmoothScroll(scroller);
            }
        }

        return new int[2];
    }


    /**
     * The curve of the swipe that completes a released drag: a fast fling (level 1) starts at
     * full speed and slows down, a medium one (2) keeps its speed, a slow release (3) speeds up.
     */
    private static Interpolator interpolatorFor(int speedLevel) {
        switch (speedLevel) {
            case 1:
                return new DecelerateInterpolator();
            case 2:
                return new LinearInterpolator();
            default:
                return new AccelerateInterpolator();
        }
    }

    @Override
    @Nullable
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof CardStackLayoutManager) {
            CardStackLayoutManager manager = (CardStackLayoutManager) layoutManager;
            View topView = manager.findViewByPosition(manager.state.topPosition);
            if (topView != null) {
                int dx = (int) topView.getTranslationX();
                int dy = (int) topView.getTranslationY();
                if (dx != 0 || dy != 0) {
                    return topView;
                }
            }
        }
        return null;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        this.lastVelocityX = Math.abs(velocityX);
        this.lastVelocityY = Math.abs(velocityY);

        if (layoutManager instanceof CardStackLayoutManager) {
            CardStackLayoutManager manager = (CardStackLayoutManager) layoutManager;
            return manager.state.topPosition;
        }
        return -1;
    }
}
