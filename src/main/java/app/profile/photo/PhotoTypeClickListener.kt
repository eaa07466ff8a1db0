/*
 * Routes a tap on a filled slot by its bound position: position 0 calls onModifyClick with both
 * image views, and any other position calls onDeleteClick.
 */
package app.profile.photo

import android.view.View
import android.widget.ImageView

class PhotoTypeClickListener(
    private val position: Int,
    private val adapter: PhotoAdapter,
    private val imageView: ImageView,
    private val icType: ImageView
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (position == 0) {
            adapter.listener.onModifyClick(position, imageView, icType)
        } else {
            adapter.listener.onDeleteClick(position)
        }
    }

}
