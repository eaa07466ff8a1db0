/*
 * Tests the voice party room with a second, scripted member (RoomMember) against the test backend.
 * RoomSteps signs in, has the other member host a room, enters it through the room route, and
 * returns the built PartyChatActivity with the choreographer paused. Each test class then drives
 * one feature: seats, chat, gifts, the timer, leaving, admin and ban, the lock, or emoji. The
 * checks read the PartyChatManager session state and either the backend store or the messages the
 * other member heard. The other field is lateinit: enterTheOthersRoom sets it, or a test assigns
 * it directly when it hosts or enters another way.
 */
package com.sylabex.party

import android.Manifest
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.network.ApiService
import app.party.PartyChatManager
import app.party.VoiceEngineHolder
import app.party.avatar.AvatarAnimApi
import app.party.avatar.AvatarAnimHelper
import app.party.avatar.PartyEmojiAnimDialog
import app.route.DeepLinkBuilder
import app.route.navigate
import app.util3.JsonUtils
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.openSeatProfile
import appsteps.AppSteps.tapInSheet
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import backend.BackendLink
import com.sylabex.app.R
import com.sylabex.bill.PaymentManager
import com.sylabex.bill.RechargeDialogFragment
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.entity.ActionTimerInfo
import com.sylabex.party.entity.EvbeRo
import io.agora.rtm.RtmChannelAttribute
import io.agora.rtm.RtmTransport
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.Shadows.shadowOf
import party.gift2.GiftDialog
import party.gift3.PartyGiftFragment
import testsupport.AppRunner
import testsupport.TestBackend

/**
 * The voice room with two users: the app's user enters the room another user hosts, through the room's route,
 * and each sees the other's seat and chat rows; gifts and the room timer go through the room's own buttons.
 */
abstract class RoomSteps {
    /**
     * A getter, so every access fetches the application afresh and shadowOf(app) reaches the
     * current test's application.
     */
    val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * Reading it before enterTheOthersRoom or a test assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var other: RoomMember

    /** Signs in, opens the main screen, and enters the room the other member hosts as the party list does. */
    fun enterTheOthersRoom(phone: String): PartyChatActivity {
        signInByPhone(phone)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        other = RoomMember(newPhone(), "Kojo")
        val room = other.host("Kojo's place")
        DeepLinkBuilder.buildUri("/party/room").putExtra("data", room).navigate(null)
        var started: android.content.Intent? = null
        settleUntil {
            // Keeps the first started intent aimed at PartyChatActivity and never overwrites it on
            // later polls; started intents for other screens are taken off the queue and dropped.
            started = started ?: shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == PartyChatActivity::class.java.name }
            started != null
        }
        // frames come as the clock moves: the room's running animations no longer play out within one looper step
        return Robolectric.buildActivity(PartyChatActivity::class.java, started).setup().get().also { ShadowChoreographer.setPaused(true) }
    }

    /**
     * Nicknames in seat order from the session's mic list, null for an empty seat; the seat_3 view
     * maps to index 2 and index 0 holds the host when the room opens. session!! throws when no
     * room is entered.
     */
    fun seats() = PartyChatManager.getInstance().session!!.state.micList.map { it.userInfo?.nickname }
}

@RunWith(AppRunner::class)
class PartyRoomSeatsTest : RoomSteps() {
    @Test
    fun aListenerSeesTheHostsSeatTakesOneAndSeesTheHostMove() {
        val room = enterTheOthersRoom(newPhone())
        assertEquals("Kojo", seats()[0])
        // the header counts the room's online members (the host and this user)
        settleUntil { room.findViewById<android.widget.TextView>(R.id.count_text).text.toString() == "2 online" }

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        room.findViewById<View>(R.id.seat_3).findViewById<View>(R.id.mic_status).performClick()
        settleUntil { seats()[2] != null }
        // The server keys seats by zero-based index as a string, so the third seat is "2"; its uid
        // must be this user's virtual uid, not their user id.
        assertEquals(LoginModel.currentUser.virtual_uid, (TestBackend.server.store.rooms.getValue(other.roomId)["mic_info"] as Map<*, *>)["2"].let { (it as Map<*, *>)["uid"] })

        // The other member asks the server to move them to index 5 (action 1); the checks that
        // follow show the move also frees index 0.
        other.post("api/sns/v1/ofo/party/chat_mic_action", "party_id", other.roomId, "index", 5, "action", 1)
        settleUntil { seats()[5] == "Kojo" }
        assertEquals(null, seats()[0])
    }
}

@RunWith(AppRunner::class)
class PartyRoomChatTest : RoomSteps() {
    @Test
    fun chatRowsGoBothWays() {
        val room = enterTheOthersRoom(newPhone())
        other.post("api/sns/v1/ofo/user/info", "avatar", "seed_photo_20002")
        other.say("Hello from Kojo")
        val list = room.findViewById<RecyclerView>(R.id.message_list)
        // Waits for the message in the session state first and for list rows second, so a failure
        // shows whether delivery or drawing stalled.
        settleUntil { PartyChatManager.getInstance().session!!.state.messages.any { it.params?.get("content") == "Hello from Kojo" } }
        assertNotNull(list.layoutManager)
        settleUntil { list.childCount > 0 }
        // Kojo's row shows his photo.
        settleUntil { appsteps.AppSteps.views(list).any { (it as? FrameAvatarView)?.avatarView?.drawable != null } }

        room.findViewById<View>(R.id.input_edit).performClick()
        var sheet: app.input.PartyTextInputDialog? = null
        // Looks the sheet up again on every poll and keeps waiting until it is resumed, because
        // its binding is used right after.
        settleUntil { sheet = room.supportFragmentManager.fragments.filterIsInstance<app.input.PartyTextInputDialog>().firstOrNull(); sheet?.isResumed == true }
        sheet!!.binding.input.setText("Hi Kojo")
        // The image button sends the text; the check then searches the raw messages the other
        // member heard for the content and for the sender id formed as "v" plus this user's id.
        sheet!!.binding.image.performClick()
        // The row names its sender by the party identity that sign-in gave.
        settleUntil { other.heard.any { it.contains("\"content\":\"Hi Kojo\"") && it.contains("v" + LoginModel.currentUser.user_id) } }
    }
}

@RunWith(AppRunner::class)
class PartyRoomGiftTest : RoomSteps() {
    @Test
    fun aGiftWithDiamondsReachesTheOtherAndWithoutOffersARecharge() {
        val room = enterTheOthersRoom(newPhone())
        val me = LoginModel.currentUser.user_id
        // Sets the balance on the server, then waits until PaymentManager's cached account info
        // reports it, before the panel opens.
        TestBackend.server.store.users.getValue(me)["diamonds"] = 100
        PaymentManager.updateAccountInfo()
        settleUntil { PaymentManager.accountInfo.diamonds == 100L }

        // Waits until the newest GiftDialog's current page is a PartyGiftFragment with gifts
        // loaded; taking the last one means the second opening gets the new panel rather than the
        // first.
        fun openPanel(): GiftDialog {
            room.findViewById<View>(R.id.gift_button).performClick()
            var panel: GiftDialog? = null
            settleUntil {
                panel = room.supportFragmentManager.fragments.filterIsInstance<GiftDialog>().lastOrNull()
                (panel?.getCurrentFragment() as? PartyGiftFragment)?.giftAdapter?.data?.isNotEmpty() == true
            }
            return panel!!
        }
        val panel = openPanel()
        panel.giftSendTargetAdapter.selectUsers(listOf(other.vid))
        assertEquals("Rose", panel.getCurrentGift()!!.name)
        panel.binding.btnSend.performClick()
        settleUntil { TestBackend.server.store.receivedGifts[other.vid]?.get("gift_rose") != null }
        // 100 before and 90 after, so sending the default first gift costs 10 diamonds on the
        // server.
        assertEquals(90L, (TestBackend.server.store.users.getValue(me)["diamonds"] as Number).toLong())

        // With the balance at 0, the same send is expected to bring up the recharge dialog
        // instead.
        TestBackend.server.store.users.getValue(me)["diamonds"] = 0
        PaymentManager.updateAccountInfo()
        settleUntil { PaymentManager.accountInfo.diamonds == 0L }
        val again = openPanel()
        again.giftSendTargetAdapter.selectUsers(listOf(other.vid))
        again.binding.btnSend.performClick()
        settleUntil { room.supportFragmentManager.fragments.any { it is RechargeDialogFragment } }
    }
}

@RunWith(AppRunner::class)
class PartyRoomTimerTest : RoomSteps() {
    @Test
    fun theRoomTimerRunsOverTheChat() {
        val room = enterTheOthersRoom(newPhone())
        // The timer dialog's choice as PartyTimerCallback hands it on: five minutes in milliseconds, action 0.
        PartyChatManager.getInstance().roomHelper!!.send(ActionTimerInfo(300_000L, 0), "action_timer")
        settleUntil { room.timerFloatView != null }
        // The remaining time may be up to 10 seconds below the 300,000 ms sent, which leaves room
        // for time passing before the float view reads it.
        assertTrue(room.timerFloatView!!.curDuration in 290_000L..300_000L)
        assertEquals(room.findViewById<View>(R.id.chat_layout), room.timerFloatView!!.parent)
    }
}

@RunWith(AppRunner::class)
class PartyRoomLeaveTest : RoomSteps() {
    @Test
    fun closeRoomInTheSettingsMenuLeavesAndClosesTheRoom() {
        val room = enterTheOthersRoom("2015550182")
        room.findViewById<View>(R.id.settings_button).performClick()
        // A listener's menu holds no room settings.
        assertEquals(View.GONE, shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.tv_lock_room).visibility)
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.tv_leave).performClick()
        settleUntil { room.isFinishing }
        // The session is gone and the server's member set holds only the host, so the listener's
        // leave reached the server.
        assertEquals(null, PartyChatManager.getInstance().session)
        assertEquals(setOf(other.vid), TestBackend.server.store.rooms.getValue(other.roomId)["members"])
    }

    /** Signing out lets go of the room's messaging client: its callback thread ends. */
    @Test
    fun signingOutReleasesTheMessagingClient() {
        enterTheOthersRoom(newPhone())
        // Counts live threads named "rtm-callbacks"; comparing with the count taken before
        // sign-out, rather than expecting zero, keeps threads from other tests out of the result.
        fun clientThreads() = Thread.getAllStackTraces().keys.count { it.name == "rtm-callbacks" && it.isAlive }
        // Waits for the voice engine to report a login, so the client and its callback thread
        // exist before the first count.
        settleUntil { VoiceEngineHolder.getInstance().loggedIn }
        val before = clientThreads()
        LoginModel.logoutSilently()
        settleUntil { clientThreads() < before }
    }
}

@RunWith(AppRunner::class)
class PartyRoomManageTest : RoomSteps() {
    @Test
    fun theHostMakesAMemberAdminThenBansThemFromTheirSeatsProfile() {
        signInByPhone("2015550183")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Here the app's user hosts: the party is created through the app's own API inside
        // runBlocking, and data!! throws if the response carries none.
        val created = runBlocking { ApiService.api.create(party.PartyApi::class.java).createParty(mapOf("party_name" to "Ama's place")) }.data!!
        DeepLinkBuilder.buildUri("/party/room").putExtra("data", created).navigate(null)
        var started: android.content.Intent? = null
        settleUntil {
            started = started ?: shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == PartyChatActivity::class.java.name }
            started != null
        }
        val room = Robolectric.buildActivity(PartyChatActivity::class.java, started).setup().get().also { ShadowChoreographer.setPaused(true) }
        // Because this test does not call enterTheOthersRoom, other is assigned here before it
        // enters and takes index 2, which the host sees on seat_3.
        other = RoomMember("2015550683", "Kojo")
        other.enter(created.id)
        other.post("api/sns/v1/ofo/party/chat_mic_action", "party_id", created.id, "index", 2, "action", 1)
        settleUntil { seats()[2] == "Kojo" }
        // the host's header counts the member who came in
        settleUntil { room.findViewById<android.widget.TextView>(R.id.count_text).text.toString() == "2 online" }
        fun tap(id: Int) = tapInSheet(room, id)

        openSeatProfile(room, R.id.seat_3, "Kojo")
        tap(R.id.profile_manage)
        tap(R.id.cl_admin)
        tap(R.id.ok)
        // Becoming admin takes two sides: the host's confirm records an invite on the server, the
        // member's set_admin accepts it, and only then does the session report them as admin.
        settleUntil { (TestBackend.server.store.rooms.getValue(created.id)["admin_invites"] as Set<*>?)?.contains(other.vid) == true }
        other.post("api/sns/v1/ofo/party/set_admin", "party_id", created.id, "admin_uid", other.vid)
        settleUntil { PartyChatManager.getInstance().session!!.isAdmin(other.vid) }

        openSeatProfile(room, R.id.seat_3, "Kojo")
        tap(R.id.profile_kick)
        tap(R.id.forever)
        tap(R.id.ok)
        settleUntil { seats()[2] == null }
        // The host's chat draws no blank row for its own kick message.
        assertTrue(PartyChatManager.getInstance().session!!.state.messages.none { it.type == "party_chat_kick_member" })
        assertEquals(setOf(other.vid), TestBackend.server.store.rooms.getValue(created.id)["banned"])
    }
}

@RunWith(AppRunner::class)
class PartyRoomLockTest : RoomSteps() {
    @Test
    fun aLockedRoomOpensWithItsPasswordAndNotWithAWrongOne() {
        signInByPhone("2015550184")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        other = RoomMember(newPhone(), "Kojo")
        val room = other.host("Kojo's place")
        // The password has four digits; enter() types one digit per field, so it needs a string of
        // at least four characters.
        other.post("api/sns/v1/ofo/party/set_party_pwd", "party_id", other.roomId, "pwd", "4321")
        // Only dialogs still added count, so a dismissed dialog left in the fragment list is never
        // returned.
        fun lockDialog() = main.supportFragmentManager.fragments.filterIsInstance<party.ui.PartyLockDialog>().lastOrNull { it.isAdded }
        fun enter(pwd: String) {
            val dialog = lockDialog()!!.dialog!!
            for ((i, id) in listOf(R.id.edit1, R.id.edit2, R.id.edit3, R.id.edit4).withIndex())
                dialog.findViewById<android.widget.EditText>(id).setText(pwd[i].toString())
            dialog.findViewById<View>(R.id.ok).performClick()
        }
        DeepLinkBuilder.buildUri("/party/room").putExtra("data", room).navigate(null)
        settleUntil { lockDialog() != null }
        val first = lockDialog()
        enter("1111")
        // A wrong password brings up a new lock dialog instance carrying the error text; the
        // identity check tells it apart from the first.
        settleUntil { lockDialog().let { it != null && it !== first } }
        assertEquals(main.getString(R.string.party_locked_room_error_pwd), lockDialog()!!.binding.desc.text.toString())
        enter("4321")
        var started: android.content.Intent? = null
        settleUntil {
            started = started ?: shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == PartyChatActivity::class.java.name }
            started != null
        }
        assertEquals(null, lockDialog())
        // After the right password no lock dialog is left, and the server counts two members: the
        // host and this user.
        assertEquals(2, (TestBackend.server.store.rooms.getValue(other.roomId)["members"] as Set<*>).size)
    }
}

@RunWith(AppRunner::class)
class PartyRoomEmojiTest : RoomSteps() {
    @Test
    fun aSeatedUsersEmojiReachesTheRoomAndAnothersPlaysOnTheirSeat() {
        val room = enterTheOthersRoom(newPhone())
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        room.findViewById<View>(R.id.seat_3).findViewById<View>(R.id.mic_status).performClick()
        settleUntil { seats()[2] != null }
        room.findViewById<View>(R.id.emoji_button).performClick()
        settleUntil { room.supportFragmentManager.fragments.any { it is PartyEmojiAnimDialog } }
        // The panel's pick, as EmojiAnimFragment.purchaseAnim posts it: the sender's seat plays it and tells the room.
        val wave = runBlocking { ApiService.api.create(AvatarAnimApi::class.java).getAvatarExpressions() }.data!![0]
        AvatarAnimHelper.cacheAnims(listOf(wave))
        PartyChatManager.getInstance().session!!.messenger.post(party.gift.anim.AvatarAnimEvent(LoginModel.currentUser.virtual_uid, wave))
        settleUntil { other.heard.any { it.contains("\"anim\"") && it.contains("\"index\":\"2\"") } }

        // Builds the message the other member's client would send: the anim as JSON, index "0" for
        // the host's seat, and the sender's info. It goes out through the RTM transport on the
        // room's channel, and the host's seat_1 view is expected to play it.
        val from = JsonUtils.toJson(mapOf("virtual_uid" to other.vid, "user_id" to other.vid, "nickname" to "Kojo"))
        val body = JsonUtils.toJson(mapOf("anim" to JsonUtils.toJson2(wave), "index" to "0", "param_from_info" to from))
        RtmTransport.get().sendChannelMessage(other.roomId, other.vid, "party_chat_party_avatar_anim", body.toByteArray())
        val hostSeat = room.findViewById<View>(R.id.seat_1).findViewById<com.sylabex.party.dialog.animation.SimpleAvatarAnimView>(R.id.avatar_anim_view)
        settleUntil { hostSeat.currentAnim?.name == wave.name }
    }
}
