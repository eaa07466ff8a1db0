package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A party chat row with the sender's badges (the vote row); built by its callers from an inflated
 * layout. The row itself is the root.
 */
public final class ConstraintPairBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final PartyMsgBadgeBinding content;

    public ConstraintPairBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull PartyMsgBadgeBinding badgeLayout) {
        this.rootView = rootView;
        this.content = badgeLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
