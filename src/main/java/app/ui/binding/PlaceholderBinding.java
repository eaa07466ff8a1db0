/*
 * Holds a root ConstraintLayout with one ImageView and two TextViews, set once in the constructor;
 * getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class PlaceholderBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView iv;

    @NonNull
    public final TextView tv;

    @NonNull
    public final TextView tvRoyal;

    /**
     * One room mode row (R.layout.view_select_room_mode_item): the mode image, its name and the
     * royal mark. rootView comes last rather than first.
     */
    public PlaceholderBinding(@NonNull ImageView isllistSingleRankPlaceholderAnimView, @NonNull TextView isllistSingleRankPlaceholderContentTextView, @NonNull TextView isllistSingleRankPlaceholderHistoryTextView, @NonNull ConstraintLayout rootView) {
        // Each parameter goes to a field by position: the image to iv, the first TextView to tv
        // and the second to tvRoyal. The two TextViews share a type, so swapping them still
        // compiles.
        this.rootView = rootView;
        this.iv = isllistSingleRankPlaceholderAnimView;
        this.tv = isllistSingleRankPlaceholderContentTextView;
        this.tvRoyal = isllistSingleRankPlaceholderHistoryTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
