package com.applovin.impl.mediation.debugger.ui.testmode

import analytics.GAEvent
import android.view.View
import app.category.actions.CategoryFilterFragment
import app.chat.popup.PhotoClickListener
import app.home.HomeFragment
import app.inject.FinishActivityAction
import app.inject.GreetingSender
import app.recharge.MonthEndRechargeDialog
import app.superlike.SuperLikeBuyDialog
import app.ui.binding.DialogSuperLikeConfirmBinding
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.chat.views.ProfileCardView
import com.sylabex.ofo.business.home.tipsdialog.GetNewFriendActivity

/**
 * A click listener shared by several screens: type picks the action and target must be the
 * object that action casts to, or the cast throws ClassCastException. Its sibling
 * SharedClickListener takes the neighbouring control of the same screen (enlarge beside close, the
 * second accost and super-like buttons).
 * A type with no action here throws IllegalArgumentException on click.
 */
class ScreenClickListener(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            // The large-recharge bonus dialog's close button.
            4 -> (target as MonthEndRechargeDialog).dismissAllowingStateLoss()
            // The floating chat's close button: tracked like the enlarge button, then the chat closes.
            8 -> {
                val activity = target as OfoConversationActivity
                val event = GAEvent("click")
                event.setPageName("all")
                event.setPageElement("im_floating")
                if (activity.isLoveGroup()) {
                    event.putString("group_id", activity.targetId)
                } else {
                    event.putString("other_gened_id", activity.targetId)
                }
                event.putString("type", "close")
                event.setCampaign("im")
                event.track2()
                activity.finish()
            }
            // Hands the click on to another view's listener (the room entry beside the portrait).
            10 -> (target as View.OnClickListener).onClick(v)
            // The chat's profile card: a tap on the card opens the user's profile, as its profile
            // link does.
            11 -> PhotoClickListener((target as ProfileCardView).userInfo!!, 0).onClick(v)
            // The first accost button of the home card.
            12 -> (target as HomeFragment).onAccostClick(v!!)
            // The first super-like button of the category card.
            15 -> (target as CategoryFilterFragment).onSuperLikeClick(v!!)
            // The super-like buy sheet's "No thanks" closes it, as the rewind sheet's does.
            19 -> (target as SuperLikeBuyDialog).dismissAllowingStateLoss()
            // "Don't remind me again": the check flips on each click and is saved when the dialog
            // is answered.
            20 -> {
                val binding = target as DialogSuperLikeConfirmBinding
                binding.ivRemind.isSelected = !binding.ivRemind.isSelected
            }
            // The new-friend screen's send: the greeting goes to the friend, then the screen closes.
            21 -> {
                val activity = target as GetNewFriendActivity
                val edit = activity.binding.edit
                GreetingSender.sendGreeting(edit, activity.msgBean!!, edit.hint?.toString() ?: "", false, FinishActivityAction(activity))
            }
            else -> throw IllegalArgumentException("No click action of type $type for ${target.javaClass.name}")
        }
    }
}
