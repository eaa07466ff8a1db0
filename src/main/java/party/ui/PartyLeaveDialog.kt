/*
 * Runs the leave-party flow for the current party session. When the view is created it watches the
 * view model's success and error states. It then either leaves at once (non-host or forced) or
 * shows the host a confirmation. Leaving may sync the join time first, then asks the view model to
 * quit. On success it closes the chat screen, releases the session and removes the floating
 * window.
 */
package party.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import app.base.third.LoadingDialogFragment
import app.floating.FloatingViewManager
import app.text2.observe
import app.ui2.showMessage
import app.party.PartyChatManager
import app.party.PartySession
import app.party.request.AppContainer
import app.dispatch2.ToastUtils
import app.ui.binding.PartyLeaveBinding
import app.util3.AppUtils
import analytics.GAEvent
import com.sylabex.ActivityHolder
import com.sylabex.app.R
import com.sylabex.party.PartyChatActivity
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import java.lang.ref.WeakReference
import app.input.SendNumCache
import party.viewmodel.PartyActionViewModel

/**
 * Dialog shown when leaving a party.
 * Hosts confirm first; everyone else leaves right away.
 */
class PartyLeaveDialog : ComponentDialogFragmentB() {
    private val viewModel: PartyActionViewModel by viewModels()
    private lateinit var binding: PartyLeaveBinding

    /**
     * Captured once in onViewCreated and reused later, so the session released on success is the
     * one this dialog was opened for.
     */
    private var session: PartySession? = null
    /**
     * Read from the "isSwitch" argument; passed to releaseSession as 1 when true, 0 otherwise.
     */
    private var isSwitch = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PartyLeaveBinding.inflate(inflater, null, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bd = arguments!!
        bd.getString("roomId")

        val session = PartyChatManager.getInstance().session
        this.session = session
        // With no active session there is nothing to leave, so the dialog closes before any
        // observers or buttons are set up.
        if (session == null) {
            dismiss()
            return
        }
        observe(viewModel.successState) {
            hideLoading()
            ActivityHolder.getCurrentBaseActivity()?.let {
                if (it is PartyChatActivity) {
                    it.finish()
                }
            }
            dismiss()
            PartyChatManager.getInstance().session?.room?.blockAnimation = false
            // Releases the session captured at creation, while the line above reads whatever
            // session is current now.
            PartyChatManager.getInstance().releaseSession(this.session, if (isSwitch) 1 else 0)
            FloatingViewManager.getInstance().detachFloating()
        }
        observe(viewModel.errors) {
            hideLoading()
            it.message?.let { it1 -> it1.showMessage() }
        }

        val isSelfHost = session.isHostSelf()
        val isForce: Boolean = arguments!!.getBoolean("force", false)
        isSwitch = arguments!!.getBoolean("isSwitch", false)
        // Non-hosts and forced leaves hide this view and start leaving immediately; a host instead
        // sees a warning with cancel and leave buttons.
        if (!isSelfHost || isForce) {
            view.visibility = View.GONE
            showLeaveDialog()
        } else {
            binding.content.setText(R.string.party_host_leave)

            binding.cancel.setOnClickListener { dismiss() }
            binding.leave.setOnClickListener { showLeaveDialog() }
        }
    }

    fun showLeaveDialog() {
        GAEvent.create("party_chat", "action", "send_msg").apply {
            putInt(SendNumCache.cache[session?.room?.id] ?: 0, "msg_num")
            putString("party_id", session?.room?.id)
        }.track2()

        val loadingDialog = LoadingDialogFragment()
        loadingDialog.weakRef = WeakReference(null)
        val activity = AppUtils.findActivity(context!!)
        if (activity is AppCompatActivity && !activity.isFinishing) {
            try {
                loadingDialog.show(activity.supportFragmentManager, loadingDialog.tag)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Within this class this line is reached only after onViewCreated has found a non-null
        // session.
        val session = session!!
        // When the mic controller is an AppContainer, the join-time sync is skipped and leaving
        // goes ahead directly.
        if (session.micController !is AppContainer) {
            session.syncJoinTime(object : ResultCallback<Void?> {
                override fun onSuccess(aVoid: Void?) {
                    leaveParty(loadingDialog)
                }

                override fun onFailure(errorInfo: ErrorInfo) {
                    // Error code -100 still lets the leave go ahead; any other failure shows its
                    // description, closes the loading dialog and stops.
                    if (errorInfo.errorCode == -100) {
                        leaveParty(loadingDialog)
                    } else {
                        ToastUtils.show(context, errorInfo.errorDescription)
                        loadingDialog.dismiss()
                    }
                }
            })
        } else {
            leaveParty(loadingDialog)
        }
    }

    fun leaveParty(loadingDialog: LoadingDialogFragment) {
        // Source label for the quit request: "top_menu" when the chat activity is in front,
        // otherwise "float_window".
        val from = if (ActivityHolder.getCurrentBaseActivity() is PartyChatActivity) {
            "top_menu"
        } else {
            "float_window"
        }
        loadingDialog.dismissAllowingStateLoss()
        // The sync-phase loading dialog is swapped for this dialog's own loading state, which both
        // observers hide when the quit succeeds or fails.
        showLoading()
        viewModel.quitParty(session?.room?.id ?: "", from)
    }
}
