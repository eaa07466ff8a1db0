/*
 * Decides when to show profile dialogs from a count of onUserLoaded calls and from last-shown
 * times kept per user in MmkvStore. A fake current user may get ReUploadPhotoDialog. Any other
 * user may get EnrichProfileTipDialog if showEnrichDialogIfNeeded allows it. Each show stores its
 * time, so the same dialog then waits more than 24 hours.
 */
package app.profile.rerank

import analytics.GAEvent
import app.fragment3.EnrichProfileTipDialog
import app.fragment3.ProfileScoreCalculator
import app.fragment3.ReUploadPhotoDialog
import app.ui2.showFragment
import app.util3.MmkvStore
import com.sylabex.ActivityHolder
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo

class ProfileDialogManager {

    companion object ProfileDialogs {
        // Number of calls to onUserLoaded
        var showCounter = 0
        /**
         * Read once when the companion loads. onUserLoaded treats 0 as never shown.
         */
        var lastEnrichDialogTime = MmkvStore.getUserLong("lastShowEnrichProfileDialogTime")
        var lastReUploadDialogTime = MmkvStore.getUserLong("lastShowReUploadPhotoDialogTime")

        /** The companion under the name the home card stack calls it by. */
        val dialogs: ProfileDialogs get() = this

        /** The monitor onUserLoaded synchronizes on, for the counter reset after a new friend. */
        val lock: Any get() = this

        /** A right swipe on a user counts toward the profile dialogs, as onUserLoaded does. */
        fun onLiked(user: UserInfo) = onUserLoaded(user)

        fun showEnrichDialogIfNeeded(user: UserInfo) {
            // Thresholds:
            //   - photos <= 2 → enrich
            //   - photos > 2 && tags > 5 → enrich only if score < 50
            //   - otherwise → enrich
            val me = LoginModel.currentUser
            // Net effect: the dialog is skipped only with more than 2 photos, more than 5 tags and
            // a score of at least 50. A skip leaves lastEnrichDialogTime untouched, so the next
            // onUserLoaded checks again.
            if (me.photos.size <= 2) {
                this.showEnrichProfileDialog(user)
                return
            }
            if ((me.tags?.size?:0) > 5) {
                if (ProfileScoreCalculator.computeScore(me) < 50) {
                    this.showEnrichProfileDialog(user)
                }
                return
            }
            this.showEnrichProfileDialog(user)
        }


        fun showReUploadPhotoDialog() {
            val activity = ActivityHolder.getCurrentBaseActivity()
            // Without a current activity nothing is shown or recorded, so a later eligible call
            // retries.
            if (activity == null) return
            lastReUploadDialogTime = System.currentTimeMillis()
            MmkvStore.putUserLong(lastReUploadDialogTime, "lastShowReUploadPhotoDialogTime")
            val dialog = ReUploadPhotoDialog()
            showFragment(activity, dialog)
            GAEvent("impr").setPageName("home").setPageElement("curb_user_change_photo_notice").setCampaign("social").track()
        }

        fun showEnrichProfileDialog(user :UserInfo) {
            val activity = ActivityHolder.getCurrentBaseActivity() ?: return
            lastEnrichDialogTime = System.currentTimeMillis()
            MmkvStore.putUserLong(lastEnrichDialogTime, "lastShowEnrichProfileDialogTime")
            val nickname = user.nickname ?: ""
            val dialog = EnrichProfileTipDialog()
            dialog.userName = nickname
            showFragment(activity, dialog)
            GAEvent("impr").setPageName("home").setPageElement("good_user_add_profile_notice").setCampaign("social").track()
        }
        @Synchronized
        fun onUserLoaded(user: UserInfo) {
            // The counter is never reset here, so past the threshold only the 24-hour window
            // (86400000 ms) limits the dialog. Example: on the tenth call for a non-fake user
            // whose last enrich dialog was 25 hours ago, showEnrichDialogIfNeeded runs.
            showCounter++
            if (LoginModel.currentUser.fake) {
                if (showCounter >= 3 &&
                    (lastReUploadDialogTime == 0L ||
                     System.currentTimeMillis() - lastReUploadDialogTime > 86400000L)) {
                    showReUploadPhotoDialog()
                }
            } else {
                if (showCounter >= 10 &&
                    (lastEnrichDialogTime == 0L ||
                      System.currentTimeMillis() - lastEnrichDialogTime > 86400000L)) {
                    showEnrichDialogIfNeeded(user)
                }
            }
        }
    }
}
