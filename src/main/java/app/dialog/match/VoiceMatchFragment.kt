/*
 * Runs an instant voice match screen. It inflates the layout and binds the required child views by
 * hand, then reads the match result from the arguments, requests audio permissions and seeds a tip
 * list. Observers on the view model's LiveData-style streams update the avatar cards, the clap,
 * mic and speaker controls, the countdown and the tip list. The timeout stream logs a leave event
 * and finishes the activity. `binding` must be set in onCreateView and `matchResult` in
 * onViewCreated before any observer or refreshUserInfo touches them.
 */
package app.dialog.match

import app.dialog.match.ClickDispatcher as BioEditDialog
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.PostedScreenTask
import androidx.appcompat.app.EventBuilders
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.exifinterface.media.TrackingHelpers
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ActionDispatcher
import app.match.MatchModel
import app.match.adapter.TipListAdapter
import app.match.viewmodel.VoiceMatchModel
import app.ui.LiteEyeUtils
import app.ui.binding.FragmentMatchVoiceBinding
import app.ui.binding.MatchAvatarBinding
import app.ui.binding.ViewMatchClapTipBinding
import androidx.viewbinding.ViewBindings
import app.ui2.observe
import app.ui2.showToast
import app.util3.PermissionHelper
import analytics.GAEvent
import com.applovin.impl.mediation.debugger.ui.testmode.SharedClickListener
import com.applovin.impl.mediation.debugger.ui.testmode.ClickDispatchListener
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.match.entity.OfoMatchResult
import common.bundle.BundleUtils

class VoiceMatchFragment : HiltViewFragmentLegacy() {

    /**
     * Scoped to this fragment through the viewModels delegate, so it survives configuration
     * changes for as long as the fragment does.
     */
    val viewModel by viewModels<VoiceMatchModel>()

    /**
     * The JvmName keeps this function's JVM signature from clashing with the `getViewModel` getter
     * generated for the property above.
     */
    @JvmName("viewModelOf")
    fun getViewModel(): VoiceMatchModel = viewModel
    /**
     * Assigned only inside onCreateView's lookup block; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentMatchVoiceBinding
    /**
     * Set only when the "result" argument exists; otherwise onViewCreated returns before assigning
     * it.
     */
    lateinit var matchResult: OfoMatchResult
    private lateinit var adapter: TipListAdapter

    /**
     * Created on first use and bound to the main looper; it runs the delayed clap-tip task and is
     * cleared in onDestroyView.
     */
    private val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent and not attached, because the fragment framework attaches the
        // returned root itself.
        val view = inflater.inflate(R.layout.fragment_match_voice, null, false)
        // id of the required child view that is looked up next; reported if it is missing
        var missingId = R.id.clap_button
        // Each step sets missingId before its lookup, so a null result leaves the block with that
        // ID recorded. For example, if R.id.close is absent, missingId is R.id.close when the
        // block returns and the exception below names it.
        run {
            val clap_button = ViewBindings.findChildViewById(view, R.id.clap_button) as ImageView? ?: return@run
            missingId = R.id.clap_text
            val clap_text = ViewBindings.findChildViewById(view, R.id.clap_text) as TextView? ?: return@run
            missingId = R.id.clap_tip
            val clap_tip = ViewBindings.findChildViewById<View>(view, R.id.clap_tip) ?: return@run
            // The nested text view inside the clap tip throws its own exception, because missingId
            // does not track lookups inside the tip.
            if (ViewBindings.findChildViewById(clap_tip, R.id.text) as TextView? == null) {
                throw NullPointerException("Missing required view with ID: " + clap_tip.resources.getResourceName(R.id.text))
            }
            val clapTipBinding: ViewMatchClapTipBinding = ViewMatchClapTipBinding(clap_tip as ConstraintLayout)
            missingId = R.id.close
            val close = ViewBindings.findChildViewById(view, R.id.close) as ImageView? ?: return@run
            missingId = R.id.flash
            // The flash, status_tip and title views are checked for presence only and are not
            // passed to the binding.
            ViewBindings.findChildViewById(view, R.id.flash) as ImageView? ?: return@run
            missingId = R.id.member_me
            val member_me = ViewBindings.findChildViewById<View>(view, R.id.member_me) ?: return@run
            val memberMeBinding: MatchAvatarBinding = MatchAvatarBinding.bind(member_me)
            missingId = R.id.member_other
            val member_other = ViewBindings.findChildViewById<View>(view, R.id.member_other) ?: return@run
            val memberOtherBinding: MatchAvatarBinding = MatchAvatarBinding.bind(member_other)
            missingId = R.id.mic_button
            val mic_button = ViewBindings.findChildViewById(view, R.id.mic_button) as ImageView? ?: return@run
            missingId = R.id.mic_text
            val mic_text = ViewBindings.findChildViewById(view, R.id.mic_text) as TextView? ?: return@run
            missingId = R.id.report
            val report = ViewBindings.findChildViewById(view, R.id.report) as ImageView? ?: return@run
            missingId = R.id.speaker_button
            val speaker_button = ViewBindings.findChildViewById(view, R.id.speaker_button) as ImageView? ?: return@run
            missingId = R.id.speaker_text
            val speaker_text = ViewBindings.findChildViewById(view, R.id.speaker_text) as TextView? ?: return@run
            missingId = R.id.status_tip
            ViewBindings.findChildViewById(view, R.id.status_tip) as LinearLayout? ?: return@run
            missingId = R.id.time
            val time = ViewBindings.findChildViewById(view, R.id.time) as TextView? ?: return@run
            missingId = R.id.tip_list
            val tip_list = ViewBindings.findChildViewById(view, R.id.tip_list) as RecyclerView? ?: return@run
            missingId = R.id.title
            ViewBindings.findChildViewById(view, R.id.title) as TextView? ?: return@run
            // The root is cast to ConstraintLayout, so the layout's root must be one.
            binding = FragmentMatchVoiceBinding((view as ConstraintLayout), clap_button, clap_text, clapTipBinding, close, memberMeBinding, memberOtherBinding, mic_button, mic_text, report, speaker_button, speaker_text, time, tip_list)
            // Because run is inline, this return leaves onCreateView directly, skipping the throw
            // below.
            return binding.rootLayout
        }
        // Reached only when one of the required lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        // A null token removes every pending callback, so the delayed clap-tip task cannot run
        // against a destroyed view.
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a "result" argument, the rest of the setup is skipped: no permissions, observers
        // or listeners.
        val result = (requireArguments().getSerializable("result") ?: return)
        matchResult = result as OfoMatchResult
        // On API 33 and above, READ_MEDIA_AUDIO is requested alongside RECORD_AUDIO; earlier
        // versions request WRITE_EXTERNAL_STORAGE instead.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf("android.permission.RECORD_AUDIO", "android.permission.READ_MEDIA_AUDIO")
        } else {
            arrayOf("android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE")
        }
        PermissionHelper.requestPermissions(context, ActionDispatcher(this, 12), null, "Instant Voice Chat", permissions)
        val layoutManager = LinearLayoutManager(requireContext())
        // Stacking from the end keeps the newest tips at the bottom, next to the controls.
        layoutManager.stackFromEnd = true
        binding.tipList.layoutManager = layoutManager
        adapter = TipListAdapter()
        binding.tipList.adapter = adapter
        adapter.addData(getString(R.string.have_fun_chatting))

        // A message from the current user disables both clap controls and adds a tip whose pronoun
        // follows the partner's isGirl(). Any other sender adds the partner-clapped tip. The
        // avatars are then refreshed so the names follow the current flag bits, and a greeting
        // dialog is shown with the message.
        observe(this, viewModel.messages) { message ->
            val isClapped = LoginModel.isCurrentUser(message.from_v_uid)
            if (isClapped) {
                binding.clapButton.setEnabled(false)
                binding.clapText.setEnabled(false)
                adapter.addData(getString(R.string.you_clapped, (if (matchResult.other_user_info.isGirl()) "her" else "him")))
            } else {
                adapter.addData(getString(R.string.partner_clapped_you))
            }
            val isFriend = message.is_friend()
            if (isFriend) {
                adapter.addData(getString(R.string.congrats))
                TrackingHelpers.trackWith(GAEvent("virtual_im"), "action", "enter", "source", "instant_voice_call")
            }
            refreshUserInfo()
            val context = requireContext()
            val greetingDialog = GreetingDialogFragment()
            greetingDialog.arguments = BundleUtils.bundleOf("data" to message)
            LiteEyeUtils.showDialogSafely(context, greetingDialog)
        }

        observe(this, viewModel.candidates) { list ->
            for (item in list!!) {
                // Volume 55 or more counts as speaking; for example, 60 marks the avatar as
                // speaking and 40 does not.
                val isSpeaking = item.volume >= 55
                // An entry whose uid is "0" drives the first avatar card; every other entry drives
                // the second.
                val isMale = item.uid == "0"
                if (isMale) {
                    binding.member1.root.updateVoiceState(isSpeaking, false)
                } else {
                    binding.member2.root.updateVoiceState(isSpeaking, false)
                }
            }
        }

        observe(this, viewModel.countdownText) { pair ->
            val text = pair.first
            // Once the numeric part reaches 60 or below while clapping is still possible, the
            // happy-chat tip is added. The adapter flag ensures it is added only once.
            if (text <= 60) {
                if (binding.clapButton.isEnabled()) {
                    if (!adapter.happyChatTipShown) {
                        adapter.happyChatTipShown = true
                        adapter.addData(OfoApp.appContext.getString(R.string.if_you_chat_happily))
                    }
                }
            }
            binding.time.text = pair.second
        }

        // True shows the speaker-on label and icon, false the speaker-off ones; the `!!` throws on
        // null.
        observe(this, viewModel.loading) { on ->
            binding.speakerText.text = getString(if (on!!) R.string.voice_game_speaker_on else R.string.voice_game_speaker_off)
            binding.speakerButton.setImageResource(if (on) R.mipmap.speaker_on else R.mipmap.speaker_off)
        }

        observe(this, viewModel.connected) { on ->
            binding.micText.text = getString(if (!on) R.string.voice_game_mic_on else R.string.voice_game_mic_off)
            binding.micButton.setImageResource(if (!on) R.mipmap.mic_on else R.mipmap.mic_off)
            if (on) {
                binding.member1.root.updateVoiceState(false, true)
            }
        }

        observe(this, viewModel.timeoutState) { i ->
            val activity = activity
            // If the activity is already finishing, nothing is logged and finish is not called
            // again.
            if (activity != null && activity.isFinishing) return@observe Unit
            val bundle = EventBuilders.eventWith("instant_voice_call", "action", "match_leave")
            bundle.putString("match_id", matchResult.record_id)
            bundle.putString("other_virtual_uid", matchResult.other_user_info.virtual_uid)
            val flags = viewModel.flags
            // Bit 1 marks a clap and bit 16 marks being clapped. highfive is true only when flags
            // equal exactly 17, so 17 sets all three booleans while 16 sets only beclaped.
            bundle.putBoolean("highfive", flags == 17)
            bundle.putBoolean("beclaped", flags and 16 == 16)
            bundle.putBoolean("clap", if (flags and 1 == 1) true else false)
            // Codes 4, 2 and 5 map to named quit types; any other code, including 0, is reported
            // as "normal".
            bundle.putString("quit_type", when (i) {
                4 -> "back"
                2 -> "other_leave"
                5 -> "chat_over"
                else -> "normal"
            })
            // Reports the milliseconds elapsed since the view model's startTime.
            bundle.putLong(System.currentTimeMillis() - viewModel.startTime, "participate_interval")
            bundle.track2()
            val text = i
            // Code 5 shows the time-up toast and codes 2 or 0 show the chat-ended toast; the
            // activity finishes for every code.
            if (text == 5) {
                showToast(getString(R.string.time_is_up_and_chat_ends), 0, 7)
            } else if (text == 2 || text == 0) {
                showToast(getString(R.string.chat_ends_and_see_you_next_time), 0, 7)
            }
            requireActivity().finish()
        }

        binding.close.setOnClickListener(BioEditDialog(this, 0))
        binding.clapButton.setOnClickListener(SharedClickListener(this, 28))
        binding.report.setOnClickListener(ClickDispatchListener(this, 22))
        refreshUserInfo()
        // the clap tip is shown only once
        val mmkv = MatchModel.mmkv
        val showTip = mmkv.value.getBoolean("voice_clap_tip_show", false)
        if (!showTip) {
            mmkv.value.putBoolean("voice_clap_tip_show", true)
            binding.clapTip.root.setVisibility(View.VISIBLE)
            // The posted task runs after 4000 ms on the main thread unless onDestroyView removes
            // it first.
            mainHandler.postDelayed(PostedScreenTask(this, 20), 4000)
        }
    }

    /**
     * Own nickname is shown only when flag bit 1 is set and the partner's only when bit 16 is set;
     * otherwise the cards read "Me" and "Partner". This requires both binding and matchResult to
     * be initialized.
     */
    fun refreshUserInfo() {
        val virtualUserInfo = LoginModel.currentUser.virtual_user_info
        binding.member1.root.bindUser(virtualUserInfo.toUserInfo())
        binding.member1.nameText.text = if (viewModel.flags and 1 == 1) virtualUserInfo.toUserInfo().nicknameVirtualShow else "Me"
        val otherUserInfo = matchResult.other_user_info
        binding.member2.root.bindUser(otherUserInfo)
        binding.member2.nameText.text = if (viewModel.flags and 16 == 16) otherUserInfo.nicknameVirtualShow else "Partner"
    }
}
