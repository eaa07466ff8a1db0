/*
 * Holds a LinearLayout root with an icon, a text label and an arrow image, each a final field set
 * once by the constructor; getRoot returns the root. The constructor does no lookup or check, so
 * callers supply views that belong to that root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class IconLabelBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView label;

    @NonNull
    public final ImageView arrow;

    public IconLabelBinding(@NonNull LinearLayout root, @NonNull ImageView icon,
                            @NonNull TextView label, @NonNull ImageView arrow) {
        this.root = root;
        this.icon = icon;
        this.label = label;
        this.arrow = arrow;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
