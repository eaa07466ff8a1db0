/*
 * Holds a LinearLayout root with a FrameLayout container, a title text and a toolbar. All four are
 * stored as passed, and getRoot returns the LinearLayout. Nothing is looked up or inflated here,
 * so the caller provides every view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sylabex.compat.BaseToolbar;

public final class LinearToolbarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final BaseToolbar toolbar;

    public LinearToolbarBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
            @NonNull TextView titleText, @NonNull BaseToolbar toolbar) {
        this.root = rootView;
        this.container = container;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
