/*
 * Shows a full-screen love-letter envelope for a SendGiftResult passed in the arguments, and lets
 * the recipient accept or reject the proposal. onViewCreated reads the arguments, fills the card
 * and either fetches the proposal status through LoverProposeModel (when status is 0) or plays the
 * envelope video at once. The three observers write the new status into giftResult, which is the
 * state shared by every step, and then redraw the buttons through updateStatusUi. The video view
 * is hidden and the card shown by showEnvelopeCard, which is also the default action of the main
 * button.
 */
package app.party.envelope

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.ui2.showDialogSafely
import app.ui.binding.LoverEnvelopeUnfoldBinding
import app.ui2.loadImage
import app.ui2.observe
import app.ui2.showMessage
import analytics.GAEvent
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.SendGiftResult
import yt.e_2

class LoverEnvelopeDialog : HiltScreenFragmentBase() {
    private lateinit var binding: LoverEnvelopeUnfoldBinding
    val viewModel: LoverProposeModel by viewModels()

    /**
     * Its status field is changed in place by the observers and then read by updateStatusUi: 0 is
     * not yet known, 1 is pending, 2 is agreed, 3 is rejected, and 4 or 5 are invalid.
     */
    var giftResult: SendGiftResult? = null
    private var fromUser: UserInfo? = null
    private var toUser: UserInfo? = null
    var pageName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, so it belongs in onCreate and not in a
        // later callback.
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Every later method reads this lateinit binding, so none of them may run before
        // onCreateView.
        binding = LoverEnvelopeUnfoldBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe cast yields null when "data" is missing or has another type, and the dialog
        // then closes further down.
        giftResult = arguments?.getSerializable("data") as? SendGiftResult
        pageName = arguments?.getString("pageName") ?: ""

        // The impression is sent before the null check, so it is logged even when the dialog
        // closes at once.
        GAEvent("impr").apply {
            setPageName(pageName ?: "")
            setPageElement("receive_love_letter")
            setCampaign("party")
        }.track2()
        val data = giftResult
        if (data == null) {
            dismissAllowingStateLoss()
            return
        }
        fromUser = data.fromUser
        toUser = data.user_info

        // The observers are registered before getProposeStatus is called, so they are in place for
        // its result.
        observe(viewModel.proposeStatus) { status ->
            hideLoading()
            giftResult?.status = status.status
            updateStatusUi()
            playEnvelopeAnimation()
        }
        // A true value means the proposal was rejected (status 3), and false means it was accepted
        // (status 2). The dialog closes in both cases.
        observe(viewModel.proposeResult) { reject ->
            if (reject) {
                String.format(
                    getString(R.string.party_love_reject),
                    fromUser?.nickname,
                ).showMessage()
                giftResult?.status = 3
            } else {
                String.format(
                    getString(R.string.party_love_accept),
                    fromUser?.nickname,
                )
                giftResult?.status = 2
            }
            dismissAllowingStateLoss()
            updateStatusUi()
            hideLoading()
        }
        observe(viewModel.errors) {
            hideLoading()
            it.message?.showMessage()
            dismissAllowingStateLoss()
        }
        // With status 0 the real state is still unknown, so it is fetched by record_id (an empty
        // string if absent) and the video waits for the reply.
        if (data.status == 0) {
            viewModel.getProposeStatus(data.record_id ?: "")
            showLoading()
        } else {
            playEnvelopeAnimation()
        }
        binding.run {
            // show() never puts "showClose" in the bundle, so the default true applies and the
            // close icon is visible unless another caller passes false.
            ivClose.isVisible = arguments?.getBoolean("showClose", true) == true
            ivFromUser.loadImage(fromUser?.avatar)
            ivRing.loadImage(data.gift?.thumbnail)
            ivToUser.loadImage(toUser?.avatar)
            tvToUser.text = "Dear\n" + toUser?.nickname
            tvFromUser.text = "By %s".format(fromUser?.nickname)
            tvContent.text = getString(
                if (data.has_broke) {
                    R.string.party_lover_letter_content_recombination
                } else {
                    R.string.party_lover_letter_content
                }
            )
            ivBody.background = context?.getDrawable(
                if (data.has_broke) {
                    R.mipmap.bg_lover_envelope_unfold_body_re
                } else {
                    R.mipmap.bg_lover_envelope_unfold_body
                }
            )
            ivFoot.background = context?.getDrawable(
                if (data.has_broke) {
                    R.mipmap.bg_lover_envelope_unfold_foot_re
                } else {
                    R.mipmap.bg_lover_envelope_unfold_foot
                }
            )
            llToUser.background = context?.getDrawable(
                if (data.has_broke) {
                    R.drawable.bg_lover_envelope_unfold_from_re
                } else {
                    R.drawable.bg_lover_envelope_unfold_from
                }
            )
            ivClose.setOnClickListener {
                dismissAllowingStateLoss()
            }
        }
        updateStatusUi()
    }

    /**
     * Each call first restores the defaults (cancel hidden, active style, OK opens the card), so
     * that no listener or style from an earlier status is left behind. A null status or an
     * unlisted code keeps these defaults.
     */
    private fun updateStatusUi() {
        binding.cancel.isVisible = false
        setAgreeButtonStyle(true)
        binding.ok.setOnClickListener {
            showEnvelopeCard()
        }
        when (giftResult?.status) {
            0 -> {
                // loading
            }

            1 -> {
                // Only the recipient gets the reject and yes buttons. Anyone else who is shown
                // status 1 sees a waiting label, and OK still opens the card.
                if (LoginModel.isCurrentUser(toUser?.virtual_uid)) {
                    // 是自己，同意或拒绝
                    binding.cancel.isVisible = true
                    binding.cancel.text = getString(R.string.party_lover_letter_reject)
                    binding.ok.text = getString(R.string.party_lover_letter_yes)
                    binding.cancel.setOnClickListener {
                        // The boolean passes the choice, false to reject and true to accept. The
                        // loading state stays until the proposeResult or errors observer hides it.
                        viewModel.respondPropose(giftResult?.record_id ?: "", false)
                        showLoading()
                    }
                    binding.ok.setOnClickListener {
                        viewModel.respondPropose(giftResult?.record_id ?: "", true)
                        showLoading()
                    }
                } else {
                    // 不是自己，等待
                    binding.ok.text = getString(R.string.party_lover_letter_waiting_for_response)
                }
            }

            2 -> {
                // The final states 2 to 5 show their label and switch to the inactive style, while
                // the click still opens the card.
                binding.ok.text = getString(R.string.party_lover_letter_agreed)
                setAgreeButtonStyle(false)
            }

            3 -> {
                binding.ok.text = getString(R.string.party_lover_letter_rejected)
                setAgreeButtonStyle(false)
            }

            4,
            5 -> {
                binding.ok.text = getString(R.string.party_lover_letter_invalid)
                setAgreeButtonStyle(false)
            }
        }
    }

    /** The letter's sender, whose avatar and name fill the envelope video's slots (ResourceListener). */
    val userInfo: UserInfo?
        get() = fromUser

    /** The envelope video ended (VideoPlaybackListener): the card shows. */
    fun onVideoFinished() = showEnvelopeCard()

    /** The envelope video could not play (VideoPlaybackListener): the card shows at once. */
    fun onVideoFailed() = showEnvelopeCard()

    /**
     * This hides the video layer and reveals the envelope layout underneath it.
     */
    fun showEnvelopeCard() {
        binding.vapAnimationView.isVisible = false
        binding.clEnvelope.isVisible = true
    }

    companion object {
        /**
         * The SendGiftResult is put into the bundle as a Serializable, which onViewCreated reads
         * back under the same "data" key.
         */
        fun show(context: Context, data: SendGiftResult, pageName: String) {
            showDialogSafely(
                context,
                LoverEnvelopeDialog().apply {
                    arguments = bundleOf(
                        "data" to data,
                        "pageName" to pageName,
                    )
                },
            )
        }
    }

    /**
     * true gives white text on the agree background, and false gives the fixed ARGB text color on
     * the grey background used for the closed states.
     */
    private fun setAgreeButtonStyle(agreeAble: Boolean) {
        if (agreeAble) {
            binding.ok.setTextColor(Color.WHITE)
            binding.ok.background =
                context?.getDrawable(R.drawable.bg_lover_letter_unfold_dialog_agree_btn)
        } else {
            binding.ok.setTextColor(Color.parseColor("#FFFFD1DE"))
            binding.ok.background =
                context?.getDrawable(R.drawable.bg_lover_letter_unfold_dialog_argee_grey_btn)
        }
    }

    /**
     * This runs either after the status fetch or straight from onViewCreated. The listener is
     * attached before startPlay, so the playback callbacks are not missed.
     */
    private fun playEnvelopeAnimation() {
        binding.vapAnimationView.setAnimListener(
            VideoPlaybackListener(this)
        )
        binding.vapAnimationView.setScaleType(e_2.CENTER_CROP)
        val isBroken = giftResult?.has_broke ?: false
        binding.vapAnimationView.startPlay(
            requireContext().assets,
            if (isBroken) {
                "vap_party_lover_envelope_re.mp4"
            } else {
                "vap_party_lover_envelope.mp4"
            }
        )
        binding.vapAnimationView.setFetchResource(
            ResourceListener(this)
        )
    }
}
