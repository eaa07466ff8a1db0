package cardstack;

import androidx.recyclerview.widget.RecyclerView;

import com.sylabex.ui.cardstackview.CardStackLayoutManager;
import com.sylabex.ui.cardstackview.CardStackView;

/**
 * Watches the card stack's adapter and keeps the layout manager's top position on the same card
 * when items are inserted or removed before it, and within 0..itemCount (itemCount meaning every
 * card is gone) when the data changes.
 */
public class CardStackDataObserver extends RecyclerView.AdapterDataObserver {

    private final CardStackView cardStackView;

    public CardStackDataObserver(CardStackView cardStackView) {
        this.cardStackView = cardStackView;
    }

    @Override
    public void onChanged() {
        keepInRange();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        CardStackLayoutManager manager = getManager();
        if (manager != null && positionStart < manager.state.topPosition) {
            manager.state.topPosition += itemCount;
        }
        keepInRange();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        CardStackLayoutManager manager = getManager();
        if (manager != null && positionStart < manager.state.topPosition) {
            // Only the removed items that lay before the top card move it back.
            manager.state.topPosition -= Math.min(itemCount, manager.state.topPosition - positionStart);
        }
        keepInRange();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        keepInRange();
    }

    private CardStackLayoutManager getManager() {
        RecyclerView.LayoutManager layoutManager = cardStackView.getLayoutManager();
        return layoutManager instanceof CardStackLayoutManager ? (CardStackLayoutManager) layoutManager : null;
    }

    private void keepInRange() {
        CardStackLayoutManager manager = getManager();
        RecyclerView.Adapter<?> adapter = cardStackView.getAdapter();
        if (manager == null || adapter == null) {
            return;
        }
        int count = adapter.getItemCount();
        CardStackState state = manager.state;
        if (state.topPosition > count) {
            state.topPosition = count;
        }
        if (state.topPosition < 0) {
            state.topPosition = 0;
        }
    }
}
