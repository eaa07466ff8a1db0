package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class PlaceholderBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Only rootView is stored. The image view and the two text views are accepted and dropped, and
     * rootView comes last rather than first.
     */
    public PlaceholderBinding(@NonNull ImageView isllistSingleRankPlaceholderAnimView, @NonNull TextView isllistSingleRankPlaceholderContentTextView, @NonNull TextView isllistSingleRankPlaceholderHistoryTextView, @NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
