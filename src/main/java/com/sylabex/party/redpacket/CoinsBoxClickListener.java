/*
 * Forwards a tap on one CoinsRainView drop to CoinsRainView.onDropClicked, which counts the
 * opening and shows the open box art.
 */
package com.sylabex.party.redpacket;

import android.view.View;

public final class CoinsBoxClickListener implements View.OnClickListener {
    public final CoinsRainView rainView;
    public final CoinsRainView.RainDrop drop;

    public CoinsBoxClickListener(CoinsRainView rainView, CoinsRainView.RainDrop drop) {
        this.rainView = rainView;
        this.drop = drop;
    }

    @Override
    public final void onClick(View view) {
        CoinsRainView.onDropClicked(this.rainView, this.drop);
    }
}
