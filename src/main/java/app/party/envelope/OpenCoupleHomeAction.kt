/*
 * Navigates to the Flutter couple-home route for the sender in the current married info.
 */
package app.party.envelope

import androidx.compose.runtime.State
import com.sylabex.ActivityHolder
import com.sylabex.multiple.flutter.FlutterHelper
import com.sylabex.party.lover.MarriedInfo

class OpenCoupleHomeAction(private val marriedInfoState: State<MarriedInfo?>?) : () -> Unit {
    override fun invoke() {
        val marriedInfo = marriedInfoState?.value
        // The state is read when invoked, so the latest value is used, and a null state, value,
        // sender_info or virtual_uid means no navigation happens.
        marriedInfo?.sender_info?.virtual_uid?.let { virtualUid ->
            FlutterHelper.jumpTo(
                ActivityHolder.getCurrentBaseActivity(),
                "/party/couple-home",
                mapOf(
                    "targetUserId" to virtualUid,
                    "source" to "cp_relation_card"
                )
            )
        }
    }
}
