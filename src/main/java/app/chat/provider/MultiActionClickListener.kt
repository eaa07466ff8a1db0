package app.chat.provider

import android.view.View
import android.view.ViewGroup
import app.route.DeepLinkBuilder
import com.sylabex.ofo.business.chat.views.MaskView
import com.sylabex.party.view.GiftGuideStep3Controller

/**
 * Click on the last step of the gift guide: takes the mask off the overlay it was added to, which
 * ends the guide.
 */
class MultiActionClickListener(
    val overlay: ViewGroup,
    val maskView: MaskView,
    val step3Controller: GiftGuideStep3Controller,
    val step: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        overlay.removeView(maskView)
    }

    companion object {
        /**
         * The lock dialog's OK: enters the room [partyId] again through the room route, with the
         * typed password [pwd] as its lock.
         */
        @JvmStatic
        fun eventOkClick(partyId: String?, from: Int, fromParam: String?, pwd: String) {
            DeepLinkBuilder.buildUri("/party/room")
                .putExtra("id", partyId)
                .putExtra("from", from)
                .putExtra("fromParam", fromParam)
                .putExtra("lock", pwd)
                .start(null)
        }
    }
}
