/*
 * Inflates the match host screen, activity_match_host, and exposes its root ConstraintLayout and
 * the FrameLayout fragment_container inside it. inflate throws NullPointerException naming
 * fragment_container if that child is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class FrameBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout frameLayout;

    public FrameBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frameLayout) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Inflates activity_match_host (a root with one fragment_container) without a parent. */
    @NonNull
    public static FrameBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root gets no layout params from a container, and the caller
        // attaches getRoot itself, for example with setContentView.
        View root = inflater.inflate(com.sylabex.app.R.layout.activity_match_host, null, false);
        FrameLayout frameLayout = androidx.viewbinding.ViewBindings.findChildViewById(root, com.sylabex.app.R.id.fragment_container);
        if (frameLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(com.sylabex.app.R.id.fragment_container)));
        }
        // The root cast happens after the child check, so a root of another class throws
        // ClassCastException only once fragment_container is found.
        return new FrameBinding((ConstraintLayout) root, frameLayout);
    }
}
