package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Exposes only the root LinearLayout. getRoot returns that same instance.
 */
public final class LinearTextBinding3 implements e6.a_2 {
    @NonNull
    public final LinearLayout rootLayout;

    public LinearTextBinding3(@NonNull LinearLayout rootLayout, @NonNull TextView text, @NonNull TextView top, @NonNull TextView bottom) {
        this.rootLayout = rootLayout;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
