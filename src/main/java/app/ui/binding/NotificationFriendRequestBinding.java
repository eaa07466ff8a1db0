/*
 * Inflates the friend request notification dialog and checks that six child views exist under its
 * root before returning a binding that keeps only the root. Lookups run in a fixed order, and id
 * is updated just before each one. So when a view is absent, id holds that view's id and the
 * thrown message names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylabex.app.R;
import com.sylabex.ofo.business.home.view.OfoAvatarView;

import androidx.viewbinding.ViewBindings;

public final class NotificationFriendRequestBinding implements ViewBinding {
    public final ConstraintLayout root;

    public NotificationFriendRequestBinding(ConstraintLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static NotificationFriendRequestBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToParent false gives a detached tree whose root is the layout's
        // own top view.
        View root = inflater.inflate(R.layout.dialog_app_notification_friend_request, null, false);
        // id always names the lookup in progress; when every view is found it is never read.
        int id = R.id.animate;
        OfoAvatarView animate = (OfoAvatarView) ViewBindings.findChildViewById(root, R.id.animate);
        if (animate != null) {
            id = R.id.avatar;
            OfoAvatarView avatar = (OfoAvatarView) ViewBindings.findChildViewById(root, R.id.avatar);
            if (avatar != null) {
                id = R.id.name;
                TextView name = (TextView) ViewBindings.findChildViewById(root, R.id.name);
                if (name != null) {
                    id = R.id.receive;
                    ImageView receive = (ImageView) ViewBindings.findChildViewById(root, R.id.receive);
                    if (receive != null) {
                        id = R.id.reject;
                        ImageView reject = (ImageView) ViewBindings.findChildViewById(root, R.id.reject);
                        if (reject != null) {
                            // This id comes from another package's R class, not the app's, so the
                            // check depends on a view with that resource id being in this layout.
                            id = com.appsflyer.R.id.title;
                            TextView title = (TextView) ViewBindings.findChildViewById(root, com.appsflyer.R.id.title);
                            if (title != null) {
                                // The found views are only checked, not stored; the instance keeps
                                // only the root, and the cast throws ClassCastException if that
                                // root is not a ConstraintLayout.
                                return new NotificationFriendRequestBinding((ConstraintLayout) root);
                            }
                        }
                    }
                }
            }
        }
        // Example: if animate and avatar exist but name does not, id was set to R.id.name before
        // the failing lookup, so the message names name.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
