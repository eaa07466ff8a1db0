/*
 * Handles a click in one of two modes chosen by the mode argument, casting the untyped target,
 * extra and payload to different types in each. Mode 0 treats them as a party room, a type string
 * and a reference holding an icon tag, logs a click on the chat list avatar, then opens the party
 * room by deep link. Any other mode treats them as a view pager, a card stack adapter and a user,
 * and opens a user info slide dialog holding the cards from the clicked one onward. Arguments that
 * do not match their mode throw ClassCastException at the casts.
 */
package app.chat.ui

import analytics.GAEvent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import app.route.DeepLinkBuilder
import app.ui.actions.UserInfoSlideDialog
import app.ui2.showFragment
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.PartyRecCardRoom
import com.sylabex.party.entity.EvbeRo
import com.sylabex.ofo.business.login.entity.UserInfo as HomeCardItem
import kotlin.jvm.internal.Ref
import java.io.Serializable
import ui.request.CardStackAdapter
import ui.request.PagerCurrentItemSetter

class CardClickListener(
    val target: Any,
    val holder: BaseViewHolder,
    val extra: Any,
    val payload: Serializable,
    val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // The room is cast to PartyRecCardRoom but held as EvbeRo, so the fields read
                // below come through that type.
                val room: EvbeRo = target as PartyRecCardRoom
                val type = extra as String
                val tag = payload as Ref.ObjectRef<String?>
                val event = GAEvent("click")
                event.setPageName("chat_list")
                event.setPageElement("chat_list_middle_avatar")
                event.setCampaign("party")
                event.putString("party_id", room.id)
                event.putString("participants_num", room.affiliations_count.toString())
                event.putString("reason", room.rec_reason)
                event.putString("other_user_id", room.first_mic_user_info?.real_uid)
                event.putInt(holder.absoluteAdapterPosition, "order")
                event.putString("type", type)
                event.putString("icon", tag.element)
                event.send()
                // When the room has no first mic user, null goes into both friend_uid here and
                // other_user_id in the event above.
                DeepLinkBuilder.buildUri("/party/room")
                    .putExtra("id", room.id)
                    .putExtra("friend_uid", room.first_mic_user_info?.user_id)
                    .putExtra("fromParam", "chat_list_middle_avatar")
                    .putExtra("rec_tag", room.rec_reason)
                    .putExtra("rec_source", room.rec_source)
                    .start(null)
            }
            else -> {
                val pager = target as ViewPager2
                val stackAdapter = extra as CardStackAdapter
                val userInfo = payload as UserInfo
                // If the pager holds no image_view, the click does nothing: no event is sent and
                // no dialog opens.
                val avatar = pager.findViewById<ImageView>(R.id.image_view)
                if (avatar != null) {
                    val event = GAEvent("click")
                    event.setPageElement("expand")
                    event.setPageName("home")
                    event.setCampaign("social")
                    event.send()
                    val globalRect = Rect()
                    pager.getGlobalVisibleRect(globalRect)
                    // The current card and those after it, limited to item type 0: the sheet's queue starts with the
                    // user it shows, as each later page's queue does (a like or pass drops the head and shows the next).
                    var list: MutableList<HomeCardItem> = ArrayList()
                    // Example: with 5 cards and the holder at 2, items 2 to 4 are taken, then only type 0 kept.
                    if (holder.adapterPosition in 0 until stackAdapter.list.size) {
                        // An out-of-range position, such as RecyclerView's NO_POSITION of -1,
                        // leaves the list empty, so homeList is not set below; filter builds a new
                        // list, separate from the adapter's.
                        list = stackAdapter.list.subList(holder.adapterPosition, stackAdapter.list.size)
                            .filter { it.itemType == 0 } as MutableList<HomeCardItem>
                    }
                    val dialog = UserInfoSlideDialog().apply {
                        val bundle = Bundle()
                        bundle.putBoolean("showActionBar", true)
                        bundle.putSerializable("userInfo", userInfo)
                        // pos is the pager's current item, which may differ from the holder
                        // position the list was cut at.
                        bundle.putInt("pos", pager.getCurrentItem())
                        bundle.putParcelable("rect", globalRect)
                        bundle.putString("source", "home")
                        this.arguments = bundle
                        if (list.isNotEmpty()) {
                            this.homeList = list
                        }
                        this.selection = stackAdapter.selection
                        // Lets the dialog move the pager's current page.
                        this.callback = PagerCurrentItemSetter(pager)
                    }
                    showFragment(stackAdapter.context, dialog)
                }
            }
        }
    }
}
