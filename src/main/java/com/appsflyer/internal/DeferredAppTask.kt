package com.appsflyer.internal

import app.party.TitleHolder
import org.greenrobot.eventbus.EventBus

/**
 * R8 bin of the app's parameterless tasks, chosen by kind. Kind 9 runs shortly after a locked
 * party room card reaches the top of the home stack: it asks the home screen to swipe the card
 * away with the reason "lock" (HomeFragment.onSwipeRoomCardViewEvent swipes it left and the
 * listener shows the locked toast). Other kinds are library internals and do nothing here.
 */
class DeferredAppTask(val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            9 -> EventBus.getDefault().post(TitleHolder("lock"))
        }
    }
}
