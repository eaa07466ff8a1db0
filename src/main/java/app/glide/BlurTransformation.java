/*
 * Holds the settings for the image pipeline's blur: a radius and a downsampling factor. The blur
 * itself runs in the inherited transform. equals, hashCode, toString and the disk cache key are
 * all built from these two values, so two instances with the same settings count as the same
 * transformation.
 */
package app.glide;

import androidx.annotation.NonNull;
import androidx.appcompat.app.CollectionTextHelpers;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

public final class BlurTransformation extends RenderScriptBlur {

    public final int radius;
    public final int sampling;

    public BlurTransformation() {
        // Defaults to radius 25 with no downsampling, which is a factor of 1.
        this(25, 1);
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result;
        if (obj instanceof BlurTransformation) {
            BlurTransformation other = (BlurTransformation) obj;
            if (other.radius == this.radius && other.sampling == this.sampling) {
                result = true;
                return result;
            }
        }

        result = false;
        return result;
    }

    @Override
    public final int hashCode() {
        // Equal settings give equal hashes. For (25, 1) the result is 737513610 + 25000 + 10 =
        // 737538620.
        int numb = 737513610;
        return 10 * this.sampling + (1000 * this.radius + numb);
    }

    @Override
    public final String toString() {
        StringBuilder builder = (new StringBuilder()).append("BlurTransformation(radius=").append(this.radius).append(", sampling=");
        int samplingValue = this.sampling;
        return CollectionTextHelpers.finishWithNumber(builder, samplingValue, ")");
    }

    @Override
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The radius is appended first and then the sampling, with no separator, so the defaults
        // add 25 and then 1 to the fixed prefix.
        CharSequence key = "jp.wasabeef.glide.transformations.BlurTransformation.1" + this.radius + this.sampling;
        Charset charset = Key.CHARSET;
        byte[] bytes = key.toString().getBytes(charset);
        messageDigest.update(bytes);
    }

    public BlurTransformation(int radius, int sampling) {
        super();
        this.radius = radius;
        this.sampling = sampling;
    }
}
