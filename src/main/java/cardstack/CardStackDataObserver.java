package cardstack;

import androidx.recyclerview.widget.RecyclerView;

import com.sylabex.ui.cardstackview.CardStackLayoutManager;
import com.sylabex.ui.cardstackview.CardStackView;

/**
 * Keeps the top card of a CardStackView on the same item when its adapter's items change: cards
 * removed or inserted before the top shift it, and a top past the new end is brought back to the
 * end (no card left).
 */
public final class CardStackDataObserver extends RecyclerView.AdapterDataObserver {

    private final CardStackView view;

    public CardStackDataObserver(CardStackView view) {
        this.view = view;
    }

    @Override
    public void onChanged() {
        clampTop();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        CardStackState state = state();
        if (state != null && positionStart < state.topPosition) {
            state.topPosition += itemCount;
        }
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        CardStackState state = state();
        if (state != null && positionStart < state.topPosition) {
            state.topPosition -= Math.min(itemCount, state.topPosition - positionStart);
        }
        clampTop();
    }

    private void clampTop() {
        CardStackState state = state();
        RecyclerView.Adapter<?> adapter = view.getAdapter();
        if (state != null && adapter != null && state.topPosition > adapter.getItemCount()) {
            state.topPosition = adapter.getItemCount();
        }
    }

    private CardStackState state() {
        RecyclerView.LayoutManager manager = view.getLayoutManager();
        return manager instanceof CardStackLayoutManager ? ((CardStackLayoutManager) manager).state : null;
    }
}
