package app.ui.sticky;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Tells a sticky-header decoration the orientation of the list it decorates.
 */
public interface StickyOrientationProvider {
    int getListOrientation(RecyclerView recyclerView);
}
