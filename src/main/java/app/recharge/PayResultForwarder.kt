package app.recharge

import com.sylabex.bill.PayResult
import com.sylabex.bill.PayViewModel

/**
 * Publishes a payment result to the view model's observers.
 */
internal class PayResultForwarder(
    private val viewModel: PayViewModel,
) : (PayResult) -> Unit {

    override fun invoke(result: PayResult) {
        // Every result is passed on to payResultLiveData as is, without filtering.
        viewModel.payResultLiveData.setValue(result)
    }
}
