/*
 * Lets the user share an activity notice, taken from the fragment arguments, from the current
 * party room with another user. onCreateView inflates the layout and builds the binding by hand,
 * throwing if any required child view is absent. onViewCreated then reads the "info", "otherUid"
 * and "source" arguments and the current PartyChatManager session, and closes early if any of
 * these is missing. Tapping the share text sends the room's id, show id and title, with otherUid
 * and the notice, to the view model's shareNotice. A subscribeResult emission shows a success
 * toast and closes the dialog, while errors are passed to ShareErrorToaster.
 */
package party.activitynotice

import app.base.ext.BaseDialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import app.ui2.loadImageSimple
import app.ui2.observe
import app.ui2.toast
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.app.R
import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.entity.ActivityNoticeInfo
import androidx.viewbinding.ViewBindings
import app.party.PartyChatManager
import app.party.PartySession
import app.ui.binding.DialogPartyActivityNoticeShareBinding

class ActivityNoticeShareDialog:BaseDialogFragment() {
    val viewModel by viewModels<ActivityNoticeViewModel>()

    lateinit var binding: DialogPartyActivityNoticeShareBinding
    private lateinit var partySession: PartySession
    var activityInfo: ActivityNoticeInfo?=null
    var otherUid: String=""
    var source: String=""
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_party_activity_notice_share, null, false)
        // Resolve each required child view; the id of the first missing one is reported below
        var missingId = R.id.et
        val et = ViewBindings.findChildViewById(view, R.id.et) as EditText?
        if (et != null) {
            missingId = R.id.iv_poster
            val ivPoster = ViewBindings.findChildViewById(view, R.id.iv_poster) as LitCornerImageView?
            if (ivPoster != null) {
                missingId = R.id.tv_room_id
                val tvRoomId = ViewBindings.findChildViewById(view, R.id.tv_room_id) as TextView?
                if (tvRoomId != null) {
                    missingId = R.id.tv_share
                    val tvShare = ViewBindings.findChildViewById(view, R.id.tv_share) as TextView?
                    if (tvShare != null) {
                        missingId = R.id.tv_title
                        // tv_title must exist, but it is not passed to the binding constructor.
                        if ((ViewBindings.findChildViewById(view, R.id.tv_title) as TextView?) != null) {
                            // The layout root must be a ConstraintLayout; any other root type
                            // makes this cast throw.
                            val root = view as ConstraintLayout
                            binding = DialogPartyActivityNoticeShareBinding(root, et, ivPoster, tvRoomId, tvShare)
                            return root
                        }
                    }
                }
            }
        }
        // For example, if et is found but iv_poster is not, missingId is still R.id.iv_poster, so
        // that resource name appears in the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activityInfo = arguments?.getSerializable("info") as? ActivityNoticeInfo
        otherUid = arguments?.getString("otherUid") ?: ""
        source = arguments?.getString("source") ?: ""
        // An absent otherUid falls back to "", so it is rejected here together with a missing
        // notice.
        if (activityInfo == null || otherUid.isEmpty()) {
            dismissAllowingStateLoss()
            return
        }
        // Without a session there is no room to share from, and returning here keeps the lateinit
        // partySession from ever being read unassigned.
        partySession = PartyChatManager.getInstance().session ?: kotlin.run {
            dismissAllowingStateLoss()
            return
        }

        viewModel.run {
            observe(subscribeResult) {
                toast("Share successfully",R.mipmap.toast_success_icon)
                dismissAllowingStateLoss()
            }
            // ShareErrorToaster is a function object, so it is passed directly as the error
            // observer.
            observe(errors, ShareErrorToaster)
        }
        binding.apply {
            ivPoster.loadImageSimple(activityInfo?.background)
            tvRoomId.text =getString(R.string.room_id,partySession.room.show_id)
            tvShare.setOnClickListener {
                // Taps are ignored while the room is not live, with no message to the user.
                if (!partySession.room.is_live) return@setOnClickListener

                viewModel.shareNotice(
                    partySession.room.id,
                    partySession.room.show_id,
                    partySession.room.title,
                    otherUid,
                    activityInfo!!
                )
            }
        }
    }
    companion object {
        const val INITIAL_STATE = 0
    }

    /** Opens the share dialog for one notice (the notice list's share row). */
    object ShareErrorToaster: (LitNetError)-> Unit{
        /**
         * Errors with a null message produce no toast.
         */
        override fun invoke(error: LitNetError) {
            error.message?.let{
                toast(it)
            }
        }
    }
}
