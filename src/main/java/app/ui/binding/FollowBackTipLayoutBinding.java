/*
 * Keeps a LinearLayout root and two TextViews, and also exposes each TextView under a second field
 * name, so two fields point at the same view; getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class FollowBackTipLayoutBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    /** The same views under the names the follow-back popup's callers read: its button and its message. */
    @NonNull
    public final TextView actionButton;

    @NonNull
    public final TextView messageText;

    public FollowBackTipLayoutBinding(@NonNull LinearLayout rootLayout, @NonNull TextView title, @NonNull TextView subtitle, @NonNull ImageView moreImage) {
        this.rootLayout = rootLayout;
        this.title = title;
        this.subtitle = subtitle;
        // This is an alias, not a copy: setting text or a click listener through actionButton
        // changes the view that title refers to, and messageText aliases subtitle in the same way.
        this.actionButton = title;
        this.messageText = subtitle;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
