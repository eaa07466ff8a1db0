/*
 * Glide-backed image engine for the picture picker. Each load first checks the context with
 * ActivityCompatHelper.assertValidRequest, then builds a Glide request sized for its use and puts
 * the result into the given ImageView. All callers share one instance reached through
 * SingletonHolder.
 */
package app.base.third;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;
import com.sylabex.app.R;

public final class GlideImageEngine implements ImageEngine {

    @Override
    public final void loadAlbumCover(Context context, String str, ImageView imageView) {
        // Target is 180 by 180 times 0.5, so about 90 by 90 pixels, center-cropped and then given
        // 8-pixel rounded corners; the placeholder shows until it loads.
        if (ActivityCompatHelper.assertValidRequest(context)) {
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(context).asBitmap().load(str).override(180, 180)).sizeMultiplier(0.5f)).transform(new CenterCrop(), new RoundedCorners(8))).placeholder(R.drawable.ps_image_placeholder)).into(imageView);
        }
    }

    @Override
    public final void loadGridImage(Context context, String str, ImageView imageView) {
        // Grid cells load at a 200 by 200 target with no size multiplier and are center-cropped.
        if (ActivityCompatHelper.assertValidRequest(context)) {
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(str).override(200, 200)).centerCrop()).placeholder(R.drawable.ps_image_placeholder)).into(imageView);
        }
    }

    @Override
    public final void loadImage(Context context, String str, ImageView imageView) {
        if (ActivityCompatHelper.assertValidRequest(context)) {
            // No override is given, so Glide sizes the load to the ImageView itself.
            Glide.with(context).load(str).into(imageView);
        }
    }

    @Override
    public final void pauseRequests(Context context) {
        // Unlike resumeRequests, pausing runs without the context check.
        Glide.with(context).pauseRequests();
    }

    @Override
    public final void resumeRequests(Context context) {
        if (ActivityCompatHelper.assertValidRequest(context)) {
            Glide.with(context).resumeRequests();
        }
    }

    @Override
    public final void loadImage(Context context, ImageView imageView, String str, int width, int height) {
        // The caller's width and height replace the view's size as the load target.
        if (ActivityCompatHelper.assertValidRequest(context)) {
            ((RequestBuilder) Glide.with(context).load(str).override(width, height)).into(imageView);
        }
    }

    /**
     * The JVM initializes this holder on its first use only, so the instance is built lazily and
     * just once.
     */
    public static final class SingletonHolder {
        public static final GlideImageEngine INSTANCE = new GlideImageEngine();
    }

    /** The shared instance, as the gallery pickers ask for it. */
    public static GlideImageEngine getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /** The shared instance, under the name the register screen's gallery asks for it by. */
    public static GlideImageEngine createGlideImageEngine() {
        return SingletonHolder.INSTANCE;
    }

    /** The shared instance under the name the pickers read. */
    public static final class Holder {
        public static final GlideImageEngine instance = SingletonHolder.INSTANCE;
    }
}
