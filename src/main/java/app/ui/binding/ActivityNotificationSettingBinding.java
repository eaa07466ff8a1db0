/*
 * Holds the LinearLayout root of a view tree together with its icon, toggle and list children,
 * each found by id. bind does the three lookups and builds the instance, and getRoot returns the
 * root for the ViewBinding contract. All four references are final and set once in the
 * constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.rong.imkit.widget.switchbutton.SwitchButton;

public final class ActivityNotificationSettingBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final SwitchButton toggle;

    /**
     * The parameter order is root, icon, toggle, list, which differs from the field order; bind
     * passes its arguments in this parameter order.
     */
    public ActivityNotificationSettingBinding(@NonNull LinearLayout root, @NonNull ImageView icon,
                                              @NonNull SwitchButton toggle, @NonNull RecyclerView list) {
        this.root = root;
        this.icon = icon;
        this.toggle = toggle;
        this.list = list;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    /** Binds an activity_notification_setting view; a missing child throws with its id name. */
    @NonNull
    public static ActivityNotificationSettingBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so when a nested check fails the throw
        // below names that child. For example, icon and toggle found but list absent leaves id at
        // R.id.list.
        int id = com.sylabex.app.R.id.icon;
        ImageView icon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = com.sylabex.app.R.id.toggle;
            SwitchButton toggle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (toggle != null) {
                id = com.sylabex.app.R.id.list;
                RecyclerView list = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (list != null) {
                    // The cast throws ClassCastException rather than NullPointerException if the
                    // root is not a LinearLayout.
                    return new ActivityNotificationSettingBinding((LinearLayout) rootView, icon, toggle, list);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

}
