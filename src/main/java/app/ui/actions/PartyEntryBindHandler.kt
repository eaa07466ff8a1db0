/*
 * Binds the received party entry into the dialog's root view; the entry must be non-null.
 */
package app.ui.actions

import com.sylabex.ofo.business.user.entity.PartyEntry

class PartyEntryBindHandler(val fragment: UserInfoDialog) : (PartyEntry?) -> Unit {
    override fun invoke(value: PartyEntry?) {
        fragment.binding.root.setPartyEntry(value!!)
    }
}
