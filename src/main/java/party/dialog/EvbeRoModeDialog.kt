/*
 * A dialog fragment that shows four room-mode panels, marks the current party room's mode as
 * selected and reacts to mode changes and errors published by RoomEnterModel. onCreateView
 * inflates the layout and builds a GridPanelBinding, which onViewCreated then uses once it has
 * loaded the current PartySession from PartyChatManager. With no session the dialog dismisses
 * itself before any observer or listener is attached. A reported mode is written back into the
 * shared session room, loading is hidden, the dialog closes and a click event is tracked. Every
 * dismissal posts RoomModeDialogDismissedEvent on the default EventBus.
 */
package party.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.sylabex.ActivityHolder
import com.sylabex.app.R
import com.sylabex.multiple.flutter.FlutterHelper
import analytics.GAEvent
import app.landenor.PartyClickListener2
import app.party.PartyChatManager
import app.party.PartySession
import app.party.RoomModeDialogDismissedEvent
import app.profile.OnClickDispatcher
import app.profile2.ClickListener
import app.dialog.match.ClickDispatcher
import app.ui.binding.GridPanelBinding
import app.ui.click.ClickActionListener
import app.config3.ConfigCache
import app.ui2.ImageUrlUtils
import app.ui2.observe
import app.util3.write
import androidx.viewbinding.ViewBindings
import party.viewmodel.RoomEnterModel

public class EvbeRoModeDialog : HiltDialogFragmentBase() {

    /**
     * Set from the session in onViewCreated and 0 before that; any value outside 1..4 leaves every
     * panel unselected.
     */
    var roomMode: Int = 0
    val viewModel : RoomEnterModel by viewModels<RoomEnterModel>()
    /**
     * Assigned only in onViewCreated, so openUpgradeRoom and isLowPrivilege throw
     * UninitializedPropertyAccessException if called earlier or after the no-session dismiss.
     */
    lateinit var partySession: PartySession
    lateinit var binding: GridPanelBinding

    fun openUpgradeRoom() {
        // Passes the room id, a fixed source and target level 5, plus two config flags that read
        // as false when the cache has no value.
        FlutterHelper.jumpTo(
            ActivityHolder.getCurrentBaseActivity(), "/party/upgrade-room",
            mapOf(
                "partyId" to partySession.room.id,
                "source" to "room_mode",
                "toLevel" to 5,
                "show_admin_room_mode" to ConfigCache.getBoolean("show_admin_room_mode", false),
                "show_admin_room_mode_789" to ConfigCache.getBoolean("show_admin_room_mode_789", false)
            )
        )
    }

    fun isLowPrivilege(): Boolean =
        try {
            // Compares the parsed level against 5: "3" gives true and "5" gives false.
            partySession.room.privilege_level.toInt() < 5
        } catch (e: Exception) {
            // If the level cannot be converted, the error is logged at level 2 and the room counts
            // as low privilege.
            e.printStackTrace()
            val message = StringBuilder()
            val text = "parse privilege level error, ${partySession.room.privilege_level}"
            if (!TextUtils.isEmpty(text)) {
                message.append(text)
            }
            val log = message.toString()
            if (!TextUtils.isEmpty("EvbeRoModeBottomDialog") && !TextUtils.isEmpty(log)) {
                write(2, "EvbeRoModeBottomDialog", log)
            }
            true
        }

    fun clearModeSelection() {
        // onViewCreated only ever sets one panel to selected, so moving the selection needs this
        // reset first to keep a single panel marked.
        binding.panelOne.isSelected = false
        binding.panelTwo.isSelected = false
        binding.panelThree.isSelected = false
        binding.panelFour.isSelected = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // With a null parent, the root's layout_ attributes are not applied.
        val view = inflater.inflate(R.layout.dialog_party_room_mode, null, false)
        // Every view of the layout is required; the first missing one is reported
        var id = R.id.cl_room_mode
        // Each failed lookup leaves the labelled block through return@bind while id still holds
        // that view's id, so the throw below names the first missing view. The panels, tv_confirm
        // and tv_mode_4 go into the binding; the other views are only checked for presence.
        run bind@{
            ViewBindings.findChildViewById(view, id) as ConstraintLayout? ?: return@bind
            id = R.id.cl_room_mode_1
            val panelOne = ViewBindings.findChildViewById(view, id) as ConstraintLayout? ?: return@bind
            id = R.id.cl_room_mode_2
            val panelTwo = ViewBindings.findChildViewById(view, id) as ConstraintLayout? ?: return@bind
            id = R.id.cl_room_mode_3
            val panelThree = ViewBindings.findChildViewById(view, id) as ConstraintLayout? ?: return@bind
            id = R.id.cl_room_mode_4
            val panelFour = ViewBindings.findChildViewById(view, id) as ConstraintLayout? ?: return@bind
            id = R.id.iv_mode_1
            ViewBindings.findChildViewById(view, id) as ImageView? ?: return@bind
            id = R.id.iv_mode_2
            ViewBindings.findChildViewById(view, id) as ImageView? ?: return@bind
            id = R.id.iv_mode_3
            ViewBindings.findChildViewById(view, id) as ImageView? ?: return@bind
            id = R.id.iv_mode_4
            ViewBindings.findChildViewById(view, id) as ImageView? ?: return@bind
            id = R.id.tv_confirm
            val titleText = ViewBindings.findChildViewById(view, id) as TextView? ?: return@bind
            id = R.id.tv_mode_1
            ViewBindings.findChildViewById(view, id) as TextView? ?: return@bind
            id = R.id.tv_mode_2
            ViewBindings.findChildViewById(view, id) as TextView? ?: return@bind
            id = R.id.tv_mode_3
            ViewBindings.findChildViewById(view, id) as TextView? ?: return@bind
            id = R.id.tv_mode_4
            val subtitle = ViewBindings.findChildViewById(view, id) as TextView? ?: return@bind
            id = R.id.tv_title
            ViewBindings.findChildViewById(view, id) as TextView? ?: return@bind
            // Assumes the layout root is a ConstraintLayout; any other root type fails here with
            // ClassCastException.
            val root = view as ConstraintLayout
            this.binding = GridPanelBinding(root, panelOne, panelTwo, panelThree, panelFour, titleText, subtitle)
            return root
        }
        // Reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal on every close, including the early one when there is no
        // session.
        org.greenrobot.eventbus.EventBus.getDefault().post(RoomModeDialogDismissedEvent())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returning here leaves the binding in place, but it has no click listeners and nothing is
        // observed.
        partySession = PartyChatManager.getInstance().session ?: run {
            dismissAllowingStateLoss()
            return
        }
        // Tracked once each time the view is created.
        GAEvent("impr").apply {
            setPageName("room_mode")
            setCampaign("party")
        }.track2()
        roomMode = partySession.room.room_mode
        // For example, room_mode 3 selects panelThree only.
        when (roomMode) {
            1 -> binding.panelOne.isSelected = true
            2 -> binding.panelTwo.isSelected = true
            3 -> binding.panelThree.isSelected = true
            4 -> binding.panelFour.isSelected = true
        }

        // The !! throws if the view model emits null. Writing into the session's room lets other
        // holders of the same session see the new mode.
        observe(this, viewModel.roomModeChanged) { mode ->
            partySession.room.room_mode = mode!!
            hideLoading()
            dismissAllowingStateLoss()
            GAEvent("click").apply {
                setPageName("room_mode")
                setPageElement("confirm")
                setCampaign("party")
                putString("party_id", partySession.room.id)
                // Modes 1 to 3 are reported as mode_1 to mode_3, mode 4 as "royal", and any other
                // mode as an empty string.
                putString("room_mode", when (mode) {
                    1 -> "mode_1"
                    2 -> "mode_2"
                    3 -> "mode_3"
                    4 -> "royal"
                    else -> ""
                })
            }.track2()
        }

        // A message is shown only when the error has one; loading is hidden either way and the
        // dialog stays open.
        observe(this, viewModel.errors) { error ->
            error.message?.let { ImageUrlUtils.showMessage(it, 0, 7) }
            hideLoading()
        }
        // titleText is the tv_confirm view and subtitle is tv_mode_4, matching the order used to
        // build the binding in onCreateView.
        binding.titleText.setOnClickListener(PartyClickListener2(this, 13))
        binding.panelOne.setOnClickListener(ClickActionListener(this, 18))
        binding.panelTwo.setOnClickListener(OnClickDispatcher(this, 20))
        binding.panelThree.setOnClickListener(ClickListener(this, 23))
        binding.panelFour.setOnClickListener(PartyClickListener(this, 0))
        binding.subtitle.setOnClickListener(ClickDispatcher(this, 19))
    }
}
