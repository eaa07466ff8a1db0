/*
 * Binds an emoji list item. bind looks up a background image and a name text under a FrameLayout
 * root and builds the binding, or throws naming the id it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class FrameContainerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    /** The item's background image (selected state) and its name, as the emoji list binds them. */
    @NonNull
    public final AppCompatImageView ivBg;

    @NonNull
    public final TextView tvName;

    /**
     * The parameter iconView ends up in ivBg and hintText ends up in tvName.
     */
    public FrameContainerBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatImageView iconView, @NonNull TextView hintText) {
        this.root = rootView;
        this.ivBg = iconView;
        this.tvName = hintText;
    }

    /** Binds an item_friend_emoji view; a missing child throws with its id name. */
    @NonNull
    public static FrameContainerBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so a failed check names exactly the view that was
        // not found. For example, if iv_bg exists but tv_name does not, the message names tv_name.
        int id = com.sylabex.app.R.id.iv_bg;
        AppCompatImageView ivBg = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (ivBg != null) {
            id = com.sylabex.app.R.id.tv_name;
            TextView tvName = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvName != null) {
                // The cast throws ClassCastException if the root is not a FrameLayout.
                return new FrameContainerBinding((FrameLayout) rootView, ivBg, tvName);
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric id into its
        // full resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
