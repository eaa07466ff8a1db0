/*
 * Handles a tap on one falling mystery box. It counts the opening on the BoxRainView and fires its
 * first-click listener only on the first opening. It then marks the rain as having had an opening
 * and swaps the box to the open art for the current coin tier.
 */
package com.sylabex.party.mysterybox;

import android.view.View;

public final class BoxOpenClickListener implements View.OnClickListener {
    public final BoxRainView boxRainView;
    public final BoxRainView.RainDrop drop;

    public BoxOpenClickListener(BoxRainView boxRainView, BoxRainView.RainDrop drop) {
        this.boxRainView = boxRainView;
        this.drop = drop;
    }

    @Override
    public final void onClick(View view) {
        BoxRainView boxRainView = this.boxRainView;
        int count = boxRainView.openCount + 1;
        boxRainView.openCount = count;
        if (count == 1 && boxRainView.onFirstClickedListener != null) {
            boxRainView.onFirstClickedListener.onCount(count);
        }
        boxRainView.hasOpened = true;
        this.drop.animView.setImageResource(boxRainView.getOpenRes());
    }
}
