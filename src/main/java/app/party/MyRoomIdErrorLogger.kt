/*
 * Function object that writes a level-2 log entry under the PartyHomeFragment tag when the user's
 * room id cannot be fetched.
 */
package app.party

import android.text.TextUtils
import com.sylabex.ofo.network.LitNetError
import app.util3.write

class MyRoomIdErrorLogger: (LitNetError) -> Unit {
    override fun invoke(error: LitNetError) {
        val text = "failed to get my room id," + error.message
        val message = StringBuilder().apply {
            if (!TextUtils.isEmpty(text)) {
                append(text)
            }
        }.toString()
        if (!TextUtils.isEmpty("PartyHomeFragment") && !TextUtils.isEmpty(message)) {
            write(2, "PartyHomeFragment", message)
        }
    }

    companion object {
        /**
         * One shared instance, since the logger keeps no state of its own.
         */
        val instance = MyRoomIdErrorLogger()
    }
}
