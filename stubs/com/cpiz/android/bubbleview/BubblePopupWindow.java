// Stand-in for BubbleView (com.cpiz.android.bubbleview, served by no registry): bubble popups.
package com.cpiz.android.bubbleview;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/** A popup that shows a bubble next to an anchor view, and can close itself after a delay. */
public class BubblePopupWindow extends PopupWindow {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable dismissLater = this::dismiss;
    private final BubbleRelativeLayout bubbleView;
    private long cancelLater;
    /** How far, in px, the bubble's arrow sits from the bubble's left edge. */
    public int b;

    public BubblePopupWindow(View contentView, BubbleRelativeLayout bubbleView) {
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.bubbleView = bubbleView;
    }

    /** Whether a touch inside the bubble closes it. */
    public void b(boolean cancelOnTouch) {
        View content = getContentView();
        content.setOnClickListener(cancelOnTouch ? v -> dismiss() : null);
        content.setClickable(cancelOnTouch);
    }

    /** Closes the popup this many ms after it shows; 0 keeps it open. */
    public void setCancelOnLater(long delayMillis) {
        cancelLater = delayMillis;
    }

    /** setCancelOnLater under the name some callers use. */
    public void a(long delayMillis) {
        setCancelOnLater(delayMillis);
    }

    private void scheduleDismiss() {
        handler.removeCallbacks(dismissLater);
        if (cancelLater > 0) handler.postDelayed(dismissLater, cancelLater);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        scheduleDismiss();
    }

    /**
     * Shows the bubble against the anchor: centred on it for {@link RelativePos#CENTER_HORIZONTAL}, else
     * from its left edge; above it for {@link RelativePos#ABOVE}, else below; then moved by the margins.
     */
    public void showArrowTo(View anchor, RelativePos pos, int marginH, int marginV) {
        View content = getContentView();
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        content.measure(unspecified, unspecified);
        int x = pos.getHorizontalRelate() == RelativePos.CENTER_HORIZONTAL
                ? (anchor.getWidth() - content.getMeasuredWidth()) / 2 : 0;
        int y = pos.getVerticalRelate() == RelativePos.ABOVE
                ? -(anchor.getHeight() + content.getMeasuredHeight()) - marginV : marginV;
        showAsDropDown(anchor, x + marginH, y);
    }

    @Override
    public void dismiss() {
        handler.removeCallbacks(dismissLater);
        super.dismiss();
    }
}
