/*
 * Shows the batch-send confirmation as a dialog that only its buttons can close. The title takes
 * request_times and consume_diamonds from config, and the animation follows the user's
 * prefer_meet. The button listeners and the impression event are both told whether the dialog came
 * from the slide trigger.
 */
package com.sylabex.ofo.business.home.batch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.GAEvent
import app.batch.ActionClickListener
import app.batch.BatchSendClickListener
import app.batch.HiltBatchFragmentBase
import com.sylabex.app.R
import app.ui.binding.OfoBatchLikeTipDialogBinding
import com.sylabex.ofo.business.login.LoginModel
import app.config3.AppConfigProvider
import app.ui2.playPagFileDefault

class BatchSendTipDialog : HiltBatchFragmentBase() {

    private lateinit var binding: OfoBatchLikeTipDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OfoBatchLikeTipDialogBinding.inflate(inflater, null, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Neither an outside tap nor back closes it, so the user must choose a button.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)

        // Without arguments or the key, the dialog counts as opened directly, not from a slide.
        val fromSlide = arguments?.getBoolean("from_slide", false) ?: false
        binding.title.text = getString(
            R.string.batch_send_requests,
            AppConfigProvider.batchSetting.request_times,
            AppConfigProvider.batchSetting.consume_diamonds
        )
        binding.btn.setOnClickListener(BatchSendClickListener(this, fromSlide))
        binding.cancel.setOnClickListener(ActionClickListener(this, fromSlide, 0))
        // Any prefer_meet other than boy or girl, null included, plays the mixed animation.
        binding.icon.playPagFileDefault(
            when (LoginModel.currentUser.prefer_meet) {
                "boy" -> "batch/batch_send_boys.pag"
                "girl" -> "batch/batch_send_girls.pag"
                else -> "batch/batch_send_both.pag"
            })
        // The slide path logs new_guide and the direct path logs confirm_batch_send; all other
        // event fields match.
        if (fromSlide) {
            GAEvent("impr")
                .setPageElement("new_guide")
                .setPageName("home")
                .setCampaign("batch_send_request")
                .track2()
        } else {
            GAEvent("impr")
                .setPageElement("confirm_batch_send")
                .setPageName("home")
                .setCampaign("batch_send_request")
                .track2()
        }
    }
}
