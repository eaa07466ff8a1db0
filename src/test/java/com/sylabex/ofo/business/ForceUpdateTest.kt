/*
 * Drives the forced-update path end to end. It seeds the test server's "settings" map, signs in,
 * and fetches config until the cache holds the flag. It then builds the main screen, waits for its
 * confirm dialog, checks the dialog title against the seeded text and clicks OK to check the store
 * intent. The finally block puts the map back, because it lives on the test server that later
 * tests also read.
 */
package com.sylabex.ofo.business

import android.content.Intent
import android.view.View
import app.base.third.ConfirmDialogFragment
import app.config3.ConfigCache
import app.config3.ConfigModel
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import com.sylabex.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.AppRunner
import testsupport.TestBackend

/** The server's settings ask for an update: the main screen shows the server's words, and OK opens the store. */
@RunWith(AppRunner::class)
class ForceUpdateTest {
    @Test
    fun aForcedUpdateShowsTheServersWordsAndOpensTheStore() {
        // seedMap hands back the map the server answers from, so writes to it change what
        // fetchConfig receives.
        val settings = TestBackend.server.store.seedMap("settings")
        settings["need_force_update"] = true
        settings["force_update_copywriting"] = "Please update to go on"
        try {
            signInByPhone(newPhone())
            ConfigModel.fetchConfig()
            // fetchConfig completes asynchronously, so the test waits for the cached flag before
            // building MainActivity; otherwise the screen could start with the default false.
            settleUntil { ConfigCache.getBoolean("need_force_update", false) }
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            settleUntil { main.supportFragmentManager.fragments.any { it is ConfirmDialogFragment } }
            val dialog = main.supportFragmentManager.fragments.filterIsInstance<ConfirmDialogFragment>().single().requireDialog()
            assertEquals("Please update to go on", dialog.findViewById<android.widget.TextView>(R.id.title).text.toString())
            // Drains every activity started so far, so the nextStartedActivity read below returns
            // only what the OK click starts.
            generateSequence { shadowOf(main).nextStartedActivity }.toList()
            dialog.findViewById<View>(R.id.ok).performClick()
            val store = shadowOf(main).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, store.action)
            assertTrue(store.dataString!!.startsWith("market://details"))
        } finally {
            settings["need_force_update"] = false
            settings["force_update_copywriting"] = ""
        }
    }
}
