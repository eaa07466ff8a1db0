package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.valdator.app.widget.corner.LitCornerImageView;
import com.sylabex.party.view.LevelIconView;
import com.sylabex.party.view.WealthLevelIconView;

/**
 * Of the ten constructor arguments, only the root ConstraintLayout and the plain view argument are
 * exposed as fields.
 */
public final class UserCardBinding2 implements ViewBinding {
    @NonNull
    public final View cardBackground;

    @NonNull
    public final ConstraintLayout root;

    public UserCardBinding2(@NonNull ConstraintLayout constraintLayout,
            @NonNull CharismaCounterBinding charismaContainer,
            @NonNull ImageView ivAvatar, @NonNull LitCornerImageView ivCover,
            @NonNull ImageView rankIcon, @NonNull LevelIconView cardLevelLayout,
            @NonNull TextView cardListAge, @NonNull TextView cardListName, @NonNull View view,
            @NonNull WealthLevelIconView cardWealthLevelLayout) {
        this.root = constraintLayout;
        // cardBackground comes from the parameter named view, the ninth argument.
        this.cardBackground = view;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
