package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Exposes the root, title and subtitle. getRoot returns the LinearLayout root, not either text
 * view.
 */
public final class TwoTextBinding5 implements e6.a_2 {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    public TwoTextBinding5(@NonNull LinearLayout rootLayout, @NonNull TextView title, @NonNull TextView subtitle, @NonNull ImageView moreImage) {
        this.rootLayout = rootLayout;
        this.title = title;
        this.subtitle = subtitle;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
