/*
 * Drives the super-like PAG animation on HomeFragment. It shows pagSuperLike when the animation
 * starts. On end it stops and hides the view, forwards the user to onSuperLikeEvent and calls
 * updateSuperLikeIcon(true).
 */
package app.home

import androidx.core.view.isVisible
import app.ui2.stopPag
import app.util3.PagViewListenerAdapter
import com.sylabex.ofo.business.login.entity.UserInfo
import im.model.UserInfoHolder
import org.libpag.PAGView

class SuperLikeAnimListener(
    val fragment: HomeFragment,
    val userInfo: UserInfo
) : PagViewListenerAdapter() {

    override fun onAnimationEnd(pagView: PAGView) {
        with(fragment) {
            binding.pagSuperLike.stopPag()
            binding.pagSuperLike.isVisible = false
            onSuperLikeEvent(UserInfoHolder(userInfo))
            updateSuperLikeIcon(true)
        }
    }

    override fun onAnimationStart(pagView: PAGView) {
        fragment.binding.pagSuperLike.isVisible = true
    }
}
