package com.valdator.app.ad.ui

import app.ads.ActivityCenterRewardedAdManager
import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import com.sylabex.ofo.business.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import testsupport.AppRunner

/** The activity center's rewarded-ad screen, opened once the main screen started the ads, ends when no ad comes. */
@RunWith(AppRunner::class)
class RewardedAdScreenTest {
    @Test
    fun theRewardedScreenClosesWhenNoAdLoads() {
        signInByPhone(newPhone())
        Robolectric.buildActivity(MainActivity::class.java).setup()
        settleUntil { ActivityCenterRewardedAdManager.instance.application != null }

        val screen = Robolectric.buildActivity(PartyACRewardedAdActivity::class.java).setup().get()
        settleUntil { screen.isFinishing }
    }
}
