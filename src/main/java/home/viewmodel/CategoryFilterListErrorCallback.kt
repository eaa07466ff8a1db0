/*
 * Handles a failed filtered card page by publishing an empty ListResult that carries the error and
 * reports no further pages.
 */
package home.viewmodel

import com.sylabex.ofo.network.ListResult
import com.sylabex.ofo.network.LitNetError

class CategoryFilterListErrorCallback(
    private val viewModel: OfoHomeModel,
    private val refresh: Boolean
) : (LitNetError) -> Unit {

    /**
     * Unlike the success path, requestCount is left unchanged here.
     */
    override fun invoke(p1: LitNetError) {
        viewModel.moreCardList.value = ListResult(
            refresh,
            false,
            emptyList(), p1
        )
    }
}
