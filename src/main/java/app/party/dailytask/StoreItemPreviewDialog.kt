/*
 * Shows a preview of one redemption store item, supplied through the item property before the view
 * is created. Without an item the dialog closes at once. Otherwise it loads the thumbnail and
 * shows the price, type and name, and gives the close view a ClickDispatcher built with code 15.
 */
package app.party.dailytask

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui2.loadImageSimple
import com.sylabex.party.entity.RedemptionStoreItemInfo
import app.dialog.match.ClickDispatcher
import app.ui.binding.StoreItemPreviewBinding

class StoreItemPreviewDialog : HiltFragmentFive() {
    private lateinit var binding: StoreItemPreviewBinding
    /**
     * Must be set by the caller before onViewCreated runs; a null value makes the dialog dismiss
     * itself.
     */
    var item: RedemptionStoreItemInfo? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return app.ui.binding.StoreItemPreviewBinding.inflate(inflater)
            .apply { binding = this }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A local copy is needed because a mutable property can't be smart-cast to non-null after
        // the check.
        val item = item
        if (item == null) {
            dismissAllowingStateLoss()
            return
        }
        binding.ivProduct.loadImageSimple(item.thumbnail)
        // The price is shown through its toString form, with no formatting.
        binding.tvPrice.text = item.price.toString()
        binding.tvRedeemGiftType.text = item.resource_type
        binding.tvRedeemGiftName.text = item.name
        // The close handler gets this fragment and the code 15.
        binding.ivClose.setOnClickListener(
            ClickDispatcher(this, 15)
        )
    }
}
