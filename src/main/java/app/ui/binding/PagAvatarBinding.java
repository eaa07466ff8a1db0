/*
 * Binds an avatar layout: bind looks up six required children under a ConstraintLayout root in a
 * fixed order and builds a binding that holds each one with the root. The checks nest, so the
 * constructor runs only when every lookup succeeds, and any failure drops straight to a single
 * throw. The binding is just a set of final references, with getRoot giving back the root it was
 * built from.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylabex.ofo.business.home.view.OfoAvatarView;

import org.libpag.PAGView;

public final class PagAvatarBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final OfoAvatarView avatar;

    @NonNull
    public final View topDivider;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final PAGView pagView;

    public PagAvatarBinding(@NonNull ConstraintLayout rootLayout, @NonNull OfoAvatarView avatar, @NonNull View topDivider, @NonNull TextView nameText, @NonNull View bottomDivider, @NonNull ImageView badgeImage, @NonNull PAGView pagView) {
        this.rootLayout = rootLayout;
        this.avatar = avatar;
        this.topDivider = topDivider;
        this.nameText = nameText;
        this.bottomDivider = bottomDivider;
        this.badgeImage = badgeImage;
        this.pagView = pagView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }

    /** Binds an ofo_authentication_tip_dialog view; a missing child throws with its id name. */
    @NonNull
    public static PagAvatarBinding bind(@NonNull View rootView) {
        // id is overwritten just before each lookup, so at the throw it always names the first
        // child that came back null.
        int id = com.sylabex.app.R.id.avatar;
        OfoAvatarView avatar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        // Each further lookup sits inside the previous success, so a missing child stops the
        // search and later ids are never tried.
        if (avatar != null) {
            id = com.sylabex.app.R.id.top_divider;
            View topDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (topDivider != null) {
                id = com.sylabex.app.R.id.name_text;
                TextView nameText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (nameText != null) {
                    id = com.sylabex.app.R.id.bottom_divider;
                    View bottomDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (bottomDivider != null) {
                        id = com.sylabex.app.R.id.badge_image;
                        ImageView badgeImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (badgeImage != null) {
                            id = com.sylabex.app.R.id.pag_view;
                            // PAGView comes from the libpag library, so the layout must declare
                            // that exact class under pag_view or the inferred type will not match.
                            PAGView pagView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                            if (pagView != null) {
                                // The cast assumes the root is a ConstraintLayout; any other root
                                // throws ClassCastException instead of the missing-view message.
                                return new PagAvatarBinding((ConstraintLayout) rootView, avatar, topDivider, nameText, bottomDivider, badgeImage, pagView);
                            }
                        }
                    }
                }
            }
        }
        // Example: avatar and top_divider are found but name_text is not, so id was last set to
        // R.id.name_text, and the message ends in id/name_text.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
