/*
 * Binds a user detail toolbar whose root is a DetailToolbar, holding age and name texts and three
 * images. bind looks the five children up in a fixed order and throws on the first one missing.
 * HomePageBinding.bind passes the view it finds under detail_toolbar to this method.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sylabex.app.R;
import com.sylabex.ofo.business.user.views.DetailToolbar;

import androidx.viewbinding.ViewBindings;

/**
 * User detail panel binding.
 */
public final class UserDetailBinding implements ViewBinding {
    @NonNull
    public final DetailToolbar root;

    @NonNull
    public final TextView ageText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView hideButton;

    @NonNull
    public final ImageView superLikeIcon;

    @NonNull
    public final ImageView backIcon;

    /**
     * The root parameter is called toolbar and is stored in root.
     */
    public UserDetailBinding(@NonNull DetailToolbar toolbar, @NonNull TextView ageText,
            @NonNull TextView nameText, @NonNull ImageView hideButton,
            @NonNull ImageView superLikeIcon, @NonNull ImageView backIcon) {
        this.root = toolbar;
        this.ageText = ageText;
        this.nameText = nameText;
        this.hideButton = hideButton;
        this.superLikeIcon = superLikeIcon;
        this.backIcon = backIcon;
    }

    @NonNull
    public static UserDetailBinding bind(@NonNull View rootView) {
        // Id of the view being looked up, named in the error if it is missing
        int id = R.id.detail_age;
        // The lookup order is age, name, hide, super like, back. A null at any step skips the rest
        // and leaves id on that step's id.
        TextView ageText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (ageText != null) {
            id = R.id.detail_name;
            TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameText != null) {
                id = R.id.hide;
                ImageView hideButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (hideButton != null) {
                    id = R.id.iv_super_like;
                    ImageView superLikeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (superLikeIcon != null) {
                        id = R.id.white_back;
                        ImageView backIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (backIcon != null) {
                            // The root must be a DetailToolbar, otherwise this cast throws
                            // ClassCastException even when all five children were found.
                            return new UserDetailBinding((DetailToolbar) rootView,
                                    ageText, nameText, hideButton, superLikeIcon, backIcon);
                        }
                    }
                }
            }
        }
        // For example, if hide is missing, id holds R.id.hide when the checks stop, and the
        // message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
