package party.gift2

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.party.PartyChatManager
import appsteps.AppSteps.enterOwnRoom
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import com.sylabex.app.R
import com.sylabex.bill.PaymentManager
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.RoomMember
import com.sylabex.party.gift.GiftAnimDialogFragment
import io.agora.rtm.RtmTransport
import org.junit.Test
import org.junit.runner.RunWith
import party.gift3.PartyGiftFragment
import testsupport.AppRunner
import testsupport.TestBackend

/** K3: a gift sent to a seated member plays its animation over the room. */
@RunWith(AppRunner::class)
class GiftAnimTest {
    @Test
    fun aGiftSentInTheRoomPlaysItsAnimation() {
        signInByPhone(newPhone())
        TestBackend.server.store.users.getValue(LoginModel.currentUser.user_id)["diamonds"] = 100
        val room = enterOwnRoom("Gift night")
        val played = mutableListOf<Fragment>()
        room.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, state: Bundle?) {
                if (f is GiftAnimDialogFragment) played += f
            }
        }, false)
        val roomId = PartyChatManager.getInstance().session!!.room.id
        val other = RoomMember(newPhone(), "Kojo")
        other.post("api/sns/v1/ofo/party/enter_room", "party_id", roomId, "source", "list")
        RtmTransport.get().join(roomId, other)
        other.post("api/sns/v1/ofo/party/chat_mic_action", "party_id", roomId, "index", 2, "action", 1)
        PaymentManager.updateAccountInfo()
        settleUntil { PaymentManager.accountInfo.diamonds == 100L && PartyChatManager.getInstance().session!!.state.micList[2].userInfo != null }

        room.findViewById<View>(R.id.gift_button).performClick()
        fun panel() = room.supportFragmentManager.fragments.filterIsInstance<GiftDialog>().lastOrNull()
        settleUntil { (panel()?.getCurrentFragment() as? PartyGiftFragment)?.giftAdapter?.data?.isNotEmpty() == true }
        panel()!!.giftSendTargetAdapter.selectUsers(listOf(other.vid))
        panel()!!.binding.btnSend.performClick()
        settleUntil { played.isNotEmpty() }
    }
}
