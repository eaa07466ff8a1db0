// Stand-in for SwipeBackLayout (me.imid.swipebacklayout, served by no registry): swipe from the left edge to go back.
package me.imid.swipebacklayout.lib.app;

import android.view.MotionEvent;
import androidx.appcompat.app.AppCompatActivity;

/**
 * An activity that closes when a swipe starts at its left edge and crosses a third of its width to
 * the right, unless swiping back is turned off. The touches still reach the views as usual.
 */
public class SwipeBackActivity extends AppCompatActivity {
    private static final float EDGE_DP = 20f;
    private boolean swipeBackEnabled = true;
    private boolean tracking;
    private float startX;

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnabled = enable;
        tracking = false;
    }

    public void scrollToFinishActivity() {
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (swipeBackEnabled) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    startX = event.getX();
                    tracking = startX <= EDGE_DP * getResources().getDisplayMetrics().density;
                    break;
                case MotionEvent.ACTION_UP:
                    if (tracking && event.getX() - startX > getWindow().getDecorView().getWidth() / 3f) {
                        tracking = false;
                        boolean handled = super.dispatchTouchEvent(event);
                        scrollToFinishActivity();
                        return handled;
                    }
                    tracking = false;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    tracking = false;
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
