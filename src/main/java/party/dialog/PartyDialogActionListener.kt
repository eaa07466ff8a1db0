/*
 * Click listener for the profile dialog; the mode fixed at construction chooses which screen the
 * tap opens.
 */
package party.dialog

import android.view.View
import party.gift2.GiftDialog

class PartyDialogActionListener(val owner: PartyProfileDialog,val mode:Int):View.OnClickListener{

    // Mode 0 opens the level page, any other mode opens the gift dialog
    override fun onClick(view: View) {
        when(mode){
            0->{
                // userId is force-unwrapped, so mode 0 throws if the dialog has no user id.
                PartyProfileDialog.openCharismaLevelPage(owner.requireContext(),owner.userId!!)
            }

            else->{

                if(owner.userInfo!=null){
                    GiftDialog.show(owner.requireContext(),owner.userInfo)

                    // The profile dialog closes only after the gift dialog is shown; without user
                    // info the click does nothing.
                    owner.dismiss()

                    owner.trackClickWithoutParams("gift")
                }
            }
        }
    }
}
