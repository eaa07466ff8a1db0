/*
 * Runs one of three click actions, chosen by the tag, after casting the four constructor values to
 * the types that action expects. Tag 0 toggles a photo's check box in the album grid, tag 1 sends
 * a welcome mention to chat and hides the welcome view, and any other tag swaps a mask for a
 * benefit dialog. Callers must pass values in the order their branch casts them, or the cast
 * throws ClassCastException.
 */
package app.landenor

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import analytics.GAEvent
import app.party.PartyChatManager
import app.party.chat.MessageItem
import app.party.chat.SystemMessageSender
import app.party.chat2.PartySystemMessageProvider
import app.ui.LiteEyeUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.chat.views.MaskView
import com.sylabex.ofo.photopicker.model.GraphPhoto
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.entity.CompatViewMessage
import com.sylabex.party.entity.NewComersBenefitInfo
import com.sylabex.party.view.PartyGuideSession
import party.dialog.WelcomeToRoomChatDialog

// One listener type for several click actions; the tag picks which one runs.
class ClickDispatchListener(
    private val target: Any?,
    private val owner: Any?,
    private val item: Any?,
    private val extra: Any?,
    private val tag: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (tag) {
            0 -> onCheckBoxClick()
            1 -> onWelcomeClick()
            else -> onBenefitMaskClick(v)
        }
    }

    /**
     * The values for tag 0 come from AlbumAdapter.convert as fragment, view holder, adapter and
     * photo.
     */
    private fun onCheckBoxClick() {
        val fragment = target as FacebookAlbumFragment
        val holder = owner as BaseViewHolder
        val adapter = item as FacebookAlbumFragment.AlbumAdapter
        val graphPhoto = extra as GraphPhoto
        // At the selection limit only unchecking is allowed
        if (fragment.selectedSources.size != fragment.maxSelectCount ||
            holder.getView<ImageView>(R.id.iv_check_box).isSelected
        ) {
            // The check box is flipped here and onPhotoClick flips the set membership, so the two
            // stay in step. For example, with a limit of 9 and 9 photos selected, tapping an
            // unchecked photo does nothing, while tapping a checked one unchecks it and removes
            // it.
            val selected = !holder.getView<ImageView>(R.id.iv_check_box).isSelected
            holder.getView<ImageView>(R.id.iv_check_box).isSelected = selected
            adapter.listener.onPhotoClick(graphPhoto)
        }
    }

    private fun onWelcomeClick() {
        val message = target as ChatMessage
        val provider = owner as PartySystemMessageProvider
        val compatViewMessage = item as CompatViewMessage
        val welcomeView = extra as View
        // The key is written before either early return, so it is set even when no user info is
        // found and the welcome view stays visible.
        message.params.put("param_has_show_welcome", "")
        val event = GAEvent("click")
        event.setPageName("party_room")
        event.setPageElement("welcome_group_member")
        event.setCampaign("party")
        event.track()
        val userInfo = compatViewMessage.user_info ?: return
        val info = MessageItem.UserInfoResolver.resolveUserInfo(message, userInfo) ?: return
        // For nickname abc and id 42 this builds "@(name:abc,id:42) ", and the welcome text is
        // appended to it.
        val mention = "@(name:" + info.nickname + ",id:" + info.virtual_uid + ") "
        // With no current session nothing is sent, but the welcome view is still hidden below.
        PartyChatManager.getInstance().session?.createChatMessage(
            mention + SystemMessageSender.getStringRes(R.string.party_member_welcome_newer),
            true
        )
        welcomeView.visibility = View.GONE
    }

    private fun onBenefitMaskClick(v: View) {
        val viewGroup = target as ViewGroup
        val maskView = owner as MaskView
        val partyGuideSession = item as PartyGuideSession
        val newComersBenefitInfo = extra as NewComersBenefitInfo
        // The mask leaves its parent first, then a dialog holding the benefit info is shown using
        // the clicked view's context.
        viewGroup.removeView(maskView)
        val context = v.context
        val dialog = WelcomeToRoomChatDialog()
        dialog.benefitInfo = newComersBenefitInfo
        LiteEyeUtils.showDialogSafely(context, dialog)
    }
}
