/*
 * Each click flips the cover pager between edit mode and normal mode. It resizes the pager, logs a
 * click event only when entering edit mode, sets every stored cover fragment's unlocked flag to
 * match the mode, and reloads the photo at currentPosition.
 */
package app.party

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import analytics.GAEvent

/**
 * Expand/collapse cover photo and emit cover interaction events.
 */
class PartyPhotoCoverClickListener(
    val owner: PartyUserDetailFragment,
    val adapter: PartyUserDetailFragment.CoverPhotoViewPagerAdapter,
    val currentPosition: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // This must run before coverEditMode is read, because only afterwards does it hold the new
        // mode.
        owner.toggleCoverEditMode()
        val editing = owner.coverEditMode
        if (editing) {
            owner.binding.viewPagerCover.apply {
                // Assigning the params back makes the view lay itself out again. The cast throws
                // if the pager's params are not ConstraintLayout params.
                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                    height = owner.photoWidth
                }
            }
            GAEvent("click").apply {
                setPageName("homepage")
                setPageElement("unfold_photo")
                setCampaign("party")
                putString("other_user_id", owner.userInfo?.real_uid)
            }.track2()
        } else {
            owner.binding.viewPagerCover.apply {
                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                    height = owner.coverHeight
                }
            }
        }
        (0 until adapter.fragmentsByPosition.size()).forEach {
            adapter.fragmentsByPosition[it]?.unlocked = editing
        }
        adapter.fragmentsByPosition[currentPosition]?.loadCoverPhoto(false)
    }
}
