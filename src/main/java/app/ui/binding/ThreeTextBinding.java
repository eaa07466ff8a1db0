/*
 * Keeps a LinearLayout root and three TextViews, all set once by the constructor, with getRoot
 * returning the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ThreeTextBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    @NonNull
    public final TextView tertiaryText;

    /**
     * The three TextView parameters share a type, so the compiler cannot catch a swap; the caller
     * must pass them in the field order shown.
     */
    public ThreeTextBinding(@NonNull LinearLayout rootLayout, @NonNull TextView primaryText, @NonNull TextView secondaryText, @NonNull TextView tertiaryText) {
        this.rootLayout = rootLayout;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
