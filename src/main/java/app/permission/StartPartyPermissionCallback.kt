package app.permission

import androidx.lifecycle.ViewModelProvider
import app.util3.PermissionHelper
import party.dialog.StartPartyDialog
import party.viewmodel.CreatePartyCoroutine
import party.viewmodel.EvbeRoUpdater
import party.viewmodel.PartyHomeModel

/**
 * The microphone answer of the start-party dialog. Granted (0) creates the party under the typed
 * name; the dialog's currentParty observer then opens the room, and its errors observer ends the
 * loading. cost is the coins that creating takes (the server charges them).
 */
class StartPartyPermissionCallback(
    private val cost: Int,
    private val dialog: StartPartyDialog
) : PermissionHelper.PermissionResultCallback {

    override fun onResult2(i: Int) {
        if (i != 0) return
        val name = dialog.binding.editName.text.toString().trim()
        // The dialog observes the activity's PartyHomeModel, so the request goes through the same one.
        val model = ViewModelProvider(dialog.requireActivity())[PartyHomeModel::class.java]
        dialog.showLoading()
        model.launchRequest(CreatePartyCoroutine(model, mapOf("party_name" to name)), EvbeRoUpdater(model), null)
    }
}
