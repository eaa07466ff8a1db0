/*
 * Extends the IM kit's default conversation-list processor so that two app-made entries, an
 * activity center and an ad reward, can be appended to the real conversations before the default
 * filtering runs. Both entries are companion singletons shared by every call, and the ad reward
 * entry's sentTime and isFlag are changed in place. Nothing is appended unless the enableRoom flag
 * is on. The ad reward entry is withheld from recent depositors under the subscriber ad rule, and
 * is otherwise added only while the ad config still has times and coins left.
 */
package app.chat

import app.ad.AdManager
import app.config3.AppConfigProvider
import app.config3.ConfigCache
import app.core2.TimeUtils
import app.util3.MmkvStore
import com.sylabex.bill.PaymentManager
import com.sylabex.ofo.business.chat.core.CustomConversation
import io.rong.imkit.config.DefaultConversationListProcessor
import io.rong.imlib.model.Conversation

class ActivityConversationFilter : DefaultConversationListProcessor() {
    companion object {
        /**
         * Created once when the companion is initialized, so its sentTime is the load time and
         * nothing in this class updates it.
         */
        @JvmField
        val activityCenter =
            CustomConversation(Conversation.ConversationType.NONE, "activity_center")
                .also {
                    it.sentTime = System.currentTimeMillis()
                }

        @JvmField
        val adReward =
            CustomConversation(Conversation.ConversationType.NONE, "ad_reward")
                .also {
                    it.sentTime = System.currentTimeMillis()
                }

    }

    override fun filtered(p0: List<Conversation>?): List<Conversation>? {
        if (p0 == null) return super.filtered(null)
        // Copied so the appended entries never go into the caller's list.
        val tempConversations = ArrayList(p0)

        if (ConfigCache.getBoolean("enableRoom", false)) {
            if (ConfigCache.getBoolean("show_activity_center", false)) {
                tempConversations.add(activityCenter)
            }
        }

        if (ConfigCache.getBoolean("enableRoom", false)) {
            if (!PaymentManager.accountInfo.is_first_charge_diamonds
                && AppConfigProvider.getSubscriberAdRule().limit_day > 0
            ) {
                // The run block lets a null limit_ad_type end only the deposit check, through
                // return@run, and fall through to the ad reward check below.
                run {
                    val adType =
                        AppConfigProvider.getSubscriberAdRule().limit_ad_type ?: return@run
                    if (adType.contains("rewardAd")) {
                        // With limit_day = 3 the window is 3 * 24 * 3600 = 259200 s, so a deposit
                        // 100000 s ago returns early: the list keeps any activity center entry but
                        // gets no ad reward.
                        if (TimeUtils.currentTimeSeconds() - PaymentManager.accountInfo.last_deposit_time
                            < AppConfigProvider.getSubscriberAdRule().limit_day * 24 * 3600L
                        ) {
                            return super.filtered(tempConversations)
                        }
                    }
                }
            }
            val adConf = AdManager.getInstance().config
            if (ConfigCache.getBoolean("enable_ad", false) && adConf != null && adConf.times_left > 0
                && adConf.coins > 0
                && AppConfigProvider.getAdRule().enablePaymentRewardAd
            ) {
                // True when show_earn_diamond_time was stored no more than 86400 s ago; for
                // example, a value stored 1000 s ago gives true.
                val showToastEnable =
                    (TimeUtils.currentTimeSeconds() - MmkvStore.getUserLong("show_earn_diamond_time") > 24 * 3600L)
                        .not()
                val conv = adReward
                // Because the shared entry keeps isFlag afterwards, its sentTime is refreshed only
                // on the first call that qualifies.
                if (showToastEnable && conv.isFlag.not()) {
                    if ((TimeUtils.currentTimeSeconds() - MmkvStore.getUserLong("show_earn_diamond_time") > 24 * 3600L).not()) {
                        conv.sentTime = System.currentTimeMillis()
                        conv.isFlag = true
                    }
                }
                tempConversations.add(conv)
            }
        }

        return super.filtered(tempConversations)
    }
}
