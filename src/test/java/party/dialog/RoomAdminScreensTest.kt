/*
 * Drives the host's room settings from the room's settings menu: each test signs up a host, opens
 * a fresh room and clicks one menu row. The mode test reads the words on the mode sheet, checks
 * that confirm lies below the mode block, then picks the second mode. It confirms through a second
 * dialog and waits for the fake server's room to hold room_mode 2. The admin test builds the
 * permission screen the menu started, flips the switch labelled "Lock room" and waits for the
 * server's admin_privilege map to show it off.
 */
package party.dialog

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.test.core.app.ApplicationProvider
import app.base.third.ConfirmDialogFragment
import app.party.PartyChatManager
import appsteps.AppSteps.enterOwnRoom
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signUp
import appsteps.AppSteps.startedActivity
import appsteps.AppSteps.views
import com.sylabex.app.R
import com.sylabex.party.PartyAdminPermissionActivity
import com.sylabex.party.PartyChatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.AppRunner
import testsupport.TestBackend

/** I4: the host's room settings, opened from the room's settings menu, name what each row and switch sets. */
@RunWith(AppRunner::class)
class RoomAdminScreensTest {
    /**
     * The menu items live in a popup window, not in the room's own view tree, so each item is
     * looked up in the application's latest popup; the settings click must come first, because it
     * is what shows that popup.
     */
    private fun openFromMenu(room: PartyChatActivity, item: Int) {
        room.findViewById<View>(R.id.settings_button).performClick()
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).latestPopupWindow.contentView.findViewById<View>(item).performClick()
    }

    /**
     * Reads the fake server's stored map for the room the client session is in; getValue throws if
     * the server has no such room, and session!! throws when no room was entered.
     */
    private fun roomOnServer() = TestBackend.server.store.rooms.getValue(PartyChatManager.getInstance().session!!.room.id)

    @Test
    fun theHostPicksANamedRoomModeAndConfirmsItUnderTheModes() {
        signUp("Ama", "girl")
        val room = enterOwnRoom("Mode night")
        openFromMenu(room, R.id.tv_room_mode)
        var sheet: EvbeRoModeDialog? = null
        // The sheet is assigned inside the wait so the instance found is kept; it counts only once
        // attached with a shown view.
        settleUntil { sheet = room.supportFragmentManager.fragments.filterIsInstance<EvbeRoModeDialog>().firstOrNull(); sheet?.view?.isShown == true }
        val view = sheet!!.requireView()
        val words = listOf(R.id.tv_title, R.id.tv_mode_1, R.id.tv_mode_2, R.id.tv_mode_3, R.id.tv_mode_4, R.id.tv_confirm)
        assertEquals(listOf("Room mode", "Mode 1", "Mode 2", "Mode 3", "Royal mode ›", "Confirm"), words.map { view.findViewById<TextView>(it).text.toString() })
        val confirm = view.findViewById<View>(R.id.tv_confirm)
        // A layout check: the top edge of confirm at or below the bottom of the mode block means
        // the button sits under the modes.
        assertTrue(confirm.top >= view.findViewById<View>(R.id.cl_room_mode).bottom)
        view.findViewById<View>(R.id.cl_room_mode_2).performClick()
        confirm.performClick()
        var sure: ConfirmDialogFragment? = null
        // Confirm opens a separate confirm fragment; ok can only be pressed once its dialog
        // exists.
        settleUntil { sure = room.supportFragmentManager.fragments.filterIsInstance<ConfirmDialogFragment>().firstOrNull(); sure?.dialog != null }
        sure!!.dialog!!.findViewById<View>(R.id.ok).performClick()
        // Picking the cl_room_mode_2 row and accepting must end as room_mode 2 on the server.
        settleUntil { roomOnServer()["room_mode"] == 2 }
    }

    @Test
    fun theHostTurnsOffTheAdminsLockRoomSwitchFoundByItsWord() {
        signUp("Ama", "girl")
        val room = enterOwnRoom("Admin night")
        openFromMenu(room, R.id.tv_admin_permission)
        // The menu click only records a start request; the screen is built here from the intent
        // the app started.
        val screen = Robolectric.buildActivity(PartyAdminPermissionActivity::class.java, startedActivity(PartyAdminPermissionActivity::class.java)).setup().get()
        // single fails if no switch, or more than one, carries the text "Lock room", so the switch
        // is found by its word rather than by an id.
        val lockRoom = views(screen.window.decorView).filterIsInstance<SwitchCompat>().single { it.text == "Lock room" }
        assertTrue(lockRoom.isChecked)
        lockRoom.performClick()
        // A missing admin_privilege map or key leaves the condition false, so the wait goes on
        // until the server records false.
        settleUntil { (roomOnServer()["admin_privilege"] as Map<*, *>?)?.get("lock_the_room") == false }
    }
}
