/*
 * Blurs a bitmap for Glide. It first shrinks the source by the sampling factor into a pooled
 * ARGB_8888 bitmap, then blurs that bitmap with RenderScript, and switches to a software blur when
 * RenderScript throws. The radius and sampling are read by casting this to BlurTransformation, so
 * the cast throws ClassCastException for any other subclass. The result keeps the source density
 * and is handed back as a pool-backed resource.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.renderscript.RSRuntimeException;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public abstract class RenderScriptBlur implements Transformation<Bitmap> {

    @NonNull
    @Override
    public final Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        // Rejects a width or height that is zero or negative, unless it is the original-size
        // marker.
        if (!com.bumptech.glide.util.Util.isValidDimensions(outWidth, outHeight)) {
            throw new IllegalArgumentException("Cannot apply transformation on width: " + outWidth + " or height: " + outHeight + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        } else {
            BitmapPool pool = com.bumptech.glide.Glide.get(context).getBitmapPool();
            Bitmap toTransform = resource.get();
            // Integer.MIN_VALUE is Target.SIZE_ORIGINAL, and it is replaced with the source's own
            // dimension.
            if (outWidth == Integer.MIN_VALUE) {
                outWidth = toTransform.getWidth();
            }
            if (outHeight == Integer.MIN_VALUE) {
                outHeight = toTransform.getHeight();
            }
            Context context1 = context.getApplicationContext();
            BlurTransformation blur = (BlurTransformation) this;
            int size = blur.radius;
            // Downsample by the sampling factor before blurring.
            Bitmap outBitmap = pool.get(toTransform.getWidth() / blur.sampling, toTransform.getHeight() / blur.sampling, Bitmap.Config.ARGB_8888);
            outBitmap.setDensity(toTransform.getDensity());
            Canvas canvas = new Canvas(outBitmap);
            // Scaling the canvas by 1/sampling (0.25 for sampling 4) makes the whole source fit
            // into the smaller bitmap.
            float scale = 1F / (float) blur.sampling;
            canvas.scale(scale, scale);
            Paint paint = new Paint();
            // Bitmap filtering smooths the downscaled image.
            paint.setFlags(Paint.FILTER_BITMAP_FLAG);
            canvas.drawBitmap(toTransform, 0F, 0F, paint);
            try {
                jp.wasabeef.glide.transformations.internal.RSBlur.blur(context1, outBitmap, size);
            } catch (RSRuntimeException ex) {
                // RenderScript failed; use the fallback blur.
                outBitmap = jp.wasabeef.glide.transformations.internal.FastBlur.blur(outBitmap, size, true);
            }
            // If the blur gave back the source bitmap itself, the incoming resource is reused.
            // Otherwise the new bitmap is wrapped so that it goes back to the pool when released.
            return toTransform.equals(outBitmap) ? resource : BitmapResource.obtain(outBitmap, pool);
        }
    }
}
