package app.party

import android.view.View
import app.ui.LiteEyeUtils
import com.sylabex.multiple.flutter.FlutterHelper
import com.sylabex.party.PartyHomeFragment
import starter.StarterDialogFragment

/**
 * Click listener that opens the Flutter backpack route or shows the starter dialog.
 */
class PartyBackpackClickListener(
    val owner: PartyHomeFragment,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> FlutterHelper.jumpTo(owner.requireActivity(), "/party/backpack")
            else -> {
                LiteEyeUtils.showDialogSafely(owner.requireContext(), StarterDialogFragment())
            }
        }
    }
}
