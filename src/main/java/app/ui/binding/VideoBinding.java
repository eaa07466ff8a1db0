/*
 * Holds typed references to a ConstraintLayout root with two ImageViews, an overlay view, a
 * VideoView, two TextViews and a FrameLayout, all supplied by the caller. Nothing here starts,
 * pauses or stops playback of the video.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class VideoBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageLeft;

    @NonNull
    public final ImageView imageRight;

    @NonNull
    public final View overlay;

    @NonNull
    public final VideoView video;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final FrameLayout frame;

    /**
     * imageLeft and imageRight share a type, as do titleText and subtitleText. Argument order is
     * matched by position only, so swapping either pair still compiles.
     */
    public VideoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageLeft,
            @NonNull ImageView imageRight, @NonNull View overlay, @NonNull VideoView video,
            @NonNull TextView titleText, @NonNull TextView subtitleText,
            @NonNull FrameLayout frame) {
        this.rootView = rootView;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.overlay = overlay;
        this.video = video;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.frame = frame;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
