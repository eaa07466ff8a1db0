/*
 * Signs in, enters the user's own room and creates an activity for that room through the notice
 * API, then marks every stored activity as ended. It opens the notice dialog, taps the history
 * icon and then taps the first row of the history list. It finally checks that the detail dialog's
 * activityId argument names the activity taken as the one just created.
 */
package party.activitynotice

import androidx.recyclerview.widget.RecyclerView
import app.network.ApiService
import app.party.PartyChatManager
import app.ui.LiteEyeUtils
import appsteps.AppSteps.enterOwnRoom
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import com.sylabex.app.R
import com.sylabex.party.activitynotice.ActivityNoticeDetailDialog
import com.sylabex.party.activitynotice.ActivityNoticeDialog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import testsupport.AppRunner
import testsupport.TestBackend
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/** The room's notices: the history icon lists the room's past activities, and a row opens that activity's detail. */
@RunWith(AppRunner::class)
class ActivityNoticeHistoryTest {
    @Test
    fun aPastActivityOpensItsDetailFromTheHistory() {
        signInByPhone(newPhone())
        val room = enterOwnRoom("Notice night")
        val roomId = PartyChatManager.getInstance().session!!.room.id
        // The start is now, sent as seconds-precision text; with a duration of 0 the activity has
        // no length of its own.
        val start = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
        runBlocking {
            ApiService.api.create(PartyActivityNoticeApi::class.java)
                .createActivity(mapOf("party_id" to roomId, "start_time" to start, "duration" to 0, "desc" to "Karaoke hour"))
        }
        // The activity is over, so the room's history holds it.
        TestBackend.server.store.activities.values.forEach { it["end_ts"] = System.currentTimeMillis() / 1000 - 5 }
        // The expected id is the store's last key, which is the activity just created only as long
        // as the store keeps its keys in insertion order.
        val id = TestBackend.server.store.activities.keys.last()

        LiteEyeUtils.showDialogSafely(room, ActivityNoticeDialog())
        settleUntil { room.supportFragmentManager.fragments.any { it is ActivityNoticeDialog } }
        val notice = room.supportFragmentManager.fragments.filterIsInstance<ActivityNoticeDialog>().single()
        notice.requireView().findViewById<android.view.View>(R.id.iv_history).performClick()
        settleUntil { room.supportFragmentManager.fragments.any { it is ActivityNoticeHistoryDialog } }
        val history = room.supportFragmentManager.fragments.filterIsInstance<ActivityNoticeHistoryDialog>().single()
        val list = history.requireView().findViewById<RecyclerView>(R.id.rv_activity)
        // The first row's view holder exists only after the list has loaded its data and laid out,
        // so the click waits for position 0.
        settleUntil { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        settleUntil { room.supportFragmentManager.fragments.any { it is ActivityNoticeDetailDialog } }
        val detail = room.supportFragmentManager.fragments.filterIsInstance<ActivityNoticeDetailDialog>().single()
        // The detail dialog receives the chosen activity through its "activityId" argument, so a
        // match shows that the first history row was this activity.
        assertEquals(id, detail.requireArguments().getString("activityId"))
    }
}
