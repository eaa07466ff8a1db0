/*
 * Forwards a long press to onItemLongClick with the bound position and holder. It returns true, so
 * the event is consumed and no click follows it.
 */
package app.profile.photo

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PhotoLongClickListener(
    private val adapter: PhotoAdapter,
    private val position: Int,
    private val holder: BaseViewHolder
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        adapter.listener.onItemLongClick(position, holder)
        return true;
    }

}
