/*
 * Shows the details of one party activity in a dialog. On view creation it needs a live party
 * session and a non-empty activityId argument, and dismisses itself if either is missing.
 * Otherwise it registers observers on the view model and then requests the detail. The detail
 * observer fills in the poster, time, description, creator and the follow and share buttons, whose
 * clicks go back through the view model. A subscription change reloads the detail, a share result
 * closes the dialog, and every dismissal posts a refresh event on the default EventBus.
 */
package com.sylabex.party.activitynotice

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import party.activitynotice.ActivityNoticeViewModel
import party.activitynotice.BasePartyDialog
import app.notice.LoadActivityDetail
import app.notice.LoadActivityDetailError
import app.party.ActivityNoticeRefreshEvent
import app.party.PartyChatManager
import app.party.PartySession
import app.ui.binding.ActivityNoticeBinding
import app.ui2.loadImageSimple
import app.ui2.loadImageWithPlaceholders
import app.text2.observe
import app.ui2.showMessage
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel

class ActivityNoticeDetailDialog : BasePartyDialog() {


    val viewModel: ActivityNoticeViewModel by viewModels()
    lateinit var binding: ActivityNoticeBinding
    /**
     * An empty value means no activity was given, and onViewCreated dismisses the dialog if it is
     * still empty after reading the arguments.
     */
    var activityId: String = ""
    /**
     * Assigned only in onViewCreated, once PartyChatManager reports a session, so reading it
     * before then throws.
     */
    lateinit var partySession: PartySession

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_party_activity_notice_detail, null, false) as ConstraintLayout
        binding = ActivityNoticeBinding.bind(root)
        return root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Posted before super.onDismiss, so ActivityNoticeRefreshEvent subscribers hear of each
        // close, including the early dismissals made in onViewCreated.
        org.greenrobot.eventbus.EventBus.getDefault().post(ActivityNoticeRefreshEvent())
        super.onDismiss(dialog)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This local shadows the field; the field is assigned only when the local is non-null.
        val partySession = PartyChatManager.getInstance().session
        if (partySession != null) {
            this.partySession = partySession
            // A missing bundle or key falls back to an empty string, which the check below turns
            // into a dismissal.
            activityId = arguments?.getString("activityId") ?: ""
        } else {
            dismissAllowingStateLoss()
            return
        }
        if (activityId.isEmpty()) {
            dismissAllowingStateLoss()
            return
        }

        // A null detail leaves the views unchanged. Inside run, the receiver is the detail, so
        // activity_info, user_info, is_host and subscribed are its members.
        observe(this, viewModel.activityDetail) {
            it?.run {
                val isCreator = LoginModel.isCurrentUser(activity_info.user_id)
                val isAdmin = partySession.isHostSelf
                // The more button appears only for the activity's creator or for the current user
                // hosting the session.
                binding.ivMore.isVisible = isCreator || isAdmin
                binding.ivMore.setOnClickListener{
                    // Here this is the loaded detail and it is the clicked view, both passed to
                    // the more dialog.
                    ActivityNoticeMoreDialog.newInstance(this, it).show(childFragmentManager,ActivityNoticeMoreDialog.TAG)
                }

                binding.tvFollowed.text = activity_info.subscribe_num.toString()
                loadImageWithPlaceholders(binding.ivPoster, activity_info.background, R.drawable.bg_46495a_r12)
                binding.tvStartTime.text = activity_info.start_time
                binding.tvDesc.text = activity_info.description
                binding.tvDesc.movementMethod = ScrollingMovementMethod.getInstance()
                loadImageSimple(binding.ivCreateAvatar, user_info.avatar)
                binding.tvCreateName.text = user_info.nickname
                // is_host picks the owner label, otherwise the admin label, for the creator shown.
                val text = getString(if(is_host) R.string.owner else R.string.admin)
                binding.tvStatus.text = text
                // A creator cannot follow their own activity, so the follow button is hidden and
                // share takes the highlighted background instead.
                if (LoginModel.isCurrentUser(activity_info.user_id)) {
                    binding.tvFollow.isVisible = false
                    binding.tvShare.background = context?.getDrawable(R.drawable.bg_14da9f_r8)
                }else{
                    binding.tvFollow.isVisible = true
                    binding.tvShare.background = context?.getDrawable(R.drawable.bg_f5f6f8_r8)
                }
                // The button row is hidden whenever activity_info.process is true.
                binding.llBtn.isGone = activity_info.process
                binding.tvShare.setOnClickListener {
                    viewModel.shareActivity(activityId)
                }
                binding.tvFollow.setOnClickListener {
                    // The listener is bound again on each new detail, so it acts on the subscribed
                    // state that was last loaded.
                    if (subscribed) {
                        viewModel.unFollowActivity(activityId)
                    }else{
                        viewModel.followActivity(activityId)
                    }
                }
                if (subscribed) {
                    binding.tvFollow.text = getString(R.string.followed)
                    binding.tvFollow.background = context?.getDrawable(R.drawable.bg_1af5f6f8_r8)
                    binding.tvFollow.setTextColor(Color.parseColor("#FFD1D6E0"))
                }else{
                    binding.tvFollow.text = getString(R.string.follow)
                    binding.tvFollow.background = context?.getDrawable(R.drawable.bg_14da9f_r8)
                    binding.tvFollow.setTextColor(Color.parseColor("#FF141C2F"))
                }
            }
        }

        observe(this, viewModel.shareResult) {
            dismissAllowingStateLoss()
        }
        // Each subscription change triggers a full reload, so the follow button and follower count
        // reflect the new state.
        observe(this, viewModel.isSubscribed) {
            // reload the activity detail
            viewModel.request(LoadActivityDetail(viewModel, activityId, null), LoadActivityDetailError(viewModel), null)
        }

        observe(this, viewModel.errors) {
            // Errors without a message are ignored.
            it.message?.run{
                showMessage(this, 0, 7)
            }
        }
        // load the activity detail
        viewModel.request(LoadActivityDetail(viewModel, activityId, null), LoadActivityDetailError(viewModel), null)
    }

}
