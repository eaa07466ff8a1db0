// Stand-in for BubbleView (com.cpiz.android.bubbleview, served by no registry): bubble popups.
package com.cpiz.android.bubbleview;

import android.view.View;

/** The bubble popup under the name some callers use. */
public class c_2 extends BubblePopupWindow {
    public c_2(View contentView, BubbleRelativeLayout bubbleView) {
        super(contentView, bubbleView);
    }
}
