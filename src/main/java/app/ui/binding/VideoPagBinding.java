/*
 * Holds a VideoView, a PAGImageView, a button text, a join area, an image and a skip text under a
 * ConstraintLayout root, all passed to the constructor with no lookup.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import org.libpag.PAGImageView;

public final class VideoPagBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView btn;

    @NonNull
    public final ConstraintLayout clickJoinLayout;

    @NonNull
    public final ImageView img;

    @NonNull
    public final TextView skipBtn;

    @NonNull
    public final VideoView videoView;

    @NonNull
    public final PAGImageView waveHand;

    /**
     * Parameter names differ from field names: label becomes btn, container becomes
     * clickJoinLayout, image becomes img, caption becomes skipBtn, video becomes videoView and pag
     * becomes waveHand.
     */
    public VideoPagBinding(
            @NonNull ConstraintLayout root,
            @NonNull TextView label,
            @NonNull ConstraintLayout container,
            @NonNull ImageView image,
            @NonNull TextView caption,
            @NonNull VideoView video,
            @NonNull PAGImageView pag) {
        this.root = root;
        this.btn = label;
        this.clickJoinLayout = container;
        this.img = image;
        this.skipBtn = caption;
        this.videoView = video;
        this.waveHand = pag;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
