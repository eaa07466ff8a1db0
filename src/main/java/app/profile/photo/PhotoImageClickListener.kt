/*
 * Forwards a tap on an empty photo slot to the adapter listener's onPhotoClick, passing the image,
 * position, item view and icon captured when the slot was bound.
 */
package app.profile.photo

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PhotoImageClickListener(
    private val adapter: PhotoAdapter,
    private val imageView: ImageView,
    private val position: Int,
    private val holder: BaseViewHolder,
    private val icType: ImageView
) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.listener.onPhotoClick(imageView, position, holder.itemView, icType);
    }
}
