/*
 * Fades banner pages by their offset from the centre: the centred page is fully opaque, and pages
 * one width or more away stay at alpha 0.5.
 */
package app.hilt6

import android.view.View
import com.youth.banner.transformer.BasePageTransformer

class AlphaPageTransformer : BasePageTransformer() {

    val alpha = 0.5f

    override fun transformPage(page: View, position: Float) {
        if (position < -1f) {
            page.alpha = alpha
        } else {
            if (position <= 1f) {
                if (position < 0f) {
                    // At position -0.5 this gives 0.5 + 0.5 * 0.5 = 0.75.
                    page.alpha = alpha + (1f - alpha) * (position + 1f)
                } else {
                    page.alpha = alpha + (1f - alpha) * (1f - position)
                }
            } else {
                page.alpha = alpha
            }
        }
    }

}
