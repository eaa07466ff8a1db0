// Stand-in for BubbleView (com.cpiz.android.bubbleview, served by no registry): bubble popups.
package com.cpiz.android.bubbleview;

/** Where a popup goes against its anchor: a horizontal and a vertical placement. */
public class RelativePos {
    /** Horizontal placement that centres the popup on the anchor. */
    public static final int CENTER_HORIZONTAL = 4;
    /** Vertical placement above the anchor. */
    public static final int ABOVE = 1;

    private final int horizontal;
    private final int vertical;

    public RelativePos(int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    public int getHorizontalRelate() {
        return horizontal;
    }

    public int getVerticalRelate() {
        return vertical;
    }
}
