/*
 * Inflates dialog_daily_recommend and binds its views: a FrameLayout root, a close image, a send
 * icon, a send container, a RecyclerView and a send label. inflate always creates the view
 * unattached, optionally adds it to the parent, then calls bind. bind checks every child before
 * calling the constructor, and getRoot returns the FrameLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

public final class FrameImageListBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final AppCompatImageView avatarImage;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textView;

    /**
     * The parameter named rootView is the LinearLayout stored as container, not the root, and
     * flipperView is the TextView stored as textView. Callers must pass the views in this order.
     */
    public FrameImageListBinding(@NonNull FrameLayout frameView,
                                  @NonNull AppCompatImageView avatarView,
                                  @NonNull ImageView iconView,
                                  @NonNull LinearLayout rootView,
                                  @NonNull RecyclerView recyclerView,
                                  @NonNull TextView flipperView
                                 ) {
        this.root = frameView;
        this.avatarImage = avatarView;
        this.container = rootView;
        this.icon = iconView;
        this.recyclerView = recyclerView;
        this.textView = flipperView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static FrameImageListBinding inflate(@NonNull android.view.LayoutInflater inflater,
                                                @androidx.annotation.Nullable android.view.ViewGroup parent,
                                                boolean attachToParent) {
        // false is passed so inflate returns the inflated layout itself rather than the parent,
        // which bind needs.
        View view = inflater.inflate(com.sylabex.app.R.layout.dialog_daily_recommend, parent, false);
        // Attachment is skipped when parent is null, even if attachToParent is true, so a null
        // parent never throws here.
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Binds a dialog_daily_recommend view; a missing view throws, naming its id. */
    @NonNull
    public static FrameImageListBinding bind(@NonNull View rootView) {
        // Each successful lookup overwrites id before the next one, so when the chain falls
        // through, id holds the first id that was not found. For example, if ll_send is missing,
        // iv_close and iv_send pass, id ends as ll_send, and the message names it.
        int id = com.sylabex.app.R.id.iv_close;
        AppCompatImageView avatarView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (avatarView != null) {
            id = com.sylabex.app.R.id.iv_send;
            ImageView iconView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (iconView != null) {
                id = com.sylabex.app.R.id.ll_send;
                LinearLayout container = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (container != null) {
                    id = com.sylabex.app.R.id.recycler_view;
                    RecyclerView recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (recyclerView != null) {
                        id = com.sylabex.app.R.id.tv_send;
                        TextView textView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (textView != null) {
                            // The root cast happens only here, after all five children are found.
                            return new FrameImageListBinding((FrameLayout) rootView, avatarView, iconView,
                                container, recyclerView, textView);
                        }
                    }
                }
            }
        }
        // Reached from any failed check. getResourceName gives the full package:id/name form for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
