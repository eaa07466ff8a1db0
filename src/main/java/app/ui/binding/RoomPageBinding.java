/*
 * Holds the views of a page built around a ConstraintLayout root: title, subtitle and caption
 * texts, content, header and footer sections, a text input, five frames, two images, two top-crop
 * images, a container, a PAG animation view and a list. It is built only through the constructor,
 * which stores each of its twenty arguments in the field of the same name with no lookups or
 * checks. getRoot returns the root, and getInput returns the same EditText held in the editText
 * field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sylabex.ofo.business.home.view.TopCropImageView;

import org.libpag.PAGView;

public final class RoomPageBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final EditText editText;

    @NonNull
    public final FrameLayout frameTop;

    @NonNull
    public final FrameLayout frameMiddle;

    @NonNull
    public final FrameLayout frameBottom;

    @NonNull
    public final FrameLayout frameLeft;

    @NonNull
    public final FrameLayout frameRight;

    @NonNull
    public final ImageView imageLeft;

    @NonNull
    public final ImageView imageRight;

    /**
     * Shares its type with topCropImageOverlay, so the constructor's argument order alone tells
     * the two apart.
     */
    @NonNull
    public final TopCropImageView topCropImage;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final PAGView pagView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TopCropImageView topCropImageOverlay;

    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView caption;

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView title;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final ConstraintLayout header;

    @NonNull
    public final ConstraintLayout footer;

    /**
     * The parameter order differs from the field order: root, title, content, header and footer
     * come first; swapping same-typed arguments, such as two FrameLayouts or the two
     * TopCropImageViews, still compiles but binds the wrong views.
     */
    public RoomPageBinding(@NonNull ConstraintLayout root, @NonNull TextView title, @NonNull ConstraintLayout content, @NonNull ConstraintLayout header, @NonNull ConstraintLayout footer, @NonNull EditText editText, @NonNull FrameLayout frameTop,
                           @NonNull FrameLayout frameMiddle, @NonNull FrameLayout frameBottom, @NonNull FrameLayout frameLeft, @NonNull FrameLayout frameRight, @NonNull ImageView imageLeft, @NonNull ImageView imageRight, @NonNull TopCropImageView topCropImage, @NonNull LinearLayout container, @NonNull PAGView pagView, @NonNull RecyclerView recyclerView, @NonNull TopCropImageView topCropImageOverlay, @NonNull TextView subtitle, @NonNull TextView caption) {
        this.root = root;
        this.title = title;
        this.content = content;
        this.header = header;
        this.footer = footer;
        this.editText = editText;
        this.frameTop = frameTop;
        this.frameMiddle = frameMiddle;
        this.frameBottom = frameBottom;
        this.frameLeft = frameLeft;
        this.frameRight = frameRight;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.topCropImage = topCropImage;
        this.container = container;
        this.pagView = pagView;
        this.recyclerView = recyclerView;
        this.topCropImageOverlay = topCropImageOverlay;
        this.subtitle = subtitle;
        this.caption = caption;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    /** The page's text input (the editText view); the screens read it as input. */
    @NonNull
    public final EditText getInput() {
        return this.editText;
    }

}
