package app.home

import android.view.View

import com.sylabex.ofo.business.login.entity.UserInfo

import org.libpag.PAGView

/**
 * Listens to the super-like PAG animation. Only its end has any effect.
 */
class SuperLikeAnimListener(val fragment: HomeFragment, val userInfo: UserInfo) : PAGView.PAGViewListener {
    override fun onAnimationStart(view: PAGView?) {
    }

    // Hides the super-like animation and moves on to the next card once it has played.
    override fun onAnimationEnd(view: PAGView?) {
        fragment.binding.pagSuperLike.visibility = View.GONE
        // FollowResultConsumer sets superLikeSent only when the super-liked user is the top card,
        // so only that card is swiped.
        if (fragment.superLikeSent) {
            fragment.binding.cardStackView.swipe()
        }
    }

    override fun onAnimationCancel(view: PAGView?) {
    }

    override fun onAnimationRepeat(view: PAGView?) {
    }

    override fun onAnimationUpdate(view: PAGView?) {
    }
}
