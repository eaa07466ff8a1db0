/*
 * Hosts the coupon-choosing screen inside a ComposeView. When the view is created, it logs a
 * "choose" impression, puts the coupon from the "id" argument into the view model as the current
 * selection, and renders CouponScreen with a CouponSelectHandler that holds this fragment.
 */
package app.hilt7

import analytics.GAEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import com.sylabex.bill.coupon.CouponData

class MyCouponFragment : GeneratedFragmentBase() {
    var onCouponSelected: ((CouponData?) -> Unit)? = null
    /**
     * viewModels() scopes the view model to this fragment, so the selection stays in place while
     * the view is recreated.
     */
    private val viewModel: BillCouponViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        GAEvent("impr").apply {
            setPageName("my_coupon")
            setPageElement("choose")
            setCampaign("party")
            track2()
        }
        // The safe cast means that a missing or non-CouponData "id" argument leaves the selection
        // as null. It does not crash.
        viewModel.selectedCoupon.value = (arguments?.getSerializable("id") as? CouponData)
        return ComposeView(requireContext()).apply {
            // The composition is disposed together with the fragment's view lifecycle, so a
            // recreated view gets a new composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                CouponScreen(viewModel, CouponSelectHandler(this@MyCouponFragment))
            }
        }
    }
}
