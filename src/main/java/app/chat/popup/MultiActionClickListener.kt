/*
 * One click listener shared by six unrelated screens, each picking a branch by its action code:
 * hiding a chat, choosing album photos, lifting a party ban, sending a welcome, toggling a track
 * in the party play list, and opening the newcomer benefit dialog. Each constructor fills only the
 * fields its branch reads; the last constructor fixes the action at 5, which lands in the else
 * branch. Because the fields are lateinit, an action code paired with the wrong constructor makes
 * onClick throw when it touches an unset field. The party branches read the current session from
 * PartyChatManager at click time.
 */
package app.chat.popup

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import analytics.GAEvent
import app.chat.ui.ConversationTopManager
import app.dispatch2.ToastUtils
import app.landenor.FacebookAlbumFragment
import app.party.PartyChatManager
import app.party.chat2.PartySystemMessageProvider
import app.party.playlist.LocalMusicFragment
import app.ui.LiteEyeUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.chat.views.MaskView
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.photopicker.model.GraphPhoto
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.entity.NewComersBenefitInfo
import com.sylabex.party.music.entity.MusicInfo
import com.sylabex.party.view.PartyGuideSession
import io.rong.imkit.IMCenter
import io.rong.imkit.conversationlist.model.BaseUiConversation
import party.dialog.WelcomeToRoomChatDialog
import party.info.PartyMemberFragment
import party.viewmodel.BooleanObserver
import party.viewmodel.RemoveFromBanned
import analytics.GAEvent as EventHelper
import unnamed.ViewUtils2

class MultiActionClickListener: View.OnClickListener { //6

    private lateinit var conversation: BaseUiConversation
    private lateinit var id: String
    private lateinit var convRv: ViewGroup
    private lateinit var pop: MaskView

    private lateinit var chatMessageProvider: PartySystemMessageProvider
    private var userInfo: UserInfo? = null

    private lateinit var fragment: FacebookAlbumFragment

    private lateinit var graphPhoto: GraphPhoto
    private lateinit var albumAdapter: FacebookAlbumFragment.AlbumAdapter
    private lateinit var photoHolder: BaseViewHolder

    private lateinit var partyMemberFragment: PartyMemberFragment
    private lateinit var blockedUserInfo: UserInfo
    private lateinit var blockListAdapter: PartyMemberFragment.BannedListAdapter
    private lateinit var banUserHolder: BaseViewHolder

    private lateinit var welcomeView: View
    private lateinit var incomingMessage: ChatMessage
    private lateinit var partyGuideSession: PartyGuideSession

    private lateinit var sortedMusicList: MusicInfo
    private lateinit var playListAdapter: LocalMusicFragment.LocalMusicAdapter
    private lateinit var localMusicFragment: LocalMusicFragment
    private lateinit var playListHolder: BaseViewHolder

    private lateinit var newComersBenefitInfo: NewComersBenefitInfo

    private var action = -1

    /**
     * Chat-list hide entry; ChatActionMenu passes action 0.
     */
    constructor(
        id: String,
        conversation: BaseUiConversation,
        convRv: ViewGroup,
        pop: MaskView,
        action: Int
    ) {
        this@MultiActionClickListener.id = id
        this.conversation = conversation
        this.convRv = convRv
        this.pop = pop
        this.action = action
    }

    /**
     * Fields read by branch 1, for an album photo tile.
     */
    constructor(
        fragment: FacebookAlbumFragment,
        albumAdapter: FacebookAlbumFragment.AlbumAdapter,
        graphPhoto: GraphPhoto,
        photoHolder: BaseViewHolder,
        action: Int
    ) {
        this@MultiActionClickListener.fragment = fragment
        this@MultiActionClickListener.albumAdapter = albumAdapter
        this@MultiActionClickListener.graphPhoto = graphPhoto
        this@MultiActionClickListener.photoHolder = photoHolder
        this@MultiActionClickListener.action = action
    }

    /**
     * Fields read by branch 2, for one row of the banned list.
     */
    constructor(
        partyMemberFragment: PartyMemberFragment,
        blockedUserInfo: UserInfo,
        blockListAdapter: PartyMemberFragment.BannedListAdapter,
        banUserHolder: BaseViewHolder,
        action: Int
    ) {
        this@MultiActionClickListener.partyMemberFragment = partyMemberFragment
        this@MultiActionClickListener.blockedUserInfo = blockedUserInfo
        this@MultiActionClickListener.blockListAdapter = blockListAdapter
        this@MultiActionClickListener.banUserHolder = banUserHolder
        this@MultiActionClickListener.action = action
    }

    /**
     * Fields read by branch 3; userInfo may be null, and then no welcome message is sent.
     */
    constructor(
        welcomeView: View,
        incomingMessage: ChatMessage,
        chatMessageProvider: PartySystemMessageProvider,
        userInfo: UserInfo?,
        action: Int
    ) {
        this@MultiActionClickListener.welcomeView = welcomeView
        this@MultiActionClickListener.incomingMessage = incomingMessage
        this@MultiActionClickListener.chatMessageProvider = chatMessageProvider
        this@MultiActionClickListener.userInfo = userInfo
        this@MultiActionClickListener.action = action
    }

    /**
     * Fields read by branch 4, for one local track row.
     */
    constructor(
        sortedMusicList: MusicInfo,
        playListAdapter: LocalMusicFragment.LocalMusicAdapter,
        localMusicFragment: LocalMusicFragment,
        playListHolder: BaseViewHolder,
        action: Int
    ) {
        this@MultiActionClickListener.sortedMusicList = sortedMusicList
        this@MultiActionClickListener.playListAdapter = playListAdapter
        this@MultiActionClickListener.localMusicFragment = localMusicFragment
        this@MultiActionClickListener.playListHolder = playListHolder
        this@MultiActionClickListener.action = action
    }

    /**
     * Takes no action code and stores 5, so every click on this instance goes to the else branch.
     */
    constructor(
        container: ViewGroup,
        pop: MaskView,
        partyGuideSession: PartyGuideSession,
        newComersBenefitInfo: NewComersBenefitInfo
    ) {
        this@MultiActionClickListener.convRv = container
        this@MultiActionClickListener.pop = pop
        this@MultiActionClickListener.partyGuideSession = partyGuideSession
        this@MultiActionClickListener.newComersBenefitInfo = newComersBenefitInfo
        this@MultiActionClickListener.action = 5
    }

    override fun onClick(v: View?) {
        when(action){
            0 -> {
                // Logs the hide with an empty other_user_id and the conversation id as
                // other_gened_id, plus the source and campaign pairs.
                val event = GAEvent("hide_chat")
                event.putString("action", "hide");
                event.putString("other_user_id", "");
                event.putString("other_gened_id", id);
                androidx.exifinterface.media.TrackingHelpers.trackWith(event, "source", "chat_list", "campaign", "im")

                // Removing the conversation is handed to applyTopIfExists as a lambda, together
                // with the type, id and current pin flag, so whether and when the removal runs is
                // up to that method.
                ConversationTopManager.applyTopIfExists(conversation.mCore.conversationType,
                    id, conversation.mCore.isTop) {
                    IMCenter.getInstance().removeConversation(
                        conversation.mCore.conversationType, id, null) }

                // The mask is removed at once, whatever happens to the removal above.
                convRv.removeView(pop)

            }

            1 -> {
                // Single-pick mode selects the photo and returns; multi-pick also passes the
                // tile's cover ImageView to the listener.
                if (fragment.singlePhotoPicker) {
                    albumAdapter.listener.onSingleSelect(graphPhoto)
                    return
                } else {
                    albumAdapter.listener.onMultiSelect(
                            graphPhoto, photoHolder.getView<ImageView>(
                            R.id.iv_cover
                        )
                    )
                }
            }

            2 -> {
                val viewModel = partyMemberFragment.viewModel
                // With no room, party_id is sent as an empty string.
                val partyId = partyMemberFragment.partySession.room?.id ?: ""
                val removeUid = blockedUserInfo.virtual_uid
                val params = androidx.activity.FormatHelpers.mapOfTwo("party_id", partyId, "removed_uid", removeUid)
                // The unban request is launched through the view model with a BooleanObserver, and
                // the row below is removed at once without waiting for the result.
                @Suppress("UNCHECKED_CAST") viewModel.launchWithResult({ RemoveFromBanned(viewModel, params as HashMap<String, String>, null)() }, BooleanObserver(viewModel), null)
                blockListAdapter.let {
                    // The data entry is removed before notifyItemRemoved, and both use the
                    // holder's absolute position as read before any notify. For example, row 3
                    // removes data[3] and then notifies position 3.
                    it.data.removeAt(banUserHolder.absoluteAdapterPosition)
                    banUserHolder.absoluteAdapterPosition.let { position ->
                        it.notifyItemRemoved(position) }
                }
            }

            3 -> {
                // Hides the welcome prompt and writes the param_has_show_welcome key into the
                // message params.
                welcomeView.visibility = View.GONE
                incomingMessage.params["param_has_show_welcome"] = ""
                EventHelper.makeRequest("click", "party_room", "welcome", "party").let {
                    it.putString("party_id", PartyChatManager.getInstance().session?.room?.id ?: "")
                    it.track2()
                }
                // For nickname Ann and virtual_uid 42, the text sent is "@(name:Ann,id:42)
                // Welcome~". Nothing is sent when userInfo or the session is null.
                userInfo?.let {
                    val mention = "@(name:" + it.nickname + ",id:" + it.virtual_uid + ") "
                    PartyChatManager.getInstance().session?.createChatMessage(mention + "Welcome~", true)
                }
            }
            4 -> {
                // Toggles the track: a track already in the play list is removed, otherwise it is
                // added. With no session or timer the check yields null, which is not true, so
                // control takes the add path, where the null result also skips everything.
                if (PartyChatManager.getInstance().session?.timer?.playList?.contains(sortedMusicList) == true) {
                    PartyChatManager.getInstance().session?.timer?.let {
                        // The toast and the row refresh happen only when the removal reports
                        // success.
                        if (it.removeFromPlayList(sortedMusicList)) {
                            ToastUtils.show(playListAdapter.context,
                                localMusicFragment.getString(R.string.party_play_music_remove_successfully)
                            )
                            playListAdapter.notifyItemChanged(playListHolder.absoluteAdapterPosition)
                        }
                    }
                } else {
                    // The toast, the row refresh and the add_to_play_list event all require
                    // addToPlayList to return true.
                    if (PartyChatManager.getInstance().session?.timer?.addToPlayList(sortedMusicList) == true) {
                        ToastUtils.show(playListAdapter.context,
                            localMusicFragment.getString(R.string.party_play_music_add_successfully)
                        )
                        playListAdapter.notifyItemChanged(playListHolder.absoluteAdapterPosition)

                        ViewUtils2.newFromStrings("click",
                            "page_name", "party_play_music_list",
                            "tab", "local_music").let {
                            it.putString("campaign", "party")
                            it.putString("party_id", PartyChatManager.getInstance().session?.room?.id ?: "")
                            it.putString("page_element", "add_to_play_list")
                            it.putString("name", sortedMusicList.title)
                            it.track2()
                        }
                    }
                }
            }
            else -> {
                // Removes the mask first, then shows the welcome dialog with the stored benefit
                // info through showDialogSafely. v must be non-null, or v!! throws.
                convRv.removeView(pop)
                val context = v!!.context
                WelcomeToRoomChatDialog().let {
                    it.benefitInfo = newComersBenefitInfo
                    LiteEyeUtils.showDialogSafely(context, it)
                }
            }
        }
    }
}
