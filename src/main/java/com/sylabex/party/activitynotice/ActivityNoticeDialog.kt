/*
 * Shows the current party room's activity notices in a dialog. When the view is created, it reads
 * the chat session and closes at once if there is none. Otherwise it logs a page view with the
 * caller's source, observes the view model's notice list and errors, wires the buttons, and then
 * asks for the room's list. An empty list shows an empty-state panel, with a settings link only
 * for the host. A non-empty list fills the adapter, and tapping a row opens PartyActivity for the
 * user's own notice or UserGVideoDialog for anyone else's.
 */
package com.sylabex.party.activitynotice

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.GAEvent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.entity.ActivityNoticeInfo
import app.ui.LiteEyeUtils
import app.ui.binding.InfoBinding
import app.ui.binding.ActivityNoticeDialogBinding
import org.greenrobot.eventbus.Subscribe
import app.party.ActivityNoticeRefreshEvent
import app.party.PartyChatManager
import app.party.PartySession
import party.activitynotice.ActivityNoticeViewModel
import party.activitynotice.ActivityNoticeDialog as ActivityNoticeEditDialog
import party.dialog.PartyProfileDialog as UserGVideoDialog
import com.sylabex.party.activitynotice.Hilt_ActivityNoticeDialog as BaseDialogFragment2
import app.ui2.loadImageWithPlaceholders
import app.text2.observe

class ActivityNoticeDialog : BaseDialogFragment2() {

    /**
     * Assigned in onCreateView, so any code that runs before that point must not touch it.
     */
    private lateinit var binding: ActivityNoticeDialogBinding
    private val viewModel by viewModels<ActivityNoticeViewModel>()
    /**
     * Starts with no rows; rows arrive later through setNewData when the list is observed.
     */
    private val adapter by lazy { ActivityNoticeAdapter(R.layout.view_party_activity_notice_item, null) }
    /**
     * Assigned only in onViewCreated; every later handler reads the room id and the host and admin
     * checks from it.
     */
    private lateinit var partySession: PartySession

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_party_activity_notice, null, false)
        binding = ActivityNoticeDialogBinding.bind(view)
        return binding.getRoot()
    }

    override fun isTouchOutsideDismiss(): Boolean {
        return false
    }

    /**
     * Reloads the list for the current room; it reads partySession, so it only works after
     * onViewCreated has assigned it.
     */
    @Subscribe
    fun onRefreshActivityInfoList(event: ActivityNoticeRefreshEvent) {
        viewModel.loadActivityList(partySession.room.id)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no session there is no room to show, so the dialog closes and the early return
        // skips all setup, leaving partySession unassigned.
        partySession = PartyChatManager.getInstance().session ?: let {
            dismissAllowingStateLoss()
            return
        }
        // A missing argument gives an empty source for the page-view event.
        val source = arguments?.getString("source")
            ?: ""
        GAEvent("pv").apply {
            pageName = "activity_notice"
            campaign = "party"
            setSource(source)
        }.track2()

        viewModel.apply {
            this@ActivityNoticeDialog.observe(activityList) {
                // A null list and an empty list both lead to the empty-state panel.
                if (it.isNullOrEmpty()) {
                    with(binding) {
                        rvActivity.isVisible = false
                        clEmpty.isVisible = true
                        // Only the host sees the extra empty-state text and the link to
                        // PartyActivity.
                        tvEmpty2.isVisible = partySession.isHostSelf()
                        tvGoSetting.isVisible = partySession.isHostSelf()
                        tvGoSetting.setOnClickListener {
                            PartyActivity.open(it.context)
                        }
                    }
                } else {
                    with(binding.rvActivity) {
                        isVisible = true
                        binding.clEmpty.isVisible = false
                    }
                    // toMutableList hands the adapter a new list, separate from the emitted one.
                    adapter.setNewData(it.toMutableList())
                    adapter.setOnItemClickListener { _, _, position ->
                        adapter.getItem(position)?.run {
                            // Own notice: opens PartyActivity with the room's default image and
                            // max version. Another user's: passes source "activity_notice,<room
                            // id>", so room 42 gives "activity_notice,42".
                            if (LoginModel.isCurrentUser(this.user_id)) {
                                PartyActivity.open(
                                    requireContext(),
                                    partySession.room.hrp_image_default,
                                    partySession.room.ext_info.room_hrp_max_version
                                )
                            } else {
                                val source = "activity_notice,${partySession.room.id}"
                                UserGVideoDialog.LauncherAA.show(
                                    this@ActivityNoticeDialog, user_id, "activity_notice", source,
                                    partySession.room.id
                                )
                            }
                        }
                    }
                }
            }
            // Errors go to ErrorToastHandler, which shows the message only when one is present.
            this@ActivityNoticeDialog.observe(errors, ErrorToastHandler)
        }
        binding.apply {
            ivHistory.setOnClickListener(party.ui.DialogClickListener(this@ActivityNoticeDialog, 3))
            tvCreate.setOnClickListener {
                // Without these view tags, the edit dialog gets empty strings for both times.
                val startTime = it.getTag(R.id.start_time)?.toString() ?: ""
                val endTime = it.getTag(R.id.end_time)?.toString() ?: ""
                ActivityNoticeEditDialog.Launcher.show(this@ActivityNoticeDialog, startTime, endTime)
            }
            // Hosts can always create notices; admins only with the matching privilege
            tvCreate.isVisible = if (partySession.isHostSelf()) {
                true
            } else if (partySession.isAdminSelf()) {
                partySession.room.ext_info.admin_privileges.manage_activity_notice
            } else {
                false
            }
        }
        // The list is attached to the RecyclerView and the load is requested last, after the
        // observers and click handlers are in place.
        val layoutManager = LinearLayoutManager(context)
        binding.rvActivity.layoutManager = layoutManager
        binding.rvActivity.adapter = adapter
        viewModel.loadActivityList(partySession.room.id)
    }

    /**
     * Binds each row: poster with a placeholder, start time, subscriber count and description; the
     * share panel is shown only on the current user's own notices.
     */
    class ActivityNoticeAdapter(resId: Int, data: MutableList<ActivityNoticeInfo>?) :
        BaseQuickAdapter<ActivityNoticeInfo, BaseViewHolder>(resId, data) {
        override fun convert(holder: BaseViewHolder, item: ActivityNoticeInfo) {
            val viewBinding = InfoBinding.bind(holder.itemView)
            viewBinding.ivPoster.loadImageWithPlaceholders(item.background, R.drawable.bg_46495a_r12)
            viewBinding.tvTime.text = item.start_time
            viewBinding.tvFollowed.text = item.subscribe_num.toString()
            viewBinding.tvDesc.text = item.description
            viewBinding.clShare.isVisible = LoginModel.isCurrentUser(item.user_id)
            // The click listener receives this adapter and the row's item.
            viewBinding.tvShare.setOnClickListener(app.ui4.AppClickListener(14, this, item))
        }
    }

    /**
     * Puts the source under the "source" key, which onViewCreated reads back for the page-view
     * event, then shows the dialog through LiteEyeUtils.showDialogSafely.
     */
    object ActivityNoticeLauncher {
        @JvmStatic
        fun show(context: Context, source: String) {
            val dialog = ActivityNoticeDialog().apply {
                arguments = bundleOf(
                    "source" to source
                )
            }
            LiteEyeUtils.showDialogSafely(context, dialog)
        }
    }

    companion object {
        const val ZERO = 0

        /** The notice list of the current room, opened from the room toolbar entry. */
        @JvmStatic
        fun show(context: Context, source: String) = ActivityNoticeLauncher.show(context, source)
    }
}
