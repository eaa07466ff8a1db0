package app.ui.sticky;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * {@link StickyOrientationProvider} implementation for {@link LinearLayoutManager}.
 */
public final class LinearStickyOrientation implements StickyOrientationProvider {

    /**
     * List is either vertical or horizontal and is defined by
     * {@link LinearLayoutManager#getOrientation()}.
     */
    @Override
    public int getListOrientation(final RecyclerView recyclerView) {
        // GridLayoutManager subclasses LinearLayoutManager, so it also passes this check.
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        if (!(layoutManager instanceof LinearLayoutManager)) {
            throw new IllegalStateException("StickyListHeadersDecoration can only be used with a "
                    + "LinearLayoutManager.");
        }

        // Returns LinearLayoutManager.VERTICAL or HORIZONTAL.
        return ((LinearLayoutManager) layoutManager).getOrientation();
    }
}
