/*
 * Starts a country-list request on the owning dialog's view model for each forward load, and
 * ignores reverse-direction loads.
 */
package party.dialog

import com.sylabex.ofo.business.components.OfoListView

internal class PartyListRefreshListener(
    private val owner: PartyCountryDialogFragment,
) : OfoListView.OnLoadDataListener {

    override fun onLoadData(reverse: Boolean) {
        if (reverse) {
            return
        }
        owner.viewModel.requestPartyCountries()
    }
}
