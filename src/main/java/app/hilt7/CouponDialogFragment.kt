/*
 * Shows the coupon rule dialog as Compose content inside a dialog fragment. The view is a
 * ComposeView that calls CouponRuleDialog with a DismissDialogAction bound to this fragment, so
 * closing the dialog dismisses the fragment.
 */
package app.hilt7

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.base.ext.BaseDialogFragment

class CouponDialogFragment : BaseDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, not
            // when the view is detached.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                // Keyed on the fragment, so recompositions reuse the same callback object.
                val onDismiss = remember(this@CouponDialogFragment) {
                    DismissDialogAction(this@CouponDialogFragment)
                }
                CouponRuleDialog(onDismiss)
            }
        }
    }
}
