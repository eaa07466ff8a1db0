/*
 * Holds the filled, antialiased paint that spinner subclasses draw with, and passes Drawable alpha
 * and color-filter changes straight to it.
 */
package app.drawable;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public abstract class SpinnerDrawableBase extends Drawable {
    public final Paint paint = new Paint();

    public SpinnerDrawableBase() {
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setAntiAlias(true);
        this.paint.setColor(-5592406);
    }

    @Override // android.graphics.drawable.Drawable
    public final int getOpacity() {
        return -3;
    }

    @Override // android.graphics.drawable.Drawable
    public final void setAlpha(int alpha) {
        // SpinnerDrawable sets its own alpha for each spoke while drawing, which replaces the
        // value stored here.
        this.paint.setAlpha(alpha);
    }

    @Override // android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }
}
