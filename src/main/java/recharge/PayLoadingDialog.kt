package recharge

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment

/**
 * The waiting dialog held by PaymentManager while a paid order is granted. updatePayStatus records the
 * order's stage (3 while the grant is retried, 4 once it failed).
 */
class PayLoadingDialog : DialogFragment() {
    var payStatus = 0
        private set
    var orderId: String? = null
        private set

    init {
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = LinearLayout(inflater.context)
        layout.gravity = Gravity.CENTER
        layout.addView(ProgressBar(inflater.context))
        return layout
    }

    fun updatePayStatus(status: Int, orderId: String?) {
        payStatus = status
        this.orderId = orderId
    }
}
