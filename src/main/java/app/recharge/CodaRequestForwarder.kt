package app.recharge

import com.sylabex.bill.CodaRequest
import com.sylabex.bill.PayViewModel

/**
 * Publishes a Coda request to the view model's observers.
 */
internal class CodaRequestForwarder(
    private val viewModel: PayViewModel,
) : (CodaRequest) -> Unit {

    override fun invoke(request: CodaRequest) {
        // Each request reaches codaRequestLiveData unchanged; nothing is filtered or dropped here.
        viewModel.codaRequestLiveData.setValue(request)
    }
}
