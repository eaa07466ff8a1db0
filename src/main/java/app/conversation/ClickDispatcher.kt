/*
 * Serves several unrelated click handlers through one View.OnClickListener, choosing one by the
 * integer kind and casting the three untyped constructor values to the types that branch expects.
 * Each kind must be paired with matching argument types, because a mismatch only fails with a
 * ClassCastException when the view is clicked. The branches toggle a conversation's top flag, open
 * an account-editing page from a friend greeting, log and route a party banner tap, open a
 * relation card for a mic seat, and dismiss the gift guide mask. Every other kind goes to
 * GroupProfileFragment.C.
 */
package app.conversation

import com.blankj.utilcode.util.ActivityUtils
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import analytics.GAEvent
import app.chat.provider.FriendGreetingProvider
import app.ui2.showDialogSafely
import app.party.PartySession
import app.party.envelope.AvatarLayoutHelper
import app.party.envelope.CpRelationCardFragment
import app.profile.EditSocialFragment
import app.route.DeepLinkBuilder
import com.didi.drouter.router.Request as RouteRequest
import app.ui.binding.EvbeRoBinding
import app.ui2.showFragment
import com.sylabex.ActivityHolder
import com.sylabex.compat.BaseCompatActivity
import com.sylabex.multiple.flutter.FlutterHelper
import com.sylabex.ofo.business.BasicWebBottomDialog
import com.sylabex.ofo.business.chat.message.FriendGreeting
import com.sylabex.ofo.business.chat.views.MaskView
import com.sylabex.party.PartyChatActivity
import com.sylabex.party.entity.PartyActivitiesBanner
import com.sylabex.party.view.GiftGuideStep3Controller
import com.youth.banner.holder.BannerImageHolder
import io.rong.imkit.usermanage.group.profile.GroupProfileFragment
import io.rong.imkit.usermanage.group.profile.GroupProfileViewModel
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.ConversationIdentifier
import kotlin.jvm.internal.Ref

/**
 * The fields are held as Any so one class can carry each branch's captured values; any kind other
 * than 0 to 4, negatives included, falls through to the group-profile handler.
 */
class ClickDispatcher(
    private val subject: Any,
    private val host: Any,
    private val payload: Any,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val label = subject as ImageView
                val adapter = host as UnreadCardAdapter
                val conversation = payload as Conversation
                // The selection flips first so the listener receives the new state: a label that
                // was unselected reports true.
                label.isSelected = !label.isSelected
                adapter.clickListener.onConversationTopChanged(label.isSelected, conversation)
            }
            1 -> {
                val provider = subject as FriendGreetingProvider
                val holder = host as ViewHolder
                val greeting = payload as FriendGreeting
                val fragment = EditSocialFragment()
                val type = Pair("type", "snapchat_account")
                val pageName = Pair("pageName", "im")
                // The title is the fill_in_my_account_to_view string with the greeting's nickname
                // formatted in.
                val title = holder.context.getString(
                    com.sylabex.app.R.string.fill_in_my_account_to_view,
                    greeting.nickname
                )
                fragment.arguments = bundleOf(type, pageName, Pair("title", title))
                // The fragment is shown on whichever activity is on top at click time, not on the
                // holder's context.
                val activity: Activity = ActivityUtils.getTopActivity()
                activity.showFragment(fragment)
                FriendGreetingProvider.trackAccountClick("snapchat")
            }
            2 -> {
                val banner = subject as PartyActivitiesBanner
                val activity: BaseCompatActivity<*> = host as PartyChatActivity
                val holder = payload as BannerImageHolder
                val chatEvent = GAEvent("click")
                chatEvent.pageName = "party_room"
                chatEvent.campaign = "party"
                val evbeRoBinding = activity.binding as EvbeRoBinding
                // The logged element follows the emoji button's state: unselected logs the large
                // quick entry, selected logs the small one.
                chatEvent.pageElement = if (!evbeRoBinding.emojiButton.isSelected) "large_quick_entry_button" else "small_quick_entry_button"
                chatEvent.putString("activity_name", banner.name)
                chatEvent.track2()
                // Unknown banner types are still tracked above but trigger no navigation.
                when (banner.banner_type) {
                    "h5" -> {
                        (DeepLinkBuilder.buildUri("/browser")
                            .putExtra("url", banner.url) as RouteRequest).start(null)
                    }
                    "flutter" -> {
                        // Flutter pages open on the current base activity with gift_list as the
                        // source.
                        FlutterHelper.jumpTo(
                            ActivityHolder.getCurrentBaseActivity(),
                            banner.url,
                            mapOf(Pair("source", "gift_list"))
                        )
                    }
                    "h5_dialog" -> {
                        val context = holder.itemView.context
                        val url = banner.url
                        val height = banner.h5_height
                        // The bottom dialog is sized by the banner's own h5_height and opened from
                        // the banner cell's context.
                        BasicWebBottomDialog.launch(context, url, height, false)
                    }
                    else -> {}
                }
            }
            3 -> {
                // The view is read through a Kotlin Ref, so the listener sees whatever the ref
                // holds at click time; it must be non-null by then or the cast fails.
                val viewRef = subject as Ref.ObjectRef<View?>
                val partySession = host as PartySession
                val pair = payload as AvatarLayoutHelper.CPair
                val context = (viewRef.element as View).context
                val micStatuses = partySession.state.micStatuses
                // pair.first is used as an index into micStatuses; getOrNull turns an out-of-range
                // seat into a null status instead of an exception, and the card then receives a
                // blank id.
                val micStatus = micStatuses.getOrNull(pair.first)
                val userId: String = micStatus?.userId ?: ""
                val fragment = CpRelationCardFragment()
                fragment.arguments = bundleOf(Pair("id", userId))
                // The dialog is shown from the view's context rather than from a stored activity.
                showDialogSafely(context, fragment)
            }
            4 -> {
                val viewGroup = subject as ViewGroup
                val maskView = host as MaskView
                val controller = payload as GiftGuideStep3Controller
                // Removing the mask from its parent dismisses the guide before the acknowledgement
                // is tracked.
                viewGroup.removeView(maskView)
                val chatEvent = GAEvent("click")
                chatEvent.pageName = "party_room"
                chatEvent.pageElement = "send_gift_got_it"
                chatEvent.campaign = "party"
                chatEvent.track2()
            }
            else -> {
                // All remaining kinds pass their values and the clicked view to
                // GroupProfileFragment.C.
                GroupProfileFragment.C(
                    subject as GroupProfileFragment,
                    host as GroupProfileViewModel,
                    payload as ConversationIdentifier,
                    view
                )
            }
        }
    }
}
