/*
 * bind finds the tv text child of a bubble layout and wraps the root, which must be a
 * BubbleRelativeLayout, together with that text view; getRoot returns the bubble root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cpiz.android.bubbleview.BubbleRelativeLayout;

public final class PopBubbleUpBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final BubbleRelativeLayout root;

    /** The tip text (tv). */
    @NonNull
    public final TextView tv;

    /**
     * Only the first layout argument and the text become fields.
     */
    public PopBubbleUpBinding(@NonNull BubbleRelativeLayout root, @NonNull BubbleRelativeLayout rootBackup, @NonNull TextView text) {
        this.root = root;
        this.tv = text;
    }

    /** Binds a pop_bubble_up bubble; a missing text view throws, naming its id. */
    @NonNull
    public static PopBubbleUpBinding bind(@NonNull View rootView) {
        // The tv id is taken from the app's com.sylabex.app.R class.
        TextView tv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.sylabex.app.R.id.tv);
        if (tv == null) {
            String missingId = rootView.getResources().getResourceName(com.sylabex.app.R.id.tv);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast throws ClassCastException if the root is not a BubbleRelativeLayout.
        BubbleRelativeLayout bubble = (BubbleRelativeLayout) rootView;
        // The same bubble is passed for both layout parameters.
        return new PopBubbleUpBinding(bubble, bubble, tv);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
