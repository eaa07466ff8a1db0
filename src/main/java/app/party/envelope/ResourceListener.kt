/*
 * Fills named slots of a VAP animation from the envelope dialog's userInfo. The user_a_avatar slot
 * gets the avatar, loaded by Glide and passed back as a Bitmap; the user_a_name slot gets the
 * nickname. Other keys and list updates are ignored, and nothing is supplied when userInfo is
 * null.
 */
package app.party.envelope

import android.graphics.Bitmap
import app.event.PartyEventListener
import resource.VapImageCallback
import resource.VapSlot as EvbeRo2
import resource.PartyRoomInfo
import app.party.envelope.LoverEnvelopeDialog as ConversationFragment2
import com.bumptech.glide.Glide

class ResourceListener(val fragment: ConversationFragment2) : PartyEventListener {
    override fun onListUpdated(resources: ArrayList<*>) {
    }

    override fun onItemClicked(evbeRo2: EvbeRo2, callback: VapImageCallback) {
        val event = evbeRo2.key
        if ("user_a_avatar" == event) {
            if (fragment.userInfo != null) {
                // The host comes from the ofo.base_url system property and falls back to the
                // built-in default.
                var avatar =
                    System.getProperty("ofo.base_url", "https://prod.app-server.example/") + "api/sns/v1/app/simage/" + fragment.userInfo?.avatar
                Glide.with(fragment.requireContext()).load(avatar)
                    .into(BitmapTarget(callback))
            }
        }
    }

    override fun onItemChanged(evbeRo2: EvbeRo2, callback: PartyRoomInfo) {
        if ("user_a_name" == evbeRo2.key) {
            fragment.userInfo?.let {
                callback.invoke(it.nickname)
            }
        }
    }
}
