package party.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.chat.ui.ClickListener
import app.click.PartyClickListener
import app.click2.MultiClickListener
import app.network.ApiService
import app.network.launchInScope
import app.party.PartyChatManager
import app.party.PartySession
import app.ui4.AppClickListener
import app.util3.MmkvStore
import com.sylabex.app.R
import kotlinx.coroutines.GlobalScope
import party.PartyApi
import popup.AnchorPopup

/**
 * The party room's settings menu (lock, invite, background, mode, permissions, blocks, leave), shown
 * under the room's settings button: the host sees every entry, an admin the settings its privileges
 * grant, a listener only invite, the gender block and leave. Each entry's click is handled by the
 * dispatcher that casts it back to this popup.
 */
class PartyAdminPopup(val context: Context) : AnchorPopup(context) {

    val ownerContext: Context get() = context
    val activity: Context get() = context

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.popup_party_admin, null, false)
        contentView = root
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val session = PartyChatManager.getInstance().session
        if (session != null) {
            val room = session.room
            root.item<TextView>(R.id.tv_lock_room).apply {
                setText(if (room.is_locked) R.string.party_admin_unlock_room else R.string.party_admin_lock_room)
                setOnClickListener(MultiClickListener(11, this@PartyAdminPopup, session))
            }
            root.item<View>(R.id.tv_invite_friend).setOnClickListener(app.dialog.match.ClickDispatcher(this, 9))
            root.item<View>(R.id.tv_background).setOnClickListener(app.profile.ClickDispatcher(this, 5))
            root.item<View>(R.id.tv_room_mode).setOnClickListener(DialogClickListener(this, 0))
            root.item<View>(R.id.tv_admin_permission).setOnClickListener(app.profile2.ClickListener(this, 9))
            root.item<View>(R.id.tv_block_emoji).setOnClickListener(AppClickListener(13, session, this))
            root.item<View>(R.id.tv_block_sound_effects).setOnClickListener(PartyClickListener(6, session, this))
            val blockGender = MmkvStore.getBoolean(KEY_BLOCK_GENDER, false)
            root.item<TextView>(R.id.tv_block_gender).apply {
                isSelected = blockGender
                setOnClickListener(BlockGenderClickListener(this@PartyAdminPopup, blockGender))
            }
            root.item<View>(R.id.tv_leave).setOnClickListener(ClickListener(7, this, session))
            // Each room setting follows the role: the host has them all, an admin those the room's
            // admin_privileges grant, a listener none (invite, the own gender block and leave stay).
            val host = session.isHostSelf
            val admin = !host && session.isAdminSelf
            val privileges = room.ext_info?.admin_privileges
            fun show(id: Int, granted: Boolean) {
                root.item<View>(id).visibility = if (host || admin && granted) View.VISIBLE else View.GONE
            }
            show(R.id.tv_lock_room, privileges?.lock_the_room == true)
            show(R.id.tv_background, privileges?.change_background == true)
            show(R.id.tv_room_mode, privileges?.change_room_mode == true)
            show(R.id.tv_admin_permission, false)
            show(R.id.tv_block_emoji, privileges?.block_off_mic_emoji == true)
            show(R.id.tv_block_sound_effects, privileges?.block_sound_effects == true)
            // Only the host closes the room; everyone else leaves it.
            if (!host) root.item<TextView>(R.id.tv_leave).setText(R.string.party_leave)
        }
    }

    private fun <T : View> View.item(id: Int): T = findViewById<T>(id)!!

    /** Stores the seat gender block for this device; the seats read it when they next redraw. */
    fun saveBlockGender(block: Boolean) {
        MmkvStore.putBoolean(KEY_BLOCK_GENDER, block)
        dismiss()
    }

    /** Asks the server to block (or allow) sound effects in the room, then updates the local copy. */
    fun sendBlockSoundEffects(session: PartySession, block: Boolean) {
        val params = HashMap<String, Any>()
        params["party_id"] = session.room.id
        params["block_sound_effects"] = block
        GlobalScope.launchInScope(
            { ApiService.api.create(PartyApi::class.java).updatePartyExtraInfo(params) },
            { _: Any -> session.room.ext_info?.block_sound_effects = block },
            ErrorToastHandlerB
        )
    }

    /** Sends the avatar-under-mic (emoji) block after the admin confirmed it. */
    fun sendBlockEmoji(params: HashMap<String, Any>, session: PartySession) = updateSettings(params, session)

    companion object {
        const val KEY_BLOCK_GENDER = "sp_key_party_block_gender"

        /** Sends a room setting change; on success the avatar-under-mic flag turns off locally. */
        @JvmStatic
        fun updateSettings(update: HashMap<String, Any>, session: PartySession) {
            GlobalScope.launchInScope(
                { ApiService.api.create(PartyApi::class.java).updatePartyExtraInfo(update) },
                AvatarUnderMicOffAction(session),
                ErrorToastHandlerC
            )
        }
    }
}
