/*
 * Callback that publishes the received price list to heatingCardPrices, which purchase then reads
 * by position.
 */
package app.heating

import unnamed.HeatingCardPrice

class PriceListObserver(
    private val viewModel: HeatingViewModel
) : (List<HeatingCardPrice>) -> Unit {
    override fun invoke(value: List<HeatingCardPrice>) {
        viewModel.heatingCardPrices.value = value
    }
}
