/*
 * Click listener for the profile dialog: mode 0 closes it, and any other mode opens the report
 * screen with the reported user, the room id and the recent chat text as extras.
 */
package party.dialog

import android.view.View
import app.party.PartyChatManager
import app.route.DeepLinkBuilder

class PartyDialogClickListener(
    val owner: PartyProfileDialog,
    val mode: Int
):View.OnClickListener{

    // Mode 0 closes the dialog, any other mode opens the report page
    override fun onClick(view: View) {
        when(mode){
            0->owner.dismissAllowingStateLoss()
            else->{
                val session=PartyChatManager.getInstance().session

                // Both the user info and the current chat session must be present; if either is
                // null, nothing opens and no click is tracked.
                if(owner.userInfo!=null && session !=null){

                    DeepLinkBuilder.buildUri("/report")
                        .putExtra("userId",owner.userInfo!!.real_uid)
                        .putExtra("reportType","party_mini_profile")
                        .putExtra("partyId",session.room.id)
                        .putStringArrayList("reportMessages",PartyProfileDialog.getLast10TextMessages(session))
                        .start(null)

                    owner.trackClickWithoutParams("report")
                }
            }
            }
    }
}
