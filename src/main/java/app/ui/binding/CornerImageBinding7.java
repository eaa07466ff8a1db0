/*
 * Holds a ConstraintLayout root with one plain image and two LitCornerImageView children. There is
 * no bind or inflate here, so callers build it through the constructor, and getRoot returns the
 * root exactly as given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valdator.app.widget.corner.LitCornerImageView;

public final class CornerImageBinding7 implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView image;
    @NonNull
    public final LitCornerImageView cornerImageFirst;
    @NonNull
    public final LitCornerImageView cornerImageSecond;

    public CornerImageBinding7(@NonNull ConstraintLayout root, @NonNull ImageView image, @NonNull LitCornerImageView cornerImageFirst, @NonNull LitCornerImageView cornerImageSecond) {
        this.root = root;
        this.image = image;
        this.cornerImageFirst = cornerImageFirst;
        this.cornerImageSecond = cornerImageSecond;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
