/*
 * Seeds two pending users and builds BatchSendActivity through resume. It then clicks the root
 * content view while this test is subscribed on the default EventBus. The test expects the click
 * to finish the activity and to post exactly one BatchSendFinishedEvent.
 */
package com.sylabex.ofo.business.home.batch

import android.view.ViewGroup
import com.sylabex.ofo.business.login.entity.UserInfo
import events.BatchSendFinishedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import testsupport.AppRunner

/** The batch greeting screen: a tap on it closes it and tells the app the batch screen is done. */
@RunWith(AppRunner::class)
class BatchSendFinishTest {
    /**
     * Collects every event that onFinished receives while the test is registered.
     */
    private val finished = mutableListOf<BatchSendFinishedEvent>()

    @Subscribe
    fun onFinished(event: BatchSendFinishedEvent) { finished += event }

    @Test
    fun aTapClosesTheBatchScreen() {
        BatchSendActivity.pendingUsers += listOf(UserInfo(nickname = "Amara"), UserInfo(nickname = "Bilal"))
        val screen = Robolectric.buildActivity(BatchSendActivity::class.java).create().start().resume().get()
        // Registering after the screen has started means only events from the tap are counted. The
        // count is read after unregistering, so it sees only events delivered during performClick.
        EventBus.getDefault().register(this)
        (screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).performClick()
        EventBus.getDefault().unregister(this)
        assertTrue(screen.isFinishing)
        assertTrue(finished.size == 1)
    }
}
