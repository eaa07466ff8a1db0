/*
 * Shrinks pages as they move off centre, pivoting on their middle. The position is clamped to
 * -1..1 and scaled linearly, so the centred page keeps full size and a page one whole width away
 * is half size.
 */
package app.login.register

import android.view.View
import androidx.viewpager.widget.ViewPager

class DepthPageTransformer : ViewPager.PageTransformer {
    override fun transformPage(view: View, position: Float) {
        val pageHeight = view.height
        val pageWidth = view.width
        val scale_y_start = 0.5f
        val scale_x_start = 0.5f
        view.pivotY = pageHeight * scale_y_start
        view.pivotX = pageWidth * scale_x_start
        val mTransformPosition = if (position < -1) -1f else if (position > 1) 1f else position
        val tempScale = if (mTransformPosition < 0) 1 + mTransformPosition else 1 - mTransformPosition
        // For position -0.5: tempScale = 0.5, so scale = 0.5 + 0.5 * 0.5 = 0.75.
        val scaleValue = scale_x_start + (1 - scale_x_start) / 1f * tempScale
        view.scaleX = scaleValue
        view.scaleY = scaleValue
    }
}
