/*
 * Shows a confirmation dialog for redeeming one store item. The redeemItem field must be set
 * before the view is created. Price, name, type and thumbnail are bound from that item. Cancel
 * closes the dialog, and confirm hands off to a click listener built with code 11. The view model
 * is shared with the hosting activity, so any redeemed item or error it posts closes this dialog.
 */
package app.party.dailytask

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.ui2.loadImageSimple
import app.ui2.observe
import com.sylabex.app.R
import com.sylabex.party.entity.RedemptionStoreItemInfo
import app.ui.binding.DialogPartyDailyProductRedeemBinding

class RedeemProductDialog : HiltFragmentTwo() {

    val viewModel: app.party.dailytask.PartyDailyTasksViewModel by activityViewModels()
    var redeemItem: RedemptionStoreItemInfo? = null
    lateinit var binding: DialogPartyDailyProductRedeemBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_party_daily_product_redeem, null, false)
        binding = DialogPartyDailyProductRedeemBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an item there is nothing to show, so the dialog closes at once.
        if (redeemItem == null) {
            dismissAllowingStateLoss()
            return
        }
        viewModel.run {
            this@RedeemProductDialog.observe(redemptionStoreItems) {
                // Only the success path hides the loading state; the error path below just closes.
                hideLoading()
                dismissAllowingStateLoss()
            }
            this@RedeemProductDialog.observe(errors) {
                dismissAllowingStateLoss()
            }
        }

        redeemItem!!.run {
            binding.tvPrice.text = green_diamond_price.toString()
            binding.tvRedeemGiftName.text = name
            binding.tvRedeemGiftType.text = resource_type
            binding.ivProduct.loadImageSimple(thumbnail)
        }

        binding.tvCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.tvConfirm.setOnClickListener(app.landenor.PartyClickListener2(this, 11))
    }

}
