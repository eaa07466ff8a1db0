/*
 * Supplies the AndroidView factory for selected tabs: an ImageView showing the selected-tab
 * drawable, stretched with FIT_XY to fill the tab's box.
 */
package starter

import android.content.Context
import android.widget.ImageView
import com.sylabex.app.R

internal object TabImageFactory : Function1<Context, ImageView> {
    override fun invoke(context: Context): ImageView {
        val imageView = ImageView(context)
        imageView.setImageResource(R.drawable.starter_dialog_tab_sel)
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        return imageView
    }
}
