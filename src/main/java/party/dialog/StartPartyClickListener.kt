/*
 * Starts a party from the create dialog. Each click is tracked, even when the name is empty. With
 * a blank name a toast is shown and nothing else happens. Otherwise microphone permission is
 * requested, and StartPartyPermissionCallback receives this listener's mode and dialog.
 */
package party.dialog

import android.Manifest
import android.view.View
import com.sylabex.app.R
import analytics.GAEvent
import app.dispatch2.ToastUtils
import app.permission.StartPartyPermissionCallback
import app.util3.PermissionHelper

class StartPartyClickListener(
    private val mode: Int,
    private val owner: StartPartyDialog
) : View.OnClickListener {

    override fun onClick(view: View) {
        GAEvent("click").apply {
            putString("page_name", "party_list")
            putString("campaign", "start_party")
            putString("page_element", "party")
        }.track2()
        with(owner.binding.editName.text) {
            // Only an empty field is rejected; a name made only of spaces passes.
            if (length == 0) {
                ToastUtils.show(owner.context, owner.getString(R.string.party_empty_name))
            } else {
                PermissionHelper.requestPermissions(
                    owner.context,
                    StartPartyPermissionCallback(mode, owner),
                    null,
                    owner.getString(R.string.party_chat),
                    arrayOf(Manifest.permission.RECORD_AUDIO)
                )
            }
        }
    }
}
