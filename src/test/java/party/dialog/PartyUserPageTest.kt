/*
 * Tests the party user page and the profile editor. Each test signs in a new phone user, builds
 * the needed activities with Robolectric and waits with settleUntil. started drains the
 * application's queue of started activities and returns the last intent for one class, so each
 * call also consumes every intent it skips. The cases cover: opening a seated member's page from
 * their sheet; follow, then a group chat whose text reaches only its member; another user's cover
 * filling their page; and the own page's editor with its cover and country rows.
 */
package party.dialog

import android.content.Intent
import android.os.Looper
import java.time.Duration
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.party.PartyChatManager
import app.network.ApiService
import app.route.DeepLinkBuilder
import appsteps.AppSteps.enterOwnRoom
import appsteps.AppSteps.fingerTap
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import appsteps.AppSteps.startedActivity
import appsteps.AppSteps.views
import backend.BackendLink
import app.ui.binding.HorizontalListBinding
import com.sylabex.app.R
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.PartyCoverPhotoFragment
import com.sylabex.party.PartyProfileEditActivity
import com.sylabex.party.PartyUserDetailActivity
import com.sylabex.party.RoomMember
import com.sylabex.party.coverphoto.PartyEditCoverPhotoActivity
import io.rong.imlib.standin.BackendTransport
import io.rong.imlib.standin.WireMessage
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import party.PartyApi
import testsupport.AppRunner
import testsupport.TestBackend

/** L1, L2: the party page of a seated member opens from their profile sheet, a follow shows on it, and its Chat opens their group chat, whose messages reach them and no third user; the user's own page edits the profile, its country and cover too; another's uploaded cover fills their page. */
@RunWith(AppRunner::class)
class PartyUserPageTest {
    /**
     * A getter, so each use takes the shadow of the current test's application.
     */
    private val app get() = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())

    /**
     * The sequence ends when nextStartedActivity returns null, and lastOrNull keeps the newest
     * match. Every intent read is gone from the queue, so a later call only sees activities
     * started after it.
     */
    private fun started(type: Class<*>): Intent? =
        generateSequence { app.nextStartedActivity }.lastOrNull { it.component?.className == type.name }

    @Test
    fun aSeatedMembersAvatarInTheirSheetOpensTheirPartyPage() {
        signInByPhone(newPhone())
        val room = enterOwnRoom("Page night")
        val roomId = PartyChatManager.getInstance().session!!.room.id
        val other = RoomMember(newPhone(), "Kojo")
        other.enter(roomId)
        other.post("api/sns/v1/ofo/party/chat_mic_action", "party_id", roomId, "index", 2, "action", 1)
        // Index 2 is the third seat, seat_3, tapped below.
        settleUntil { PartyChatManager.getInstance().session!!.state.micList[2].userInfo != null }

        room.findViewById<View>(R.id.seat_3).findViewById<View>(R.id.avatar).performClick()
        // Only a sheet whose profile has loaded counts, since userInfo arrives after the sheet is
        // shown.
        fun sheet() = room.supportFragmentManager.fragments.filterIsInstance<PartyProfileDialog>().firstOrNull { it.userInfo != null }
        settleUntil { sheet() != null }
        sheet()!!.binding.avatar.performClick()
        var page: Intent? = null
        // The `?:` keeps the first intent found, because started consumes the queue and the next
        // poll would return null.
        settleUntil { page = page ?: started(PartyUserDetailActivity::class.java); page != null }
        org.junit.Assert.assertEquals(other.vid, page!!.getStringExtra("id"))
    }

    @Test
    fun followThenChatOnAnothersPartyPageOpensTheirGroupChatWhoseTextReachesThemAlone() {
        signInByPhone(newPhone())
        val other = RoomMember(newPhone(), "Kojo")
        val third = RoomMember(newPhone(), "Ama").userId
        val otherIm = BackendTransport(BackendLink.fromSetting()!!)
        // For Kojo and the third user, the store's token is set to the user id, a transport
        // connects under that id, and its messages go into a list that the callback can add to
        // while the test thread reads it.
        val (otherGot, thirdGot) = listOf(other.userId to otherIm, third to BackendTransport(BackendLink.fromSetting()!!)).map { (id, im) ->
            TestBackend.server.store.users.getValue(id)["rongcloud_token"] = id
            java.util.concurrent.CopyOnWriteArrayList<WireMessage>().also { got -> im.connect(id) { got.add(it) } }
        }
        val intent = Intent(ApplicationProvider.getApplicationContext(), PartyUserDetailActivity::class.java).putExtra("id", other.vid)
        val page = Robolectric.buildActivity(PartyUserDetailActivity::class.java, intent).setup().get()
        // With the choreographer paused, frames come only as the clock moves in settleUntil.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        // Follow and Chat show before the profile comes, but act only once it has: the page then shows the user's name.
        settleUntil { page.findViewById<TextView>(R.id.name)?.let { it.isShown && it.text.toString() == "Kojo" } == true }
        fingerTap(page.findViewById(R.id.follow))
        // The follow label empties once the follow has gone through.
        settleUntil { page.findViewById<TextView>(R.id.follow_text).text.isEmpty() }
        fingerTap(page.findViewById(R.id.chat))
        var chat: Intent? = null
        settleUntil { chat = chat ?: started(OfoConversationActivity::class.java); chat != null }
        // The group chat id is "vg_" and the two virtual uids, sorted and joined by "_": uids "b2"
        // and "a1" give "vg_a1_b2".
        org.junit.Assert.assertEquals("vg_" + listOf(LoginModel.currentUser.virtual_uid, other.vid).sorted().joinToString("_"), chat!!.getStringExtra("targetId"))
        val root = Robolectric.buildActivity(OfoConversationActivity::class.java, chat).setup().get().window.decorView
        val input = views(root).filterIsInstance<EditText>().single()
        // fingerTap needs a laid-out view, so the wait holds until the input has a width.
        settleUntil { input.width > 0 }
        fingerTap(input)
        input.setText("Hello Kojo")
        fingerTap(views(root).first { it is TextView && it.text.toString() == "Send" })
        settleUntil { otherGot.isNotEmpty() }
        // single() also requires that Kojo got exactly one message.
        org.junit.Assert.assertEquals(chat!!.getStringExtra("targetId"), otherGot.single().targetId)
        // A private note to the third user after the text: once it is there, all that was sent them before is too.
        otherIm.send(WireMessage("note", io.rong.imlib.model.Conversation.ConversationType.PRIVATE.value, third, other.userId, "RC:TxtMsg", null, 0, null, null))
        settleUntil { thirdGot.isNotEmpty() }
        // Only "note" arrived, so the group text never reached the third user.
        org.junit.Assert.assertEquals(listOf("note"), thirdGot.map { it.uid })
    }

    @Test
    fun aCoverThatAnotherUploadedFillsTheirPartyPage() {
        signInByPhone(newPhone())
        val other = RoomMember(newPhone(), "Kojo")
        // The first photo file id of the first seed user is reused as Kojo's cover.
        val photo = (testsupport.TestBackend.server.store.seedList("users")[0]["photos"] as List<*>)[0].toString()
        other.post("api/sns/v1/ofo/virtual_user/cover_photo", "fileid", photo, "photo_idx", 0)
        val intent = Intent(ApplicationProvider.getApplicationContext(), PartyUserDetailActivity::class.java).putExtra("id", other.vid)
        val page = Robolectric.buildActivity(PartyUserDetailActivity::class.java, intent).setup().get()
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        // The page's second photo view gets a drawable once the uploaded cover has loaded.
        settleUntil { page.findViewById<android.widget.ImageView>(R.id.iv_photo2)?.drawable != null }
        // Equal widths show that the cover fills the cover pager.
        org.junit.Assert.assertEquals(page.findViewById<View>(R.id.view_pager_cover).width, page.findViewById<View>(R.id.iv_photo2).width)
    }

    @Test
    fun editProfileOnTheUsersOwnPartyPageOpensTheEditor() {
        signInByPhone(newPhone())
        enterOwnRoom("Own page")
        // The deep link only starts the page, so the test takes the intent from the queue and
        // builds the activity itself.
        DeepLinkBuilder.buildUri("/party/user").putExtra("id", LoginModel.currentUser.virtual_uid).start(null)
        var intent: Intent? = null
        settleUntil { intent = intent ?: started(PartyUserDetailActivity::class.java); intent != null }
        val page = Robolectric.buildActivity(PartyUserDetailActivity::class.java, intent).setup().get()
        settleUntil { page.findViewById<View>(R.id.ll_edit_profile)?.isShown == true }
        page.findViewById<View>(R.id.ll_edit_profile).performClick()
        // Counted in looper steps: the page's timers may move the sandbox clock that settleUntil reads.
        var editor: Intent? = null
        // The wait is 100 steps of 200 ms, at most 20 s of looper time; after the editor is found,
        // the remaining steps do nothing.
        repeat(100) { if (editor == null) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); editor = started(PartyProfileEditActivity::class.java) } }
        org.junit.Assert.assertNotNull(editor)
    }

    /** L2: with a cover uploaded, the editor's Cover photo row shows it, and a finger on it opens the cover editor. */
    @Test
    fun theCoverPhotoRowOpensTheCoverEditor() {
        signInByPhone(newPhone())
        val photo = (TestBackend.server.store.seedList("users")[0]["photos"] as List<*>)[0].toString()
        // The cover is uploaded through the app's own API, blocking until the call returns.
        runBlocking { ApiService.api.create(PartyApi::class.java).uploadCoverPhoto(photo, 0) }
        val intent = Intent(ApplicationProvider.getApplicationContext(), PartyProfileEditActivity::class.java).putExtra("userId", LoginModel.currentUser.virtual_uid)
        val editor = Robolectric.buildActivity(PartyProfileEditActivity::class.java, intent).setup().get()
        settleUntil { editor.userInfo?.cover_photo_unlock_info?.isNotEmpty() == true }
        // Child 4 of ll_infos is taken as the Cover photo row, so a change in the rows' order
        // breaks this tap.
        editor.findViewById<android.view.ViewGroup>(R.id.ll_infos).getChildAt(4).performClick()
        var preview: PartyCoverPhotoFragment? = null
        // The wait holds until the pager's first page holds one child.
        settleUntil { preview = editor.supportFragmentManager.fragments.filterIsInstance<PartyCoverPhotoFragment>().firstOrNull(); (preview?.binding?.viewpager?.getChildAt(0) as? android.view.ViewGroup)?.childCount == 1 }
        // The tap goes to the last view in the pager's tree.
        fingerTap(views(preview!!.binding.viewpager).last())
        startedActivity(PartyEditCoverPhotoActivity::class.java)
    }

    @Test
    fun theCountryRowPicksTheCountryAndSavesIt() {
        signInByPhone(newPhone())
        val intent = Intent(ApplicationProvider.getApplicationContext(), PartyProfileEditActivity::class.java).putExtra("userId", LoginModel.currentUser.virtual_uid)
        val editor = Robolectric.buildActivity(PartyProfileEditActivity::class.java, intent).setup().get()
        // Child 2 is the country row; it is bound again on each call so that its text is current.
        fun country() = HorizontalListBinding.bind(editor.findViewById<android.view.ViewGroup>(R.id.ll_infos).getChildAt(2))
        settleUntil { editor.userInfo != null }
        country().root.performClick()
        var picker: PartyCountryDialogFragment? = null
        // More than one row must be present before the second row is tapped.
        settleUntil { picker = editor.supportFragmentManager.fragments.filterIsInstance<PartyCountryDialogFragment>().firstOrNull(); (picker?.binding?.listView?.recyclerView?.childCount ?: 0) > 1 }
        picker!!.binding.listView.recyclerView.getChildAt(1).performClick()
        picker!!.binding.label.performClick()
        // The row's text ends with a space and the code, here " IN".
        settleUntil { country().content.text.toString().endsWith(" IN") }
        // The choice is saved on the server as the user's "v_country".
        org.junit.Assert.assertEquals("IN", testsupport.TestBackend.server.store.users.getValue(LoginModel.currentUser.user_id)["v_country"])
    }
}
