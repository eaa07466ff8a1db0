/*
 * Stores the views of an input field row: a title, an EditText, a frame container, an icon and a
 * caption under a ConstraintLayout root. Each view reaches the binding only through the
 * constructor, which keeps the references as given, with no lookup or null check.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class InputFieldBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView title;

    @NonNull
    public final EditText input;

    /**
     * container is a FrameLayout, so children added to it stack over one another.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView caption;

    public InputFieldBinding(
            @NonNull ConstraintLayout root,
            @NonNull TextView title,
            @NonNull EditText input,
            @NonNull FrameLayout container,
            @NonNull ImageView icon,
            @NonNull TextView caption) {
        this.root = root;
        this.title = title;
        this.input = input;
        this.container = container;
        this.icon = icon;
        this.caption = caption;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
