/*
 * Load-more footer for the list adapters: it inflates one layout and maps each load state to a
 * child view in it.
 */
package app.base.third

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R

class AppLoadMoreView : BaseLoadMoreView() {

    override fun getRootView(parent: ViewGroup): View = getItemView(parent)

    override fun getLoadingView(holder: BaseViewHolder): View = holder.getView(R.id.load_more_loading_view)

    /**
     * "Load complete" and "load end" return the same view, so both states show the same footer.
     */
    override fun getLoadComplete(holder: BaseViewHolder): View = holder.getView(R.id.load_more_load_end_view)

    override fun getLoadEndView(holder: BaseViewHolder): View = holder.getView(R.id.load_more_load_end_view)

    override fun getLoadFailView(holder: BaseViewHolder): View = holder.getView(R.id.load_more_load_fail_view)

    private fun getItemView(parent: ViewGroup): View {
        // attachToRoot is false because the list attaches the footer itself.
        return LayoutInflater.from(parent.context).inflate(R.layout.view_loading_more, parent, false)
    }

}
