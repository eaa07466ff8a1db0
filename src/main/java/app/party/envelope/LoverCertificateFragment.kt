/*
 * Dialog fragment that shows a lover certificate built from a SendGiftResult passed in its
 * arguments under "data": both users' avatars and nicknames, the gift thumbnail and the marriage
 * date. The view is inflated in onCreateView and filled in onViewCreated, so binding exists before
 * any view is touched. A missing or wrongly typed argument leaves sendGiftResult null, and the
 * avatar, name and date views then stay empty.
 */
package app.party.envelope

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.ext.BaseDialogFragment
import app.landenor.PartyClickListener
import app.ui.binding.LoveCertificateBinding
import app.ui2.loadImage
import app.ui2.loadImageSimple
import com.sylabex.app.R
import com.sylabex.party.entity.SendGiftResult
import network.api.DateFormatCache
import party.ui.DialogClickListener
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

class LoverCertificateFragment : BaseDialogFragment() {

    /**
     * Set in onCreateView; reading it earlier throws because it is lateinit.
     */
    lateinit var binding: LoveCertificateBinding
    var sendGiftResult: SendGiftResult? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LoveCertificateBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sendGiftResult = arguments?.getSerializable("data") as? SendGiftResult
        binding.apply {
            ivDown.visibility = View.VISIBLE
            ivClose.visibility = View.VISIBLE
            ivLeftAvatar.loadImage(sendGiftResult?.fromUser?.avatar)
            tvLeftFrom.text = sendGiftResult?.fromUser?.nickname
            ivRing.loadImageSimple(sendGiftResult?.gift?.thumbnail)
            ivRightAvatar.loadImage(sendGiftResult?.user_info?.avatar)
            tvRightFrom.text = sendGiftResult?.user_info?.nickname

            sendGiftResult?.apply {
                val marriedTime = marriedTime
                // marriedTime is treated as seconds, so 1,000 becomes 1,000,000 milliseconds for
                // Date.
                val date = Date(marriedTime * 1000)
                // Date formats are cached per pattern
                val map = DateFormatCache.formats.get()
                var format: DateFormat? = map["dd/MM/yyyy"]
                if (format == null) {
                    // Built with the device's default locale and time zone, so the shown day can
                    // differ between devices.
                    format = SimpleDateFormat("dd/MM/yyyy")
                    map["dd/MM/yyyy"] = format
                }
                tvInfo.text = getString(R.string.party_get_married_time, format.format(date))
                val textColor = Color.parseColor("#141C2F")
                tvInfo.setTextColor(textColor)
            }

            // Both buttons were made visible above and get listeners that hold this fragment.
            ivClose.setOnClickListener(DialogClickListener(this@LoverCertificateFragment, 22))
            ivDown.setOnClickListener(PartyClickListener(this@LoverCertificateFragment, 28))
        }


    }


}
