/*
 * Supplies the factory that AndroidView calls to create the indicator's PAG view, loaded from an
 * assets animation.
 */
package app.refresh

import android.content.Context
import org.libpag.PAGImageView

object PagViewFactory : Function1<Context, PAGImageView> {
    override fun invoke(context: Context): PAGImageView {
        val pagView = PAGImageView(context)
        pagView.setPath("assets://loading_green.pag")
        pagView.setRepeatCount(-1)
        return pagView
    }
}
