/*
 * Holds a card layout's views plus a nested PartyMsgBadgeBinding for an included section, all set
 * once by the constructor; getRoot returns the outer root, not card or the nested binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * includedBanner is a nested PartyMsgBadgeBinding, not a view. Its views are reached through it.
 */
public final class CardWithIncludeBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout card;
    public final PartyMsgBadgeBinding includedBanner;
    public final ImageView icon;
    public final TextView label;

    /**
     * root and card are both ConstraintLayout, so passing them in swapped positions compiles but
     * changes what getRoot returns; includedBanner sits between them in the argument list.
     */
    public CardWithIncludeBinding(ConstraintLayout root, PartyMsgBadgeBinding includedBanner, ConstraintLayout card, ImageView icon, TextView label) {
        this.root = root;
        this.includedBanner = includedBanner;
        this.card = card;
        this.icon = icon;
        this.label = label;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
