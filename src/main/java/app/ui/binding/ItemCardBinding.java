/*
 * Exposes a card item as a ViewBinding whose only field is the ConstraintLayout. Unlike most of
 * these bindings, the root is the last constructor argument, not the first, and getRoot returns
 * it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    public ItemCardBinding(@NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull TextView textView, @NonNull ConstraintLayout constraintLayout) {
        this.root = constraintLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
