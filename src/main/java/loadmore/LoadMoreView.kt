/*
 * Supplies the load-more footer for a BaseViewHolder list: onCreateView inflates the footer
 * layout, and the four getters look up its loading, complete, end and fail child views by id in a
 * holder.
 */
package loadmore

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R

class LoadMoreView : ViewActionHandler() {

  override fun getLoadingView(holder: BaseViewHolder): View = holder.getView(R.id.load_more_loading_view)

  override fun getLoadComplete(holder: BaseViewHolder): View = holder.getView(R.id.load_more_load_complete_view)

  override fun getLoadEndView(holder: BaseViewHolder): View = holder.getView(R.id.load_more_load_end_view)

  override fun getLoadFailView(holder: BaseViewHolder): View = holder.getView(R.id.load_more_load_fail_view)

  override fun onCreateView(parent: ViewGroup): View {
    val layoutInflater = LayoutInflater.from(parent.context)
    // Passing the parent with attachToRoot false applies its layout params without adding the
    // view, leaving attachment to the list.
    return layoutInflater.inflate(R.layout.brvah_quick_view_load_more, parent, false)
  }
}
