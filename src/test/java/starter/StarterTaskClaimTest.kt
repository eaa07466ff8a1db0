package starter

import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import backend.BackendLink
import com.sylabex.ofo.business.login.LoginModel
import io.rong.imlib.model.Conversation
import io.rong.imlib.standin.BackendTransport
import io.rong.imlib.standin.WireMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import testsupport.AppRunner

/** A new user's first message makes the day-1 starter task claimable; Claim takes the reward and marks it claimed. */
@RunWith(AppRunner::class)
class StarterTaskClaimTest {
    @Test
    fun theFirstMessageTaskIsClaimed() {
        signInByPhone(newPhone())
        val me = LoginModel.getCurrentUser().user_id
        val im = BackendTransport(BackendLink.fromSetting()!!)
        assertEquals(me, im.connect(me) {})
        im.send(WireMessage("m1", Conversation.ConversationType.PRIVATE.value, "20001", me, "RC:TxtMsg",
            "{\"content\":\"hi\"}".toByteArray(), System.currentTimeMillis(), null, null))

        val model = StarterViewModel()
        model.loadTasks()
        settleUntil { model.tasks.value?.first()?.task?.first()?.enable_claim_reward == true }
        TaskClickAction(1, model, model.tasks.value!!.first().task.first())()

        settleUntil { model.tasks.value?.first()?.task?.first()?.claimed_flag == true }
    }
}
