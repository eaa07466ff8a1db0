package card

import android.content.Context
import android.widget.PopupWindow

/**
 * Popup over a group conversation about the party that the group's user is in. The screen only
 * asks whether it is showing and dismisses it.
 */
class PartyInfoPopup(context: Context) : PopupWindow(context)
