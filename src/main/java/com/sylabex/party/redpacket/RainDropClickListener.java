/*
 * Guards a CoinsRainView drop against repeat taps by disabling its click area first, then passes
 * the tap to the drop's clickListener if one is set.
 */
package com.sylabex.party.redpacket;

import android.view.View;

public final class RainDropClickListener implements View.OnClickListener {
    public final CoinsRainView.RainDrop drop;

    public RainDropClickListener(CoinsRainView.RainDrop drop) {
        this.drop = drop;
    }

    @Override
    public final void onClick(View view) {
        CoinsRainView.RainDrop rainDrop = this.drop;
        rainDrop.clickArea.setEnabled(false);
        if (rainDrop.clickListener != null) {
            rainDrop.clickListener.onClick(view);
        }
    }
}
