/*
 * Only the animation end does work here: once a cover-height animation finishes, each paid cover
 * photo page held by the adapter gets its visibility reset from the fragment's edit-mode flag.
 */
package app.party

import android.animation.Animator

class CoverPhotoAnimatorListener(private val fragment: PartyUserDetailFragment) : Animator.AnimatorListener {

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        // The adapter is cast to CoverPhotoViewPagerAdapter, and any other adapter type throws
        // ClassCastException.
        val sparseArray = (this.fragment.binding.viewPagerCover.adapter as PartyUserDetailFragment.CoverPhotoViewPagerAdapter).fragmentsByPosition
        val size = sparseArray.size()
        var i = 0
        while (i < size) {
            // Keys 0 through size-1 are looked up, and a missing entry yields null and is skipped.
            val item = sparseArray.get(i)
            if (item != null) {
                val realCoverPhoto = item.coverPhoto
                if (realCoverPhoto != null && realCoverPhoto.paid_status) {
                    val item2 = sparseArray.get(i)
                    // HeadZoomListener forces these pages visible while dragging, so this call
                    // sets them back to match coverEditMode.
                    item2?.updateVisibility(this.fragment.coverEditMode)
                }
            }
            i += 1
        }
    }

    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }
}
