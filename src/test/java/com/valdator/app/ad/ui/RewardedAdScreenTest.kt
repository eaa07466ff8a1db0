package com.valdator.app.ad.ui

import android.content.Intent
import app.ad.AdManager
import app.ad.AppUnit
import app.chat.provider.OfficialMessageProvider
import app.clicks.OfficialMsgRewardDialog
import app.clicks.OfficialMsgRewardedDialog
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import com.sylabex.app.R
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.chat.TwoImUsers
import im.model.ObjectIdHolder
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.AppRunner
import testsupport.TestBackend
import java.net.URL

/** F8, O4: an official message's "Go to watch" plays the rewarded ad, the server's check pays the ad's coins in the chat, and the offer counts the watch. */
@RunWith(AppRunner::class)
class RewardedAdScreenTest {
    @Test
    fun theWatchedAdOfAnOfficialMessageCreditsItsCoins() {
        val users = TwoImUsers(newPhone())
        Robolectric.buildActivity(MainActivity::class.java).setup()
        settleUntil { AdManager.getInstance().isReady }
        val me = TestBackend.server.store.users.getValue(users.me)
        val before = backend.Store.number(me["diamonds"])
        val chat = Robolectric.buildActivity(OfoConversationActivity::class.java,
            Intent().putExtra("targetId", users.friend).putExtra("ConversationType", "private")).setup()

        // the official message's button link, as its card hands it on
        OfficialMessageProvider.dealOfoJump("ofo://app/ad/im_push", "im", "official")
        settleUntil { chat.get().supportFragmentManager.fragments.any { it is OfficialMsgRewardedDialog } }
        val offer = chat.get().supportFragmentManager.fragments.filterIsInstance<OfficialMsgRewardedDialog>().single()
        fun offerCount() = offer.binding.tvTitle.text.toString().substringAfter("(").substringBefore(")")
        assertEquals("0/5", offerCount())
        offer.requireView().findViewById<android.view.View>(R.id.tv_now).performClick()
        val route = generateSequence { shadowOf(chat.get().application).nextStartedActivity }
            .first { it.component?.className == OfficialMsgRewardedAdActivity::class.java.name }
        chat.pause()
        val ad = Robolectric.buildActivity(OfficialMsgRewardedAdActivity::class.java, route).setup().get()
        settleUntil { ad.isFinishing }
        // another user's check, before this chat's, takes nothing of this user's ad
        TestBackend.server.store.sessions["s-${users.friend}"] = users.friend
        URL(TestBackend.server.baseUrl() + "api/sns/v1/ofo/ad/check_completed?sid=s-${users.friend}").readBytes()
        chat.resume()

        settleUntil { chat.get().supportFragmentManager.fragments.any { it is OfficialMsgRewardDialog } }
        val coins = TestBackend.server.store.seedMap("ad_conf")["coins"] as Number
        assertEquals(coins.toInt(), chat.get().supportFragmentManager.fragments.filterIsInstance<OfficialMsgRewardDialog>().single().requireArguments().getInt("num"))
        assertEquals(before + coins.toLong(), backend.Store.number(me["diamonds"]))
        // the offer, still open under the reward, counts the watched video
        assertEquals("1/5", offerCount())
    }

    /** Q2: a check after the chat call's rewarded ad (another ad unit), with no official ad watched, pays nothing. */
    @Test
    fun anotherAdUnitsAdPaysNoOfficialReward() {
        val users = TwoImUsers(newPhone())
        Robolectric.buildActivity(MainActivity::class.java).setup()
        settleUntil { AdManager.getInstance().isReady }
        val me = TestBackend.server.store.users.getValue(users.me)
        val before = backend.Store.number(me["diamonds"])
        // the ad network's verification of the call unlock's ad, which names the user
        URL(TestBackend.server.baseUrl() + "api/sns/v1/ofo/ad/ssv?ad_unit=${AppUnit.rewardedAdUnitId()}&user_id=${users.me}&transaction_id=t1").readBytes()
        val chat = Robolectric.buildActivity(OfoConversationActivity::class.java,
            Intent().putExtra("targetId", users.friend).putExtra("ConversationType", "private")).setup()

        // the reward event of an official ad screen, then the chat comes back and checks until it gives up
        OfoConversationActivity.awaitingDiamondsEarn = true
        EventBus.getDefault().post(ObjectIdHolder("m1"))
        chat.pause().resume()
        settleUntil { chat.get().displayDiamondsEvent == null }
        assertEquals(before, backend.Store.number(me["diamonds"]))
        chat.pause().stop().destroy()
    }
}
