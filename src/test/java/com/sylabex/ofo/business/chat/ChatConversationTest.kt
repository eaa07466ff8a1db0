/*
 * Exercises the chat screens against the test server's IM. Before each test a TwoImUsers pair is
 * built, and the friend sends texts, pictures, official messages and party-group messages. The app
 * side is checked by searching the drawn view tree for text and waiting with settleUntil, because
 * delivery and image loading are asynchronous. Private helpers let any sender id write, find the
 * RecyclerView row that holds a text, and open the main screen on its last navigation tab. The
 * phone number lives in the companion object, so every test signs in as the same account.
 */
package com.sylabex.ofo.business.chat

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.EditText
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import app.chat.birthday.PartyInfoUpdateChecker
import app.chat.provider.OfficialMessageProvider
import app.clicks.OfficialMsgRewardedDialog
import com.sylabex.app.R
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.chat.entity.OfficialMessageBtnBean
import com.sylabex.ofo.business.chat.message.OfoOfficialMessage
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.FrameAvatarView
import com.sylabex.party.PartyChatActivity
import com.valdator.app.ad.ui.OfficialMsgRewardedAdActivity
import appsteps.AppSteps
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.views
import androidx.recyclerview.widget.RecyclerView
import backend.BackendLink
import io.rong.imlib.model.Conversation
import io.rong.imlib.standin.BackendTransport
import io.rong.imlib.standin.WireMessage
import io.rong.message.ImageMessage
import io.rong.message.TextMessage
import testsupport.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.AppRunner

/** Two users write to each other through the server: each text lands as a drawn row of the other's chat. */
@RunWith(AppRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class ChatConversationTest {
    /**
     * Rebuilt before each test; its constructor signs in and connects the friend's IM client.
     */
    private lateinit var users: TwoImUsers

    @Before
    fun twoUsers() {
        // One account for the class's tests: the IM stays connected as it across them, as in one process.
        users = TwoImUsers(phone)
    }

    @Test
    fun eachSeesTheOthersTextRowsInTheConversation() {
        // The same two extras open the private chat with the friend in each test that builds this
        // screen directly.
        val chat = Robolectric.buildActivity(OfoConversationActivity::class.java,
            Intent().putExtra("targetId", users.friend).putExtra("ConversationType", "private")).setup().get()
        val root = chat.window.decorView
        users.friendWrites("Hello Ama")
        settleUntil { TwoImUsers.shown(root, "Hello Ama") }

        // single() fails if the chat shows more than one EditText, so the layout must keep exactly
        // one input.
        val input = views(root).filterIsInstance<EditText>().single()
        input.setText("Hello back")
        // The send button is found by its "Send" label, so a label change breaks this lookup.
        views(root).first { it is TextView && it.text.toString() == "Send" }.performClick()
        // Waits both for the local row and for the friend's client to receive the text, so
        // friendGot.last() below is this message.
        settleUntil { TwoImUsers.shown(root, "Hello back") && users.friendGot.isNotEmpty() }
        // The wire message carries encoded bytes, and the TextMessage byte-array constructor
        // decodes them back to text.
        assertEquals("Hello back", (TextMessage(users.friendGot.last().content)).content)
    }

    @Test
    fun aReceivedPictureIsDrawnInItsRow() {
        val chat = Robolectric.buildActivity(OfoConversationActivity::class.java,
            Intent().putExtra("targetId", users.friend).putExtra("ConversationType", "private")).setup().get()
        // Takes the first photo id stored on any seed user so the URL points at an image the
        // server can serve; firstNotNullOf throws if no user has photos.
        val photo = TestBackend.server.store.users.values.firstNotNullOf { (it["photos"] as? List<*>)?.firstOrNull() }
        users.friendSends("RC:ImgMsg", ImageMessage().apply {
            remoteUri = Uri.parse(TestBackend.server.baseUrl() + "api/sns/v1/app/simage/" + photo)
        })
        // A received picture counts as drawn once an ImageView with id android.R.id.icon holds a
        // drawable.
        settleUntil { views(chat.window.decorView).any { it is ImageView && it.id == android.R.id.icon && it.drawable != null } }
    }

    @Test
    fun aTapOnTheProfileCardOpensTheOtherUsersProfile() {
        val chat = Robolectric.buildActivity(OfoConversationActivity::class.java,
            Intent().putExtra("targetId", users.friend).putExtra("ConversationType", "private")).setup().get()
        val card = chat.findViewById<android.view.View>(com.sylabex.app.R.id.profile_card)
        // Waits for the card to be shown before tapping, since a tap on a hidden view would do
        // nothing.
        settleUntil { card.isShown }
        AppSteps.fingerTap(card)
        assertEquals(users.friend, AppSteps.startedActivity(com.sylabex.ofo.business.user.UserInformationActivity::class.java).getStringExtra("id"))
    }

    @Test
    fun aWebLinkInATextOpensTheImWebPage() {
        val chat = Robolectric.buildActivity(OfoConversationActivity::class.java,
            Intent().putExtra("targetId", users.friend).putExtra("ConversationType", "private")).setup().get()
        users.friendWrites("Look at www.example.com")
        settleUntil { TwoImUsers.shown(chat.window.decorView, "Look at www.example.com") }
        val row = views(chat.window.decorView).filterIsInstance<TextView>().first { it.text.toString() == "Look at www.example.com" }
        (row.text as Spanned).getSpans(0, row.text.length, ClickableSpan::class.java).single().onClick(row)
        val page = shadowOf(chat).nextStartedActivity
        assertEquals(OfoRongWebviewActivity::class.java.name, page.component!!.className)
        assertEquals("http://www.example.com", page.getStringExtra("url"))
    }

    @Test
    fun anOfficialMessagesWatchButtonOffersTheVideoForDiamonds() {
        val chat = Robolectric.buildActivity(OfoConversationActivity::class.java,
            Intent().putExtra("targetId", users.friend).putExtra("ConversationType", "private")).setup().get()
        // Calls the provider's jump handler directly with an ad route and button text, in place of
        // a tap on the message's button.
        OfficialMessageProvider.handleMessageJump(OfficialMessageBtnBean("/ad/im_push", "Go to watch"), OfoOfficialMessage())
        settleUntil { chat.supportFragmentManager.fragments.any { it is OfficialMsgRewardedDialog } }
        val offer = chat.supportFragmentManager.fragments.filterIsInstance<OfficialMsgRewardedDialog>().single()
        // Clicking tvNow must both set awaitingDiamondsEarn and start the rewarded ad activity, as
        // the two asserts check.
        offer.binding.tvNow.performClick()
        assertTrue(OfoConversationActivity.awaitingDiamondsEarn)
        assertEquals(OfficialMsgRewardedAdActivity::class.java.name, shadowOf(chat).nextStartedActivity.component!!.className)
    }

    @Test
    fun aPictureCardDrawnInARowThatShowedAPlainPictureHasTheFullWidthCover() {
        val chat = Robolectric.buildActivity(OfoConversationActivity::class.java,
            Intent().putExtra("targetId", users.friend).putExtra("ConversationType", "private")).setup().get()
        // pic is JSON whose pic_size field is itself a JSON string, here 1080 wide by 1920 high.
        val pic = app.util3.JsonUtils.toJson(mapOf("fileid" to "f1", "pic_size" to app.util3.JsonUtils.toJson(mapOf("width" to "1080", "height" to "1920"))))
        // The plain picture is sent first so its row already exists when the card arrives.
        users.friendSends("ofo_official_msg", OfoOfficialMessage().apply { msg_type = "pure_pic"; this.pic = pic })
        users.friendSends("ofo_official_msg", OfoOfficialMessage().apply { msg_type = "pic_card"; this.pic = pic; msg = "Card news" })
        settleUntil { TwoImUsers.shown(chat.window.decorView, "Card news") }
        val card = rowOf(chat.window.decorView, "Card news")
        val list = card.parent as RecyclerView
        // The list draws the card again in the plain picture's row, as when it reuses that row on a scroll.
        val plain = list.getChildViewHolder((0 until list.childCount).map { list.getChildAt(it) }
            .first { it !== card && it.findViewById<View>(R.id.iv)?.isShown == true })
        @Suppress("UNCHECKED_CAST")
        (list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).onBindViewHolder(plain, list.getChildAdapterPosition(card))
        // The rebound row must end with a MATCH_PARENT cover, so a width left by the plain picture
        // must not survive the bind.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, plain.itemView.findViewById<ImageView>(R.id.iv).layoutParams.width)
    }

    @Test
    fun aReceivedTextOpenedFromTheChatTabShowsTheSendersPicture() {
        // Sent before the main screen exists, so the chat list receives it when it loads.
        users.friendWrites("Picture me")
        val main = chatTab()
        // Also waits for the sender's info to be cached, so the chat opened next has it when
        // drawing the picture.
        settleUntil { TwoImUsers.shown(main.window.decorView, "Picture me") && PartyInfoUpdateChecker.getUserInfo(users.friend) != null }
        AppSteps.fingerTap(views(main.window.decorView).first { it is TextView && it.isShown && it.text.toString() == "Picture me" })
        // The tap only starts an intent, so the chat screen is built from that intent here.
        val chat = Robolectric.buildActivity(OfoConversationActivity::class.java, AppSteps.startedActivity(OfoConversationActivity::class.java)).setup().get()
        settleUntil { views(chat.window.decorView).any { it is FrameAvatarView && it.id == R.id.frame_portrait && it.isShown && it.avatarView?.drawable != null } }
    }

    @Test
    fun aPartyChatTheOtherStartedShowsHisPictureAndATapOnItsTitleOpensHisPartyPage() {
        // Uses the friend's stored virtual_uid, or "v" plus his id when none is stored.
        val vid = TestBackend.server.store.users.getValue(users.friend)["virtual_uid"]?.toString() ?: ("v" + users.friend)
        // The group id joins both virtual uids in sorted order, so either side builds the same id;
        // for example, "v2" and "v1" give "vg_v1_v2".
        val group = "vg_" + listOf(LoginModel.currentUser.virtual_uid, vid).sorted().joinToString("_")
        users.friendSends("RC:TxtMsg", TextMessage.obtain("Party hello").apply {
            extra = app.util3.JsonUtils.toJson(mapOf("user_id" to users.friend, "gened_id" to users.friend, "virtual_user_info" to mapOf("virtual_uid" to vid)))
        }, group)
        val main = chatTab()
        fun text() = views(main.window.decorView).firstOrNull { it is TextView && it.isShown && it.text.toString() == "Party hello" }
        fun picture(): FrameAvatarView? {
            var row = text() ?: return null
            // Climbs from the text view until an ancestor contains a frame_portrait, which is the
            // row; the cast throws if it runs out of View parents.
            while (row.findViewById<View>(R.id.frame_portrait) == null) row = row.parent as View
            return row.findViewById(R.id.frame_portrait)
        }
        settleUntil { picture()?.avatarView?.drawable != null }
        AppSteps.fingerTap(text()!!)
        val chat = Robolectric.buildActivity(OfoConversationActivity::class.java, AppSteps.startedActivity(OfoConversationActivity::class.java)).setup().get()
        val title = chat.findViewById<View>(R.id.title)
        // Waits for userInfo as well as the title, since the page opened by the tap is checked
        // against the friend's virtual uid.
        settleUntil { chat.userInfo != null && title.isShown }
        AppSteps.fingerTap(title)
        // The party page receives the virtual uid, not the user id.
        assertEquals(vid, AppSteps.startedActivity(com.sylabex.party.PartyUserDetailActivity::class.java).getStringExtra("id"))
    }

    @Test
    fun aRowReusedForAUserWithNoProfileShowsNoOtherUsersPicture() {
        // An id the server has no account for writes, then the friend (the top row, with a picture), then the id again.
        val unknown = { text: String -> writes("9" + phone, text) }
        val picture = { root: View, text: String -> val row = rowOf(root, text)
            row.findViewById<FrameAvatarView>(R.id.frame_portrait).avatarView?.drawable ?: row.findViewById<ImageView>(R.id.rc_conversation_portrait).drawable }
        unknown("Who is this")
        users.friendWrites("Friend on top")
        val main = chatTab()
        settleUntil { TwoImUsers.shown(main.window.decorView, "Who is this") && picture(main.window.decorView, "Friend on top") != null }
        unknown("Me again")
        // The unknown sender's newer row must end with no picture rather than keep one from a
        // reused view.
        settleUntil { TwoImUsers.shown(main.window.decorView, "Me again") && picture(main.window.decorView, "Me again") == null }
    }

    @Test
    fun aTapOnTheSendersPictureOpensTheRoomHeIsIn() {
        // Maps session "s"+friend to the friend, so the backend call below acts as him.
        TestBackend.server.store.sessions["s" + users.friend] = users.friend
        // Seats the friend in the seeded lounge, so his party info names that room.
        BackendLink.fromSetting()!!.post("api/sns/v1/ofo/party/enter_room?sid=s" + users.friend, mutableMapOf<String, Any>("party_id" to "p_seed_lounge"))
        users.friendWrites("Join me")
        val main = chatTab()
        // Waits until the cached info carries the room, since both taps below are expected to open
        // it.
        settleUntil { TwoImUsers.shown(main.window.decorView, "Join me") && PartyInfoUpdateChecker.getUserInfo(users.friend)?.new_party == "p_seed_lounge" }
        // The chat row's picture, then the message's picture in the chat.
        AppSteps.fingerTap(views(main.window.decorView).first { it.id == R.id.rc_conversation_portrait && it.isShown })
        assertEquals("p_seed_lounge", AppSteps.startedActivity(PartyChatActivity::class.java).getStringExtra("id"))
        AppSteps.fingerTap(views(main.window.decorView).first { it is TextView && it.isShown && it.text.toString() == "Join me" })
        val chat = Robolectric.buildActivity(OfoConversationActivity::class.java, AppSteps.startedActivity(OfoConversationActivity::class.java)).setup().get()
        settleUntil { TwoImUsers.shown(chat.window.decorView, "Join me") }
        AppSteps.fingerTap(rowOf(chat.window.decorView, "Join me").findViewById(R.id.rc_left_portrait))
        assertEquals("p_seed_lounge", AppSteps.startedActivity(PartyChatActivity::class.java).getStringExtra("id"))
    }

    @Test
    fun aUserWhoHidesHisPartyStatusShowsNoRoomAndHisPictureOpensHisProfile() {
        // Another seed user ticks "hide my party status" for real-identity friends, sits in the lounge and writes.
        val other = TestBackend.namedUsers(users.me)[1]
        val link = BackendLink.fromSetting()!!
        TestBackend.server.store.sessions["s$other"] = other
        // The privacy switch is set before entering the room, so the status is hidden from the
        // start.
        link.post("api/sns/v1/ofo/privacy/on_or_off_switch?sid=s$other", mutableMapOf<String, Any>("switch_type" to 1, "on_or_off" to 0))
        link.post("api/sns/v1/ofo/party/enter_room?sid=s$other", mutableMapOf<String, Any>("party_id" to "p_seed_lounge"))
        writes(other, "Hidden in a room")
        val main = chatTab()
        settleUntil { TwoImUsers.shown(main.window.decorView, "Hidden in a room") && PartyInfoUpdateChecker.getUserInfo(other) != null }
        // An empty new_party means the room is not exposed to the app.
        assertEquals("", PartyInfoUpdateChecker.getUserInfo(other)!!.new_party)
        AppSteps.fingerTap(rowOf(main.window.decorView, "Hidden in a room").findViewById(R.id.rc_conversation_portrait))
        val profile = AppSteps.startedActivity(com.sylabex.ofo.business.user.UserInformationActivity::class.java)
        // Accepts the id under either extra name.
        assertEquals(other, profile.getStringExtra("id") ?: profile.getStringExtra("gened_id"))
    }

    /** [sender] (any id, known to the server or not) writes [text] to the app's user through the server's IM. */
    private fun writes(sender: String, text: String) = BackendTransport(BackendLink.fromSetting()!!).send(WireMessage("m" + System.nanoTime(),
        Conversation.ConversationType.PRIVATE.value, users.me, sender, "RC:TxtMsg", TextMessage.obtain(text).encode(), System.currentTimeMillis(), null, null))

    /** The list row (a chat tab row, a message row) that shows [text]. */
    private fun rowOf(root: View, text: String): View {
        // first() throws when no shown TextView has this text, so call it only after waiting for
        // the text.
        var row = views(root).first { it is TextView && it.isShown && it.text.toString() == text }
        // Walks up until the parent is the RecyclerView, giving the row itself; the cast throws if
        // no RecyclerView ancestor exists.
        while (row.parent !is RecyclerView) row = row.parent as View
        return row
    }

    /** The main screen, on its chat tab. */
    private fun chatTab(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var tabs = main.findViewById<View>(R.id.main_navi_bar)
        // Descends through first children until it reaches a group with at least three children,
        // taken as the tab container.
        while (tabs is ViewGroup && tabs.childCount < 3) tabs = tabs.getChildAt(0)
        (tabs as ViewGroup).getChildAt(tabs.childCount - 1).performClick()
        return main
    }

    companion object {
        /**
         * One phone for the whole class, so each test signs in as the same account.
         */
        val phone = newPhone()
    }
}
