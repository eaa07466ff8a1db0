/*
 * Sets the view model's processingLiveData to true on any LitNetError, without reading the error.
 */
package app.recharge

import com.sylabex.bill.PayViewModel
import com.sylabex.ofo.network.LitNetError

internal class ErrorFlagSetter(val viewModel: PayViewModel) : Function1<LitNetError, Unit> {
    override fun invoke(p1: LitNetError) {
        viewModel.processingLiveData.setValue(true)
    }
}
