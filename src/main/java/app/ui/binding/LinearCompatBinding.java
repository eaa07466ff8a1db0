/*
 * Holds a LinearLayoutCompat row with start and end icons and title and subtitle texts, each
 * stored once by the constructor and read through public final fields; getRoot exposes the row
 * itself.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class LinearCompatBinding implements ViewBinding {
    public final LinearLayoutCompat root;
    public final AppCompatImageView iconEnd;
    public final AppCompatImageView iconStart;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;

    /**
     * Parameters run start icon, end icon, title, subtitle, while the fields declare the end icon
     * first; each argument still lands in the field of its own name.
     */
    public LinearCompatBinding(LinearLayoutCompat root, AppCompatImageView iconStart, AppCompatImageView iconEnd, AppCompatTextView titleText, AppCompatTextView subtitleText) {
        this.root = root;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
