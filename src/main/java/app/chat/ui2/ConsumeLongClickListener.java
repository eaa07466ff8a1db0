/*
 * Long-click handler that reports every long click as handled, so no further long-click behaviour
 * runs.
 */
package app.chat.ui2;

import android.view.View;

public final class ConsumeLongClickListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View view) {
        return true;
    }
}
