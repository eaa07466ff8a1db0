package party.dialog

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import analytics.GAEvent
import app.avatar.AvatarViewModel
import app.config3.ConfigCache
import app.party.PartyChatManager
import app.party.PartySession
import app.route.DeepLinkBuilder
import app.ui.LiteEyeUtils
import app.ui.binding.LiveProfileBinding
import app.text2.observe
import app.ui2.showMessage
import app.util3.MmkvStore
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.MicStatus
import kotlinx.coroutines.GlobalScope
import party.viewmodel.PartyUserModel

/**
 * The mini profile of a user in the party room, shown as a bottom sheet. Arguments: "id" (the
 * virtual uid), "showAction" (whether the room actions are offered), "source" and "currentSuit".
 */
class PartyProfileDialog() : HiltSupportFragmentOctonary() {
    var userId: String? = null
    var roomId: String? = null
    var source: String = ""
    var showAction: Boolean = false
    var userInfo: UserInfo? = null
    val user: UserInfo? get() = userInfo

    /** Whether a like may be sent from this sheet. */
    var canRetry: Boolean = true
    lateinit var binding: LiveProfileBinding
    lateinit var partySession: PartySession
    val profileViewModel by viewModels<PartyUserModel>()
    val partyViewModel: Lazy<AvatarViewModel> = viewModels<AvatarViewModel>()

    constructor(userId: String?, roomId: String?) : this() {
        this.userId = userId
        this.roomId = roomId
    }

    fun partyViewModel(): PartyUserModel = profileViewModel

    fun show(manager: FragmentManager) = show(manager, TAG)

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        arguments?.let {
            userId = it.getString("id") ?: userId
            showAction = it.getBoolean("showAction", showAction)
            source = it.getString("source") ?: ""
        }
        val session = PartyChatManager.getInstance().session
        if (session == null) {
            // Outside a room there is nothing to show.
            dismissAllowingStateLoss()
            return
        }
        partySession = session
        if (roomId == null) roomId = session.room.id
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LiveProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Without a room (see onCreate) the sheet is already closing.
        if (!::partySession.isInitialized) return
        binding.actionLayout.visibility = if (showAction) View.VISIBLE else View.GONE
        binding.followText.setOnClickListener(party.ui.DialogClickListener(this, 12))
        binding.heartImage.setOnClickListener(com.sylabex.ofo.business.login.ClickDispatcher(this, 27))
        binding.nickText.setOnClickListener(app.dialog.match.ClickDispatcher(this, 17))
        binding.avatar.setOnClickListener(app.profile.ClickDispatcher(this, 13))
        binding.levelIcon.setOnClickListener(PartyDialogActionListener(this, 0))
        binding.gift.setOnClickListener(PartyDialogActionListener(this, 1))
        binding.micImage.setOnClickListener(PartyMemberClickListener(this, 1))
        binding.badgeImage.setOnClickListener(PartyDialogClickListener(this, 1))
        // The host's and the admins' actions on another member: manage (admin, member group) and kick out.
        val manages = showAction && partySession.isManager && !LoginModel.isCurrentUser(userId)
        binding.actionLayout.findViewById<View>(R.id.profile_manage).apply {
            visibility = if (manages) View.VISIBLE else View.GONE
            setOnClickListener(UserActionClickListener(this@PartyProfileDialog, 1))
        }
        binding.actionLayout.findViewById<View>(R.id.profile_kick).apply {
            visibility = if (manages) View.VISIBLE else View.GONE
            setOnClickListener(app.ui.click.ClickActionListener(this@PartyProfileDialog, 17))
        }
        userId?.let { loadProfile(it) }
        // A follow or unfollow publishes the user again (FollowStateUpdate): the button shows the new state.
        observe(profileViewModel.otherUserInfo) { it?.let { info -> hideLoading(); bindUser(info) } }
        GAEvent("imp").setPageName("party_mini_profile").putString("other_virtual_uid", userId).track()
    }

    /** Fetches the user as seen in this room and fills the sheet. */
    fun loadProfile(virtualUid: String) {
        userId = virtualUid
        val model = profileViewModel
        model.launchWithResult({ model.service.getUserInfo(virtualUid, roomId, source) }, { info: UserInfo ->
            userInfo = info
            bindUser(info)
        }, { error -> error.message?.let { showMessage(it) } })
    }

    fun bindUser(info: UserInfo) {
        if (view == null) return
        binding.avatar.setAvatar(info.avatar, info.frame)
        // Another member's avatar opens their party page; the user's own keeps the manga avatar.
        if (!LoginModel.isCurrentUser(info.virtual_uid)) binding.avatar.setOnClickListener(app.chat.provider2.ActionClickListener(info, 3))
        binding.nameText.text = info.nickname
        binding.idText.text = info.init_num
        binding.ageText.text = info.age.toString()
        binding.countryText.text = info.country_name
        binding.followText.isSelected = info.followed
        partySession.findMicStatus(info.virtual_uid).let { status ->
            binding.micImage.visibility = if (status != null && showAction) View.VISIBLE else View.GONE
            status?.let { updateMuteIcon(it) }
        }
    }

    /** The mic button shows selected while this user's voice is muted on this device. */
    fun updateMuteIcon(micStatus: MicStatus) {
        binding.micImage.isSelected = micStatus.isRemoteMute
    }

    fun trackClickWithoutParams(element: String) = trackClick(element, null)

    fun trackClick(element: String, other: Map<String?, String?>? = null) {
        val event = GAEvent("click").setPageName("party_mini_profile").setPageElement(element).setCampaign("party")
        event.putString("other_virtual_uid", userInfo?.virtual_uid ?: userId)
        other?.forEach { (k, v) -> if (k != null) event.putString(k, v) }
        event.track()
    }

    /** Quick access from other screens: the profile of one user, with or without room actions. */
    object PartyProfileUtils {
        @JvmStatic
        fun showProfileWithAction(context: Context, virtualUid: String?, showAction: Boolean) =
            showProfile(context, virtualUid, "", showAction)

        @JvmStatic
        @JvmOverloads
        fun showProfile(context: Context, virtualUid: String?, source: String? = "", showAction: Boolean = true) {
            if (virtualUid.isNullOrEmpty()) return
            val dialog = PartyProfileDialog()
            dialog.arguments = bundleOf("id" to virtualUid, "showAction" to showAction, "source" to (source ?: ""))
            LiteEyeUtils.showDialogSafely(context, dialog)
        }

        @JvmStatic
        fun showProfile(context: Context, virtualUid: String?, showAction: Boolean) =
            showProfile(context, virtualUid, "", showAction)

        @JvmStatic
        fun openCharismaLevelPage(context: Context, virtualUid: String) {
            val url = Uri.parse(ConfigCache.getString("charisma_level_url", "")).buildUpon()
                .appendQueryParameter("virtual_uid", virtualUid).build().toString()
            DeepLinkBuilder.buildUri("/browser").putExtra("url", url).start(context)
        }

        /** The level list a level icon opens: the charisma level page of that user. */
        @JvmStatic
        fun showLevelDialog(context: Context, userInfo: UserInfo) = openCharismaLevelPage(context, userInfo.virtual_uid)
    }

    /** The profile of one user in the given room, opened from a room screen (page names that screen). */
    object LauncherAA {
        @JvmStatic
        fun show(fragment: androidx.fragment.app.Fragment, userId: String?, page: String, source: String, roomId: String?) {
            if (userId.isNullOrEmpty()) return
            val dialog = PartyProfileDialog(userId, roomId)
            dialog.arguments = bundleOf("id" to userId, "showAction" to true, "source" to source)
            LiteEyeUtils.showDialogSafely(fragment.requireContext(), dialog)
        }
    }

    companion object {
        const val TAG = "PartyProfileDialog"
        /** Build stamp read by LevelIconView; stays 0. */
        @JvmField
        var stable: Int = 0

        @JvmStatic
        @JvmOverloads
        fun show(context: Context, virtualUid: String?, showAction: Boolean = false) =
            PartyProfileUtils.showProfile(context, virtualUid, "", showAction)

        @JvmStatic
        @JvmOverloads
        fun showProfile(context: Context, virtualUid: String?, source: String? = "", showAction: Boolean = true) =
            PartyProfileUtils.showProfile(context, virtualUid, source, showAction)

        @JvmStatic
        fun showProfile(context: Context, virtualUid: String?, showAction: Boolean) =
            PartyProfileUtils.showProfile(context, virtualUid, "", showAction)

        @JvmStatic
        fun showProfileWithAction(context: Context, virtualUid: String?, showAction: Boolean) =
            PartyProfileUtils.showProfile(context, virtualUid, "", showAction)

        @JvmStatic
        fun showWithSource(context: Context, virtualUid: String?, source: String, showAction: Boolean) =
            PartyProfileUtils.showProfile(context, virtualUid, source, showAction)

        @JvmStatic
        fun openCharismaLevelPage(context: Context, virtualUid: String) =
            PartyProfileUtils.openCharismaLevelPage(context, virtualUid)

        @JvmStatic
        fun trackClickWithoutParams(dialog: PartyProfileDialog, element: String) = dialog.trackClickWithoutParams(element)

        /** The room's last ten text messages as "virtual_uid: text", oldest first, for a report. */
        @JvmStatic
        fun getLast10TextMessages(session: PartySession): ArrayList<String> {
            val texts = session.state.messages.filter { it.isNormalTextMessage() }
                .map { (it.from?.virtual_uid ?: "") + ": " + (it.params["content"] ?: "") }
            return ArrayList(texts.takeLast(10))
        }

        /**
         * An admin mutes or unmutes the seat at index. Unmuting goes at once; muting asks first
         * unless this user chose not to be asked again.
         */
        @JvmStatic
        fun handleMuteMic(micStatus: MicStatus, index: Int, context: Context, callback: MuteMicCallback?) {
            val session = PartyChatManager.getInstance().session ?: return
            if (micStatus.isAdminMute) {
                AdminMuteCoroutine(GlobalScope, session.room.id, index, false).start()
            } else if (MmkvStore.getVirtualUserBoolean("sp_key_no_show_party_mute_mic_check", false)) {
                AdminMuteCoroutine(GlobalScope, session.room.id, index, true).start()
                callback?.onMuted()
            } else {
                RemoveMembersCheckDialog.Launcher.show(
                    context,
                    context.getString(R.string.party_mute_mic_title),
                    context.getString(R.string.party_mute_mic_desc),
                    context.getString(R.string.don_show_me_next_time),
                    context.getString(R.string.cancel),
                    context.getString(R.string.confirm),
                    MuteCheckCallback(session, index, callback)
                )
            }
        }
    }
}
