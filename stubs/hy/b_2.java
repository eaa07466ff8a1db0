// Stand-in for glide-transformations' RenderScript blur (jp.wasabeef.glide.transformations.internal, served by no
// registry; its obfuscated bin is hy.b_2): blurs a bitmap in place with the platform's ScriptIntrinsicBlur.
package hy;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public final class b_2 {
    private b_2() {
    }

    /** Blurs bitmap in place with the given radius (clamped to RenderScript's 1..25) and returns it. */
    public static Bitmap a(Context context, Bitmap bitmap, int radius) throws RSRuntimeException {
        RenderScript rs = null;
        try {
            rs = RenderScript.create(context);
            Allocation input = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE,
                    Allocation.USAGE_SCRIPT);
            Allocation output = Allocation.createTyped(rs, input.getType());
            ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            blur.setInput(input);
            blur.setRadius(Math.max(1, Math.min(25, radius)));
            blur.forEach(output);
            output.copyTo(bitmap);
            return bitmap;
        } catch (RSRuntimeException e) {
            throw e;
        } catch (RuntimeException | LinkageError e) {
            // No RenderScript on this runtime: the caller falls back to hy.a_2.
            throw new RSRuntimeException(String.valueOf(e));
        } finally {
            if (rs != null) {
                rs.destroy();
            }
        }
    }
}
