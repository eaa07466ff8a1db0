/*
 * Shows a dialog asking to confirm removing a party member, taken from the "data" argument, with
 * two selectable option frames. onCreateView inflates the layout and builds the binding by hand;
 * onViewCreated, which must run after it, reads the arguments, sets the title and attaches click
 * dispatchers that receive this fragment. The view model's failureState and errors streams drive
 * the outcome, and both hide the loading indicator. When a chat session exists, a failureState
 * emission either locks the member's seat or removes the member, depending on locMic, and then
 * closes the dialog.
 */
package party.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.party.PartyChatManager
import app.party.UserInfoCallback
import app.profile.OnClickDispatcher
import app.recharge.ClickDispatcher
import app.ui.binding.PartyKickBinding
import app.ui2.ImageUrlUtils
import app.ui2.observe
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginClickDispatcher
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.LitNetError
import androidx.viewbinding.ViewBindings
import party.viewmodel.PartyActionViewModel

public class KickDialogFragment : ComponentDialogFragmentA() {
    public companion object {
        const val DEFAULT_VALUE = 0

    }

    /**
     * Assigned in onCreateView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: PartyKickBinding

    val viewModel: PartyActionViewModel by viewModels()

    /**
     * Both keep their defaults until onViewCreated copies them from the arguments bundle; locMic
     * chooses seat locking over removal.
     */
    public var userInfo: UserInfo? = null
    public var locMic: Boolean = false


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.dialog_party_kick, null, false)
        val cancelId = R.id.cancel
        // Each required child is looked up in turn, and the first one absent from the layout
        // aborts creation with a NullPointerException naming its resource id.
        val cancel: TextView? = ViewBindings.findChildViewById(view, cancelId) as TextView?
        cancel ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(cancelId)}")
        val foreverId = R.id.forever
        val forever: FrameLayout? = ViewBindings.findChildViewById(view, foreverId) as FrameLayout?
        forever ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(foreverId)}")
        val foreverSelectedId = R.id.forever_selected
        val foreverSelected: ImageView? = ViewBindings.findChildViewById(view, foreverSelectedId) as ImageView?
        foreverSelected ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(foreverSelectedId)}")
        val kickLayoutId = R.id.kick_layout
        val kickLayout: LinearLayout? = ViewBindings.findChildViewById(view, kickLayoutId) as LinearLayout?
        kickLayout ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(kickLayoutId)}")
        val kickTitleId = R.id.kick_title
        val kickTitle: TextView? = ViewBindings.findChildViewById(view, kickTitleId) as TextView?
        kickTitle ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(kickTitleId)}")
        val okId = R.id.ok
        val ok: TextView? = ViewBindings.findChildViewById(view, okId) as TextView?
        ok ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(okId)}")
        val onceId = R.id.once
        val once: FrameLayout? = ViewBindings.findChildViewById(view, onceId) as FrameLayout?
        once ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(onceId)}")
        val onceSelectedId = R.id.once_selected
        val onceSelected: ImageView? = ViewBindings.findChildViewById(view, onceSelectedId) as ImageView?
        onceSelected ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(onceSelectedId)}")
        // The layout root must be a LinearLayout, otherwise this cast throws ClassCastException.
        val root = view as LinearLayout
        binding = PartyKickBinding(
            root, cancel,
            forever, foreverSelected, kickTitle, ok, once, onceSelected
        )
        return root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Precondition: arguments must be set, because requireArguments throws otherwise, and they
        // must hold a UserInfo under "data", or the !! on the next lines throws; a missing
        // "locMic" reads as false.
        userInfo = requireArguments().getSerializable("data") as UserInfo?
        locMic = requireArguments().getBoolean("locMic")
        var string = getString(R.string.party_kick_title, userInfo!!.nickname)
        binding.kickTitle.text = string


        binding.cancel.setOnClickListener(OnClickDispatcher(this, 7))

        val onceAndForever: List<FrameLayout> =
            listOf(binding.once, binding.forever)

        // The once frame starts selected and the forever frame starts unselected.
        binding.once.isSelected = true

        for (frameLayout in onceAndForever) {
            frameLayout.setOnClickListener(
                ClickDispatcher(11, onceAndForever, this)
            )
        }
        // Every emission, true or false, takes the same path; with no current session nothing is
        // changed and the dialog stays open.
        observe(viewModel.failureState) { aBoolean: Boolean ->
            hideLoading()
            val session = PartyChatManager.getInstance().session
            if (session != null) {
                if (locMic) {
                    val info = userInfo!!
                    val index = session.indexOfUser(info.virtual_uid)
                    // A negative index means the user was not found in the session; then no seat
                    // is locked, but the dialog still closes.
                    if (index >= 0) {
                        session.micController.lockSeat(index, true, UserInfoCallback(info, true))
                    }
                } else {
                    session.removeUser(userInfo!!, null, true)
                }
                dismiss()
            }
        }
        observe(viewModel.errors) { litNetError: LitNetError ->
            hideLoading()
            val message = litNetError.message
            // Errors without a message only hide the loading indicator.
            if (message != null) {
                ImageUrlUtils.showMessage(message, 0, 7)
            }
        }


        binding.ok.setOnClickListener(
            LoginClickDispatcher(this, 13)
        )
    }

}
