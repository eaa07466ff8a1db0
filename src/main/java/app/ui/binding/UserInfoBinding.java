package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valdator.app.widget.corner.LitCornerImageView;
import com.sylabex.ofo.business.components.OfoListView;
import com.sylabex.party.view.LevelIconView;
import com.sylabex.party.view.WealthLevelIconView;

/**
 * Constructor-only binding for thirteen views under a ConstraintLayout root. There is no bind
 * method, so the caller must locate every view itself.
 */
public final class UserInfoBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout firstLayout;

    @NonNull
    public final ConstraintLayout secondLayout;

    @NonNull
    public final ImageView imageOne;

    @NonNull
    public final ImageView imageTwo;

    @NonNull
    public final LitCornerImageView litCornerImage;

    @NonNull
    public final ImageView imageThree;

    @NonNull
    public final ImageView imageFour;

    @NonNull
    public final LevelIconView levelIcon;

    @NonNull
    public final OfoListView listView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final WealthLevelIconView wealthLevelIcon;

    /**
     * Parameter order must be kept exactly. firstLayout and secondLayout, the four ImageViews, and
     * firstText and secondText share types, so swapping any pair compiles without error.
     */
    public UserInfoBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout firstLayout, @NonNull ConstraintLayout secondLayout, @NonNull ImageView imageOne, @NonNull ImageView imageTwo, @NonNull LitCornerImageView litCornerImage, @NonNull ImageView imageThree, @NonNull ImageView imageFour, @NonNull LevelIconView levelIcon, @NonNull OfoListView listView, @NonNull TextView firstText, @NonNull TextView secondText, @NonNull WealthLevelIconView wealthLevelIcon) {
        this.rootLayout = rootLayout;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.litCornerImage = litCornerImage;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.levelIcon = levelIcon;
        this.listView = listView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.wealthLevelIcon = wealthLevelIcon;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
