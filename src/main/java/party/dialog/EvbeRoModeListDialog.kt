/*
 * Shows a two-column grid of party room modes, lets the user pick one and tracks the pick for
 * analytics. onViewCreated reads the current session, builds the mode list from fixed entries plus
 * config-gated ones, and marks the room's current mode as selected. Item clicks either send users
 * below privilege level 5 to the upgrade page or move the adapter's selectedMode. Nothing is sent
 * to the server here: PartyConfirmCallback reads adapter.selectedMode and calls the view model.
 * When viewModel.roomMode then emits, the session's room mode is updated and the dialog closes.
 */
package party.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.ActivityHolder
import com.sylabex.app.R
import com.sylabex.multiple.flutter.FlutterHelper
import com.sylabex.party.dialog.RoomModeInfo
import app.party.PartyDialogDismissEvent
import app.party.PartyChatManager
import app.party.PartySession
import app.ui.binding.PlaceholderBinding
import app.ui.binding.RecyclerCardBinding
import app.ui2.ImageUrlUtils
import app.ui2.observe
import app.config3.ConfigCache
import app.profile.ClickDispatcher
import app.landenor.PartyClickListener
import app.util3.LogHelper
import analytics.GAEvent
import party.viewmodel.RoomEnterModel
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList

class EvbeRoModeListDialog : HiltDialogFragmentBaseAlt() {

    /**
     * Set in onViewCreated before any listener is attached, so the click handlers and
     * jumpToUpgradeRoom can read it.
     */
    lateinit var partySession: PartySession
    val viewModel: RoomEnterModel by viewModels()
    lateinit var binding: RecyclerCardBinding

    /**
     * The adapter is created on first access, whether that comes from onViewCreated or from
     * PartyConfirmCallback.
     */
    private val adapterLazy = lazy { RoomModeAdapter() }
    val adapter: RoomModeAdapter by adapterLazy

    override fun isDraggable(): Boolean = false

    /**
     * Opens the room-upgrade page with a target level of 5, which matches the threshold in
     * isPrivilegeLow. It passes the same two config flags that decide which modes this list shows.
     */
    fun jumpToUpgradeRoom() {
        FlutterHelper.jumpTo(
            ActivityHolder.getCurrentBaseActivity(), "/party/upgrade-room",
            mapOf(
                "partyId" to partySession.room.id,
                "source" to "room_mode",
                "toLevel" to 5,
                "show_admin_room_mode" to ConfigCache.getBoolean("show_admin_room_mode", false),
                "show_admin_room_mode_789" to ConfigCache.getBoolean("show_admin_room_mode_789", false),
            )
        )
    }

    /**
     * A level of 3 gives true and 5 or more gives false. If the conversion throws, the value is
     * logged and true is returned, so a bad level sends the user to the upgrade page.
     */
    fun isPrivilegeLow(): Boolean {
        try {
            if (partySession.room.privilege_level.toInt() < 5) {
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
            val message = StringBuilder().apply {
                val part = "parse privilege level error, ${partySession.room.privilege_level}"
                if (!TextUtils.isEmpty(part)) {
                    append(part)
                }
            }.toString()
            if (!TextUtils.isEmpty(message)) {
                LogHelper.log(Log.VERBOSE, "EvbeRoModeBottomDialog", message)
            }
            return true
        }
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent; the dialog base class attaches the returned root itself.
        val root = inflater.inflate(R.layout.dialog_party_room_mode_v2, null, false)
        // id of the first required view that is missing
        var missingId = R.id.rv
        val recyclerView = root.findViewById<RecyclerView>(R.id.rv)
        if (recyclerView != null) {
            missingId = R.id.tv_confirm
            val tvConfirm = root.findViewById<TextView>(R.id.tv_confirm)
            if (tvConfirm != null) {
                missingId = R.id.tv_title
                if (root.findViewById<TextView>(R.id.tv_title) != null) {
                    val layout = root as ConstraintLayout
                    binding = RecyclerCardBinding(tvConfirm, layout, recyclerView)
                    return layout
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Posted after super.onDismiss, so listeners see the event once the dialog is already
        // closing.
        EventBus.getDefault().post(PartyDialogDismissEvent())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without an active session the dialog closes at once and sets nothing else up.
        partySession = PartyChatManager.getInstance().session ?: kotlin.run {
            dismissAllowingStateLoss()
            return
        }

        GAEvent("impr").apply {
            pageName = "room_mode"
            campaign = "party"
        }.track2()

        adapter.apply {
            // Highlights the room's current mode as soon as the list is filled.
            selectedMode = partySession.room.room_mode
            notifyDataSetChanged()
        }

        // Fires after a successful mode change. The local session copy is updated so other screens
        // see the new mode without reloading.
        observe(viewModel.roomMode) {
            val mode = it!!
            partySession.room.room_mode = mode
            hideLoading()
            dismissAllowingStateLoss()
            GAEvent("click").apply {
                pageName = "room_mode"
                pageElement = "confirm"
                campaign = "party"
                putString("party_id", partySession.room.id)
                putString(
                    "room_mode", when (mode) {
                        5 -> "mode_1"
                        1 -> "mode_2"
                        2 -> "mode_3"
                        3 -> "mode_4"
                        4 -> "royal"

                        6 -> "mode_6"
                        7 -> "royal_1"
                        8 -> "royal_2"
                        9 -> "royal_3"

                        else -> ""
                    }
                )
            }.track2()
        }

        // On failure only the loading state ends; the dialog stays open so the user can retry.
        observe(viewModel.errors) {
            it.message?.let { message ->
                ImageUrlUtils.showMessage(message.toString())
            }
            hideLoading()
        }

        binding.textView.setOnClickListener(ClickDispatcher(this, 16))
        binding.recyclerView.adapter = adapter
        val layoutManager = GridLayoutManager(context, 2)
        binding.recyclerView.layoutManager = layoutManager
        val infos: ArrayList<RoomModeInfo> = ArrayList<RoomModeInfo>()
        // The display order differs from the numeric order: mode 5 is listed first, and mode 4
        // ("Mode 5") needs royal.
        infos.add(RoomModeInfo(R.mipmap.party_room_mode_5, "Mode 1", 5))
        infos.add(RoomModeInfo(R.mipmap.party_room_mode_1, "Mode 2", 1))
        infos.add(RoomModeInfo(R.mipmap.party_room_mode_2, "Mode 3", 2))
        infos.add(RoomModeInfo(R.mipmap.party_room_mode_3, "Mode 4", 3))
        infos.add(RoomModeInfo(R.mipmap.party_room_mode_4, "Mode 5", 4, true))
        // Mode 6 and modes 7 to 9 appear only when their config switches are on. Modes 7 to 9 all
        // require royal.
        if (ConfigCache.getBoolean("show_admin_room_mode_6", false)) {
            infos.add(RoomModeInfo(R.mipmap.party_room_mode_6, "Mode 6", 6))
        }
        val mode789Switch = ConfigCache.getBoolean("show_admin_room_mode_789", false)
        if (mode789Switch) {
            infos.add(RoomModeInfo(R.mipmap.party_room_mode_7, "Mode 7", 7, true))
            infos.add(RoomModeInfo(R.mipmap.party_room_mode_8, "Mode 8", 8, true))
            infos.add(RoomModeInfo(R.mipmap.party_room_mode_9, "Mode 9", 9, true))
        }
        adapter.setList(infos)
        adapter.setOnItemClickListener { _, _, position ->
            val info = adapter.getItem(position)
            // For a low-privilege user a click never changes the selection; it opens the upgrade
            // page instead.
            if (isPrivilegeLow()) {
                jumpToUpgradeRoom()
            } else {
                adapter.selectedMode = info.roomMode
                adapter.notifyDataSetChanged()
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    inner class RoomModeAdapter : BaseQuickAdapter<RoomModeInfo, BaseViewHolder>(R.layout.view_select_room_mode_item) {

        /**
         * Starts at 0, which matches no listed mode, so nothing is highlighted until onViewCreated
         * copies the room's mode.
         */
        var selectedMode = 0
        override fun convert(holder: BaseViewHolder, item: RoomModeInfo) {
            val itemView = holder.itemView
            // id of the first required view that is missing
            var missingId = R.id.iv
            val iv = itemView.findViewById<ImageView>(R.id.iv)
            if (iv != null) {
                missingId = R.id.tv
                val tv = itemView.findViewById<TextView>(R.id.tv)
                if (tv != null) {
                    missingId = R.id.tv_royal
                    val tvRoyal = itemView.findViewById<TextView>(R.id.tv_royal)
                    if (tvRoyal != null) {
                        // The root's selected state drives the item's highlighted look, and only
                        // the item whose mode equals selectedMode is marked.
                        val root = itemView as ConstraintLayout
                        val binding = PlaceholderBinding(iv, tv, tvRoyal, root)
                        iv.setImageResource(item.res)
                        root.isSelected = selectedMode == item.roomMode
                        binding.tv.text = item.showText
                        // Royal-only modes swap the plain label for the royal badge, so exactly
                        // one of the two text views is visible.
                        binding.tv.visibility = if (item.needRoyal) View.GONE else View.VISIBLE
                        binding.tvRoyal.visibility = if (item.needRoyal) View.VISIBLE else View.GONE
                        binding.tvRoyal.setOnClickListener(PartyClickListener(this@EvbeRoModeListDialog, 15))
                        return
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
        }
    }
}
