/*
 * Shows a non-draggable dialog for the current party room: a list of users from the room's
 * hold-a-party info, plus a line built from last week's consumption. onCreateView binds the layout
 * by hand, and onViewCreated reads the active session from PartyChatManager, closing at once if
 * there is none. It then logs an impression, sets up the adapter, starts HoldAPartyCoroutine and
 * observes three view-model streams that fill the list, open a group conversation or show an
 * error. Each row's avatar and name open a PartyProfileDialog, and its apply button starts
 * FetchFollowCoroutine. The partySession field set in onViewCreated is shared by the fragment and
 * every row listener, so it must be set before any row is bound.
 */
package party.dialog

import analytics.GAEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bindings.DialogHoldAPartyBinding
import bindings.ViewHoldAPartyItemBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.app.R
import com.sylabex.ofo.business.login.entity.UserInfo
import app.ui2.loadImage
import app.text2.observe
import app.ui2.showMessage
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation
import app.party.PartyChatManager
import app.party.PartySession
import party.viewmodel.HoldAPartyCoroutine
import party.viewmodel.HoldPartyObserver
import party.viewmodel.FetchFollowCoroutine
import party.viewmodel.PartyUserModel
import androidx.viewbinding.ViewBindings

class HoldPartyDialog : HiltSupportFragmentQuinary() {
    private val viewModel by viewModels<PartyUserModel>()
    private lateinit var binding: DialogHoldAPartyBinding
    /**
     * Assigned only in onViewCreated after the null check. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var partySession: PartySession
    override fun isDraggable(): Boolean {
        return false
    }

    private lateinit var holdAdapter: HoldPartyAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent and not attached, so the container's layout params are not
        // applied here.
        val view = inflater.inflate(R.layout.dialog_hold_a_party, null, false)
        // Views are looked up one by one; the first id that is missing is reported.
        var missingId = R.id.rl
        // Only rl and tv_a2 are kept in the binding. tv_a1, tv_q and tv_title are only checked for
        // presence. For example, if tv_q is absent, missingId is left at R.id.tv_q and that name
        // goes into the exception.
        val rl = ViewBindings.findChildViewById(view, R.id.rl) as RecyclerView?
        if (rl != null) {
            missingId = R.id.tv_a1
            if (ViewBindings.findChildViewById(view, R.id.tv_a1) as TextView? != null) {
                missingId = R.id.tv_a2
                val tvA2 = ViewBindings.findChildViewById(view, R.id.tv_a2) as TextView?
                if (tvA2 != null) {
                    missingId = R.id.tv_q
                    if (ViewBindings.findChildViewById(view, R.id.tv_q) as TextView? != null) {
                        missingId = R.id.tv_title
                        if (ViewBindings.findChildViewById(view, R.id.tv_title) as TextView? != null) {
                            // Throws ClassCastException if the layout root is not a
                            // ConstraintLayout.
                            val root = view as ConstraintLayout
                            binding = DialogHoldAPartyBinding(root, rl, tvA2)
                            return root
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null, and missingId then names that view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val session = PartyChatManager.getInstance().session
        // Without a session the dialog closes and returns before the adapter, the request or the
        // observers are set up.
        if (session == null) {
            dismissAllowingStateLoss()
            return
        } else {
            partySession = session
        }
        // Impression event tagged with the room id under party_id.
        GAEvent("impr").setPageName("hold_a_party").setCampaign(CAMPAIGN).putString("party_id", partySession.room.id)
            .track2()

        holdAdapter = HoldPartyAdapter()
        binding.rl.adapter = holdAdapter
        binding.rl.layoutManager = LinearLayoutManager(context)

        // The loading state is cleared by whichever of the three observers below fires first.
        showLoading()
        viewModel.launchWithResult(
            HoldAPartyCoroutine(viewModel, partySession.room.id, null),
            HoldPartyObserver(viewModel),
            null
        )
        // Each emission replaces the whole list and fills tv_a2 with last_week_consume.
        // toMutableList hands setList its own copy of officials.
        observe(this, viewModel.holdPartyInfo) {
            hideLoading()
            binding.tvA2.text =
                getString(R.string.party_hold_a_party_a2, it.last_week_consume.toString())
            holdAdapter.setList(it.officials.toMutableList())
        }
        // The pair's second value is the target id of the group conversation. The dialog closes
        // once the route is started.
        observe(this, viewModel.followResult) {
            hideLoading()
            RouteUtils.routeToConversationActivity(
                context,
                Conversation.ConversationType.GROUP,
                it.second,
                Bundle.EMPTY
            )
            dismissAllowingStateLoss()
        }
        // Errors with a null message only clear the loading state.
        observe(this, viewModel.errors) {
            hideLoading()
            val message = it.message
            if (message != null) {
                showMessage(message, 0, 7)
            }
        }

    }

    /** A name opens the user's party profile, as the avatar does. */
    fun toSwitchUi(uid: String?) {
        // Needs partySession to be set, which holds for listeners attached in convert after
        // onViewCreated.
        PartyProfileDialog(uid, partySession.room.id).show(childFragmentManager)
    }

    /**
     * Inner class so rows can reach viewModel, partySession and the fragment's
     * childFragmentManager.
     */
    inner class HoldPartyAdapter : BaseQuickAdapter<UserInfo, BaseViewHolder>(R.layout.view_hold_a_party_item, null) {
        override fun convert(holder: BaseViewHolder, item: UserInfo) {
            val itemView = holder.itemView
            // Views are looked up one by one; the first id that is missing is reported.
            var missingId = R.id.iv_avatar
            // The lookup runs on every bind, so a recycled row that lacks a view fails here with
            // that view's name.
            val ivAvatar = ViewBindings.findChildViewById(itemView, R.id.iv_avatar) as LitCornerImageView?
            if (ivAvatar != null) {
                missingId = R.id.tv_apply
                val tvApply = ViewBindings.findChildViewById(itemView, R.id.tv_apply) as TextView?
                if (tvApply != null) {
                    missingId = R.id.tv_name
                    val tvName = ViewBindings.findChildViewById(itemView, R.id.tv_name) as TextView?
                    if (tvName != null) {
                        ViewHoldAPartyItemBinding(itemView as ConstraintLayout, ivAvatar, tvApply, tvName)
                        ivAvatar.loadImage(item.avatar)
                        // Listeners are set again on each bind, so a recycled row always acts on
                        // the item it now shows.
                        ivAvatar.setOnClickListener {
                            PartyProfileDialog(item.uid, partySession.room.id).show(childFragmentManager)
                        }
                        tvName.text = item.nickname
                        tvName.setOnClickListener {
                            toSwitchUi(item.uid)
                        }
                        tvApply.setOnClickListener {
                            // The result arrives through followResult, which opens the
                            // conversation. Errors come back through errors.
                            viewModel.launch(
                                FetchFollowCoroutine(
                                    viewModel,
                                    item.uid,
                                    partySession.room.id,
                                    ""
                                )
                            )
                        }
                        // Returning here skips the missing-view exception below.
                        return
                    }
                }
            }
            val resourceName = itemView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }

    }

    companion object {
        /**
         * Campaign tag on the impression event.
         */
        private const val CAMPAIGN = "party"
    }

}
