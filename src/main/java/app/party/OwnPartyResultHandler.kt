/*
 * Takes the party list result and, if it includes the user's own party, saves that party's id,
 * logs it and schedules follow-up work on the fragment.
 */
package app.party

import android.text.TextUtils
import app.dispatch3.DispatchRunnable
import app.util3.MmkvStore
import app.util3.write
import com.sylabex.party.PartyHomeFragment
import com.sylabex.party.entity.PartyListResult

class OwnPartyResultHandler(
    private val fragment: PartyHomeFragment,
) : (PartyListResult) -> Unit {
    override fun invoke(result: PartyListResult) {
        result.own_party?.let { room ->
            if (!room.id.isNullOrEmpty()) {
                // The id is stored as a per-user string under the fragment's myRoomIdKey.
                MmkvStore.putUserString(fragment.myRoomIdKey, room.id)
                val text = "save room id: ${room.id}"
                val message = StringBuilder().apply {
                    if (!TextUtils.isEmpty(text)) {
                        append(text)
                    }
                }.toString()
                if (!TextUtils.isEmpty("PartyHomeFragment") && !TextUtils.isEmpty(message)) {
                    write(2, "PartyHomeFragment", message)
                }
                // Posting to the root view runs the DispatchRunnable on the view's thread after
                // the current work finishes, not inline.
                fragment.binding.root.post(DispatchRunnable(fragment, 26))
            }
        }
    }
}
