package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class DualImageItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Takes two images and two texts but exposes only the root ConstraintLayout, passed first,
     * which getRoot returns.
     */
    public DualImageItemBinding(@NonNull ConstraintLayout constraintLayout,
            @NonNull ImageView imageView, @NonNull ImageView imageView2,
            @NonNull TextView textView, @NonNull TextView textView2) {
        this.root = constraintLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
