/*
 * Binds the Facebook album screen. inflate creates the layout with no parent, checks that
 * fl_container, fl_title, iv_close and login_button all exist, and then stores them with the root.
 * getIvClose and getFlContainer hand back two of those views under other names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.login.widget.LoginButton;
import com.sylabex.app.R;

public final class FrameImageLoginBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout frameStart;
    @NonNull
    public final FrameLayout frameEnd;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final LoginButton loginButton;

    /**
     * frameStart receives fl_container, frameEnd receives fl_title, and imageView receives
     * iv_close. The two FrameLayouts share a type, so only argument order tells them apart.
     */
    public FrameImageLoginBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frameStart, @NonNull FrameLayout frameEnd, @NonNull ImageView imageView, @NonNull LoginButton loginButton) {
        this.rootView = rootView;
        this.frameStart = frameStart;
        this.frameEnd = frameEnd;
        this.imageView = imageView;
        this.loginButton = loginButton;
    }

    /** The close button and the album container under the names the Facebook album screen reads. */
    @NonNull
    public ImageView getIvClose() {
        return imageView;
    }

    @NonNull
    public FrameLayout getFlContainer() {
        return frameStart;
    }

    /** The Facebook album screen (acticity_facebook_album). */
    @NonNull
    public static FrameImageLoginBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.acticity_facebook_album, null, false);
        // The loop throws on the first id in this order whose view is missing, before the
        // constructor runs, so a partial binding is never built.
        int[] ids = {R.id.fl_container, R.id.fl_title, R.id.iv_close, R.id.login_button};
        for (int id : ids) {
            if (root.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
            }
        }
        // Each view is looked up again and its type is inferred from the constructor parameter, so
        // a view of another class under one of these ids throws ClassCastException.
        return new FrameImageLoginBinding((ConstraintLayout) root, root.findViewById(R.id.fl_container),
                root.findViewById(R.id.fl_title), root.findViewById(R.id.iv_close), root.findViewById(R.id.login_button));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
