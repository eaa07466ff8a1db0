package party.ui

import android.content.Context
import popup.AnchorPopup

class PartyAdminPopup(val context: Context) : AnchorPopup()
