/*
 * Shows a purchase-success tip: onCreateView inflates the binding, then onViewCreated fills in the
 * amount, makes the OK button close the dialog and sends one impression event. Set amount and
 * pageName before the view is created, because onViewCreated is the only place that reads them.
 */
package app.recharge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.GAEvent
import app.ui.binding.OfoAccostBuySuccessTipDialogBinding

class AccostBuySuccessDialog : HiltBaseDialogFragment() {
    var amount: Int = 0
    var pageName: String = ""

    lateinit var binding: OfoAccostBuySuccessTipDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OfoAccostBuySuccessTipDialogBinding.inflate(inflater, null, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // For example, amount 5 shows "+5", and the default of 0 shows "+0".
        binding.accostTime.text = "+$amount"
        binding.ok.setOnClickListener {
            dismissAllowingStateLoss()
        }
        GAEvent("impr").apply {
            putString("page_name", pageName)
            putString("page_element", "buy_accost_unfriend_success")
            putString("campaign", "social")
        }.send()
    }
}
