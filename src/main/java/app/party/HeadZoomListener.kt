/*
 * Turns vertical drags on the user detail page into live resizing of the cover photo pager. On
 * release, the pager either expands to the full photo width and enters cover edit mode, or springs
 * back to the base height. Both paths hand the animation to ValueAnimatorListener and
 * CoverPhotoAnimatorListener. Drags are ignored entirely while coverEditMode is on.
 */
package app.party

import android.animation.ValueAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import com.sylabex.party.view.PartyUserHeadZoomScrollView
import app.ui.listeners.ValueAnimatorListener
import analytics.GAEvent
import app.util3.AppUtils.vibrate

class HeadZoomListener(private val fragment: PartyUserDetailFragment) : PartyUserHeadZoomScrollView.ZoomDragListener {

    override fun onZoomDrag(f: Float): Boolean {
        // Returning false tells the scroll view that the drag was not consumed.
        if (this.fragment.coverEditMode) {
            return false
        }
        // The drag offset is added to the resting cover height. For example, with coverHeight 600
        // and photoWidth 1080, f 200 gives 800, which is applied; f -50 gives 550, which is below
        // the base, so nothing changes and false is returned.
        val coverHeight = f.toInt() + this.fragment.coverHeight
        if (coverHeight <= this.fragment.photoWidth && coverHeight >= this.fragment.coverHeight) {
            val viewPagerCover = this.fragment.binding.viewPagerCover
            val layoutParams = viewPagerCover.layoutParams
            val layoutParams2 = layoutParams as ConstraintLayout.LayoutParams
            layoutParams2.height = coverHeight
            // Reassigning the params is what makes the pager lay out again with the new height.
            viewPagerCover.setLayoutParams(layoutParams)
            val sparseArray = (this.fragment.binding.viewPagerCover.adapter as PartyUserDetailFragment.CoverPhotoViewPagerAdapter).fragmentsByPosition
            val size = sparseArray.size()
            var i = 0
            while (i < size) {
                val item = sparseArray.get(i)
                if (item != null) {
                    val realCoverPhoto = item.coverPhoto
                    if (realCoverPhoto != null && realCoverPhoto.paid_status) {
                        // Paid cover pages are forced visible during the drag, and the end
                        // listener later resets them from coverEditMode.
                        item.updateVisibility(true)
                    }
                }
                i += 1
            }
            return true
        }
        return false
    }

    override fun onZoomDragEnd() {
        if (this.fragment.coverEditMode) {
            return
        }
        val animator: ValueAnimator
        // Only a pull of more than 300 pixels beyond the base height counts as unfolding; exactly
        // 300 springs back.
        if (this.fragment.binding.viewPagerCover.height - this.fragment.coverHeight > 300) {
            val gAEvent = GAEvent("pv")
            gAEvent.setPageName("homepage")
            gAEvent.setPageElement("unfold_photo")
            gAEvent.setCampaign("party")
            val userInfo = this.fragment.userInfo
            gAEvent.putString("other_user_id", userInfo?.real_uid)
            gAEvent.track2()
            // Edit mode is toggled before the animation starts, so CoverPhotoAnimatorListener
            // reads the updated flag when the animation ends.
            this.fragment.toggleCoverEditMode()
            vibrate(40L)
            val fArr = FloatArray(2)
            fArr[0] = this.fragment.binding.viewPagerCover.height.toFloat()
            fArr[1] = this.fragment.photoWidth.toFloat()
            // Animates from the current pager height to the full photo width.
            animator = ValueAnimator.ofFloat(*fArr)
        } else {
            val fArr2 = FloatArray(2)
            fArr2[0] = this.fragment.binding.viewPagerCover.height.toFloat()
            fArr2[1] = this.fragment.coverHeight.toFloat()
            // Below the threshold, the pager animates back down to the base cover height.
            animator = ValueAnimator.ofFloat(*fArr2)
        }
        animator.addUpdateListener(ValueAnimatorListener(this.fragment, 1))
        animator.addListener(CoverPhotoAnimatorListener(this.fragment))
        animator.start()
    }
}
