/*
 * A branch-indexed View.OnClickListener holds three untyped values, and each branch casts them to
 * its own types, as ItemClickListener does. Branch 0 opens an image preview for an
 * official-message picture and then tracks the click. Branch 1 records a gender choice on the
 * preference step and restyles every sift view. Any other branch forwards fragment, group info,
 * view model and the clicked view to GroupNameFragment.D. The constructor arguments must match the
 * order and types the chosen branch casts.
 */
package app.chat.provider

import android.graphics.Typeface
import android.view.View
import analytics.GAEvent
import app.login.register.PreferStepFragment
import com.sylabex.ofo.business.chat.entity.OfficialMessagePicBean
import com.sylabex.ofo.business.chat.message.OfoOfficialMessage
import com.sylabex.party.avatar.PreviewImageActivity
import io.rong.imkit.usermanage.group.name.GroupNameFragment
import io.rong.imkit.usermanage.group.name.GroupNameViewModel
import io.rong.imlib.model.GroupInfo

// Shared click listener; branch selects which captured action runs.
class MultiClickListener(
    @JvmField val owner: Any?,
    @JvmField val value1: Any?,
    @JvmField val value2: Any?,
    @JvmField val branch: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (branch) {
            0 -> {
                val provider = owner as OfficialMessageProvider
                val message = value1 as OfoOfficialMessage
                val bean = value2 as OfficialMessagePicBean?
                provider.run {
                    // The preview starts only when a top activity exists and the bean has a
                    // fileid. return@let leaves only the let block, so trackMessageClick still
                    // runs in both cases.
                    com.blankj.utilcode.util.ActivityUtils.getTopActivity()?.let { activity ->
                        val launcher = PreviewImageActivity.Launcher
                        var fileid: String = bean?.fileid ?: return@let
                        // A fileid that does not start with "http" is treated as a bare id. It
                        // becomes a full address: the ofo.base_url system property (or its
                        // default), then the api path, then the id.
                        if (!fileid.startsWith("http")) {
                            fileid = System.getProperty("ofo.base_url", "https://prod.images.example/") + "api/sns/v1/app/simage/$fileid"
                        }
                        launcher.start(activity, fileid)
                    }
                    // Tracking runs after the preview attempt, with a null first argument and the
                    // message.
                    OfficialMessageProvider.trackMessageClick(null, message)
                }
                return
            }
            1 -> {
                val fragment = owner as PreferStepFragment
                val typeface = value1 as Typeface?
                val typeface1 = value2 as Typeface?
                fragment.run {
                    // The click event is built with page_name "prefer" and sent through trackWith
                    // with the gender and register strings, before the selection changes.
                    val event = GAEvent("click")
                    event.putString("page_name", "prefer")
                    androidx.exifinterface.media.TrackingHelpers.trackWith(event, "page_element", "gender", "campaign", "register")
                    // Exactly the clicked view among siftViews becomes selected, so the group acts
                    // as a single choice. value1's typeface styles the selected view and value2's
                    // styles all the others; either may be null.
                    for (it in siftViews) {
                        it.isSelected = it == view
                        if (it.isSelected) {
                            it.typeface = typeface
                        } else {
                            it.typeface = typeface1
                        }
                    }
                    // updateNextButton runs after the loop, so it sees the new selection.
                    updateNextButton()
                }
                return
            }
            else -> {
                // All three values are cast as nullable, so null captures reach
                // GroupNameFragment.D unchanged, along with the clicked view.
                val fragment = owner as GroupNameFragment?
                val groupInfo = value1 as GroupInfo?
                val viewModel = value2 as GroupNameViewModel?
                GroupNameFragment.D(fragment, groupInfo, viewModel, view)
                return
            }
        }
    }
}
