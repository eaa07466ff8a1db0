/*
 * Forwards the list view's load requests to the fragment, along with the more flag.
 */
package app.hilt3

import com.sylabex.ofo.business.components.OfoListView

/**
 * 数据加载监听器
 */
internal class LoadStateListener(
  private val fragment: HeartbeatFootprintsFragment,
) : OfoListView.OnLoadDataListener {
  override fun onLoadData(more: Boolean) {
    fragment.loadFootprints(more)
  }
}
