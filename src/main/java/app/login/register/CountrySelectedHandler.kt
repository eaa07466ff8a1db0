/*
 * Handles a chosen country. It logs a click event that carries the choice, shows the owner's
 * loading dialog, and asks the owner's view model to update the location, with
 * ClearUserInfoCallback as the result callback.
 */
package app.login.register

import analytics.GAEvent
import app.viewmodel.ClearUserInfoCallback
import app.viewmodel.updateLoc
import com.sylabex.ofo.network.IResult

class CountrySelectedHandler(
    private val owner: ChooseCountryFragment
) : Function1<String, Unit> {
    override fun invoke(s: String) {
        GAEvent("click").apply {
            pageName = "choose_country"
            pageElement = "next"
            campaign = "register"
            putString("choose_country", s)
        }.track2()
        // ChooseCountryFragment's observers hide this dialog when user info or an error arrives.
        owner.showLoadingDialog()
        val viewModel = owner.viewModel
        // Update the chosen location; errors go to the user-info error callback
        viewModel.launchWithResult({ viewModel.updateLoc(s) as IResult<Any> }, ClearUserInfoCallback(viewModel))
    }
}
