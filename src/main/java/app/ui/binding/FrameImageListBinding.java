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
     * Argument names do not match the fields. frameView becomes root, rootView becomes the inner
     * container LinearLayout, and flipperView becomes the textView field. getRoot returns the
     * FrameLayout, not the LinearLayout.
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
}
