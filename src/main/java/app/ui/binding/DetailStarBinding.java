/*
 * Binds a star detail row whose root is itself a DetailStarView. bind looks up the background,
 * icon, name and right background children by id and builds the holder, or throws
 * NullPointerException naming the first id it cannot find. The constructor only stores references,
 * and getRoot hands back starView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valdator.app.widget.corner.LitCornerImageView;
import com.sylabex.app.R;
import com.sylabex.ofo.business.user.views.DetailStarView;

public final class DetailStarBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final DetailStarView starView;
    @NonNull
    public final LitCornerImageView starBackground;
    @NonNull
    public final ImageView starIcon;
    /**
     * starRoot holds the root view again, because bind passes the same rootView object for both
     * starView and starRoot.
     */
    @NonNull
    public final DetailStarView starRoot;
    @NonNull
    public final TextView starName;
    @NonNull
    public final ImageView starRightBg;

    public DetailStarBinding(@NonNull DetailStarView starView, @NonNull LitCornerImageView starBackground, @NonNull ImageView starIcon, @NonNull DetailStarView starRoot, @NonNull TextView starName, @NonNull ImageView starRightBg) {
        this.starView = starView;
        this.starBackground = starBackground;
        this.starIcon = starIcon;
        this.starRoot = starRoot;
        this.starName = starName;
        this.starRightBg = starRightBg;
    }

    @Override
    @NonNull
    public View getRoot() {
        return starView;
    }

    @NonNull
    public static DetailStarBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order: star_bg, star_cl, star_iv, star_name, star_right_bg. Each
        // miss records its id and skips to the shared throw at the end, so only the first missing
        // id is reported.
        LitCornerImageView starBackground = (LitCornerImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.star_bg);
        if (starBackground == null) {
            id = R.id.star_bg;
        } else if (((ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.star_cl)) == null) {
            id = R.id.star_cl;
        } else {
            ImageView starIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.star_iv);
            if (starIcon == null) {
                id = R.id.star_iv;
            } else {
                // Casting the root means bind accepts only a DetailStarView; any other root throws
                // ClassCastException here, before star_name is looked up.
                DetailStarView starRoot = (DetailStarView) rootView;
                TextView starName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.star_name);
                if (starName == null) {
                    id = R.id.star_name;
                } else {
                    ImageView starRightBg = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.star_right_bg);
                    if (starRightBg != null) {
                        return new DetailStarBinding((DetailStarView) rootView, starBackground, starIcon, starRoot, starName, starRightBg);
                    }
                    id = R.id.star_right_bg;
                }
            }
        }
        // getResourceName turns the recorded id into its full resource name, in the
        // package:id/star_name form, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
