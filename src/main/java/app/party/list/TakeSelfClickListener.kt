/*
 * Lets the current user take a mic seat from the member list. It requests RECORD_AUDIO and, only
 * when the callback reports 0, takes the seat described by adapter.micInfo. The dialog is
 * dismissed as soon as the request is issued, without waiting for the permission result.
 */
package app.party.list

import android.Manifest
import android.view.View
import com.sylabex.app.R
import app.party.ReplaceMicCallback
import app.util3.PermissionHelper

class TakeSelfClickListener(val adapter: PartyMemberAdapter) : View.OnClickListener {

    override fun onClick(v: View) {
        PermissionHelper.requestPermissions(
            adapter.context,
            object : PermissionHelper.PermissionResultCallback {
                override fun onResult2(ok: Int) {
                    if (ok == 0) {
                        val rmInfo = adapter.micInfo
                        // If userInfo is set, its seat is found by virtual_uid and that result is
                        // used even when negative; micInfo.index is used only when userInfo is
                        // null.
                        val pos =
                            rmInfo.userInfo?.let { t -> adapter.partySession!!.indexOfUser(t.virtual_uid) }
                                ?: rmInfo.index
                        if (pos >= 0) {
                            adapter.partySession!!.takeMic(
                                adapter.context,
                                pos,
                                true,
                                ReplaceMicCallback(rmInfo)
                            )
                        }
                    }
                }
            },
            null,
            adapter.context.getString(R.string.party_chat),
            arrayOf(Manifest.permission.RECORD_AUDIO)
        )

        adapter.dialog.dismiss()
    }
}
