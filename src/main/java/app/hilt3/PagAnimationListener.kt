/*
 * Shows the super-like PAG view while its animation plays, then stops the PAG and removes the view
 * from layout with GONE.
 */
package app.hilt3

import android.view.View
import app.ui2.stopPag
import app.util3.PagViewListenerAdapter
import org.libpag.PAGView

/**
 * PAG动画监听器
 */
internal class PagAnimationListener(
  private val fragment: HeartbeatFootprintsFragment,
) : PagViewListenerAdapter() {
  override fun onAnimationStart(pagView: PAGView) {
    fragment.binding.pagSuperLike.visibility = View.VISIBLE
  }

  override fun onAnimationEnd(pagView: PAGView) {
    fragment.binding.pagSuperLike.stopPag()
    fragment.binding.pagSuperLike.visibility = View.GONE
  }
}
