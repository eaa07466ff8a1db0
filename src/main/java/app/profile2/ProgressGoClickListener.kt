/*
 * Handles the profile-progress go button. It computes the current user's progress for each
 * section, keeps the sections below their threshold, and moves the fragment's selectedIndex to the
 * next one, wrapping to the start. Unless a tip is already shown, it clears the previous bubble
 * and pending scroll runnable, installs a new scroll listener that reports to the fragment, and
 * shows a tip at the section's anchor view once posted. A tracking event is sent on every accepted
 * click, and the button is then locked for 500 ms.
 */
package app.profile2

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import anim.ViewAnimator
import app.user.progress.computeProgress
import com.sylabex.ofo.business.login.LoginModel
import unnamed.ViewUtils2.newFromStrings

class ProgressGoClickListener(
    private val targetView: AppCompatTextView,
    private val fragment: PersonalFragment,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Clicks while the button is locked are ignored; ReenableClickRunnable unlocks it after
        // the delay below.
        if (!targetView.isClickable) return
        targetView.isClickable = false
        // A null view here throws.
        ViewAnimator.animate(v!!)
        val progressResult = LoginModel.currentUser.computeProgress()
        val progressFlowMap = mapOf(
            PersonalFragment.ProgressSection.PHOTOS to progressResult.photoProgress,
            PersonalFragment.ProgressSection.BIO to progressResult.bioProgress,
            PersonalFragment.ProgressSection.RELATIONSHIP to progressResult.relationShipProgress,
            PersonalFragment.ProgressSection.INTERESTS to progressResult.interestProgress,
            PersonalFragment.ProgressSection.INFORMATION to progressResult.infoProgress,
        )
        // Sections whose progress is still below their threshold
        val filteredProgress = progressFlowMap.filter { it.value < it.key.threshold }
        val progressSections = filteredProgress.map { it.key }
        if (progressSections.isNotEmpty()) {
            // Cycle through the incomplete sections on each click
            fragment.selectedIndex =
                if (fragment.selectedIndex < progressSections.size - 1) fragment.selectedIndex + 1 else 0
            val section = progressSections[fragment.selectedIndex]

            if (!fragment.tipShown) {
                fragment.bubbleView?.dismiss()
                fragment.bubbleView = null
                fragment.pendingScrollRunnable?.let { fragment.binding.scrollView.removeCallbacks(it) }
                fragment.pendingScrollRunnable = null
                val scrollView = fragment.binding.scrollView
                val anchor: View =
                    when (section) {
                        PersonalFragment.ProgressSection.RELATIONSHIP -> fragment.binding.guestCountText
                        PersonalFragment.ProgressSection.BIO -> fragment.binding.genderText
                        PersonalFragment.ProgressSection.PHOTOS -> fragment.binding.rankLabelText
                        PersonalFragment.ProgressSection.INTERESTS -> fragment.binding.visitorsText
                        PersonalFragment.ProgressSection.INFORMATION -> fragment.binding.ageText
                    }
                // Clears the stored listener from the scroll view before a new one is created.
                if (fragment.scrollListener != null) {
                    scrollView.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
                }
                fragment.scrollListener = NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
                    fragment.onContentScrolled(scrollView)
                }
                scrollView.setOnScrollChangeListener(fragment.scrollListener)
                // Show the tip once the anchor has been laid out
                anchor.post {
                    fragment.showProgressTip(anchor, scrollView, section)
                }
            }
        }
        val event =
            newFromStrings("click", "page_name", "personal", "page_element", "progress_go")
        event.putString("campaign", "common")
        event.track2()
        // Runs whether or not any section was incomplete, making the button clickable again after
        // 500 ms.
        targetView.postDelayed(ReenableClickRunnable(targetView), 500L)
    }
}
