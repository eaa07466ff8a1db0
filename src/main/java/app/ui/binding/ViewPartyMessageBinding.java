package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A normal party chat row: the sender's badges and the message text; built by its callers from an
 * inflated view_party_message.
 */
public final class ViewPartyMessageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final PartyMsgBadgeBinding badgeLayout;

    @NonNull
    public final TextView content;

    public ViewPartyMessageBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull PartyMsgBadgeBinding badgeLayout,
                                   @NonNull TextView content) {
        this.rootView = rootView;
        this.badgeLayout = badgeLayout;
        this.content = content;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
