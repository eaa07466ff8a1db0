/*
 * Shows a match member's profile for the user id given in the "id" argument. For the current user
 * it is first filled from the login model; for everyone it is then refreshed by
 * viewModel.getUserInfo, whose observed results go through showUserInfo. Bits of the "clap"
 * argument hide the clap button (0x1) and reveal name and bio (0x10). A liked result closes the
 * dialog, and errors are shown as messages. Tapping the root closes it, and the bottom layout
 * opens the report screen.
 */
package app.dialog.match

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.fragment.app.viewModels
import app.conversation.ExtraClickListener
import app.match.viewmodel.MatchUserModel
import app.ui.binding.AvatarRowBinding
import app.ui2.loadImage
import app.ui2.observe
import app.ui2.showMessage
import com.sylabex.app.R
import com.sylabex.ofo.business.home.report.ReportActivity
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo

class MatchMemberProfileDialog : HiltSupportFragmentBase() {


    val viewModel: MatchUserModel by viewModels()

    private lateinit var binding: AvatarRowBinding

    private var userInfo: UserInfo? = null

    var userId: String? = null

    /**
     * Bit flags from the "clap" argument; for example 0x11 hides the clap button and also shows
     * the real name and bio.
     */
    private var clapFlags: Int = 0


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = AvatarRowBinding.inflate(inflater)
        binding.rootLayout.setOnClickListener {
            // Guards against calling dismiss once the fragment is no longer attached.
            if (isAdded) {
                dismiss()
            }
        }
        return binding.rootLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an "id" argument the method returns here, so no observers, report or clap
        // listeners are set and no request is made.
        this.userId = arguments?.getString("id") ?: return
        // For the current user the profile is shown at once, without waiting for the network
        // result.
        this.userInfo = if (LoginModel.isCurrentUser(userId))
            LoginModel.currentUser.virtual_user_info.toUserInfo() else null
        // A missing "clap" gives 0: the clap button stays visible, and name and bio stay hidden
        // for other users.
        clapFlags = arguments?.getInt("clap") ?: 0
        showUserInfo(userInfo)
        viewModel.apply {
            // Inside apply the view model is the nearer receiver, so its members take precedence
            // over the fragment's userInfo field.
            observe(userInfo) {
                showUserInfo(it)
            }
            observe(matchLiked) {
                dismiss()
            }
            observe(errors) {
                hideLoading()
                it.message?.showMessage()
            }
        }
        binding.bottomLayout.setOnClickListener {
            //举报
            val params = Bundle()
            params.putString("id", userId)
            // Both keys carry the same user id; navigate reads only "id".
            params.putString("action_id", userId)
            navigate(R.id.action_match_chat_to_report, params)
        }
        if (LoginModel.isCurrentUser(this.userId)) {
            binding.topLayout.isGone = true
        } else {
            // Example: clap 0x1 or 0x11 hides the button, while 0x10 leaves it shown.
            binding.clap.isGone = (clapFlags and 0x1) != 0
            // The clap likes the current match's partner; the liked result closes the dialog.
            binding.clap.setOnClickListener(com.applovin.impl.mediation.debugger.ui.testmode.SharedClickListener(this, 27))
        }
        // userId cannot be null here, because a missing id already returned above.
        viewModel.getUserInfo(this.userId!!)
    }


    /**
     * The match chat's navigation actions, without a nav graph: the report action opens the
     * report screen for the user in args; the match trait screen stands nowhere in the app, so
     * that action opens nothing.
     */
    private fun navigate(actionId: Int, args: Bundle) {
        val context = context ?: return
        if (actionId == R.id.action_match_chat_to_report) {
            startActivity(Intent(context, ReportActivity::class.java).apply {
                putExtra("userId", args.getString("id"))
            })
        }
    }

    private fun showUserInfo(userInfo: UserInfo?) {
        // With null info or no context nothing is touched, so the views keep whatever they last
        // showed.
        userInfo ?: return
        context ?: return
        this.userInfo = userInfo

        binding.avatarLayout.loadImage(userInfo.avatar)
        val genderImage = if (userInfo.isGirl) {
            R.mipmap.party_girl_icon
        } else {
            R.mipmap.party_boy_icon
        }
        binding.iconImage.setImageResource(genderImage)

        binding.avatarLayout.setOnClickListener(
            ExtraClickListener(userInfo, this, userInfo, 2)
        )
        // Name and bio stay hidden for other users until the 0x10 flag is set
        if (!LoginModel.isCurrentUser(userId) && (clapFlags and 0x10) != 0x10) {
            // For other users without the 0x10 flag, the partner label and the after-bio hint take
            // the places of the nickname and the bio.
            binding.descText.text = getString(R.string.partner)
            binding.nameText.text = getString(R.string.you_can_see_bio_after)
        } else {
            binding.descText.text = userInfo.nicknameVirtualShow
            binding.nameText.text = userInfo.bio
        }

    }
}
