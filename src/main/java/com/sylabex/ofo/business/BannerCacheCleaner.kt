/*
 * Receives new party banner info, stores it on PartyListActivityDialog, then prunes that dialog's
 * cache. Each key is a banner URL holding a millisecond timestamp. A key is dropped when its URL
 * is missing from the info or when its age in whole days passes that banner's days_between_show.
 * Afterwards every banner's fileid is preloaded.
 */
package com.sylabex.ofo.business

import android.text.TextUtils
import android.util.Log
import com.sylabex.party.entity.PartyActivitiesBanner
import com.sylabex.party.entity.PartyActivitiesBannerInfo
import app.util3.LogHelper as LogHelperKt
import party.dialog.PartyListActivityDialog
import app.party.view.ImagePreloader

object BannerCacheCleaner : Function1<PartyActivitiesBannerInfo, Unit> {
    override fun invoke(info: PartyActivitiesBannerInfo) {
        PartyListActivityDialog.bannerInfo = info
        val keys = PartyListActivityDialog.cache.allKeys()
        if (keys != null) {
            for (k in keys) {
                val bannerInfo = PartyListActivityDialog.bannerInfo
                val res = bannerInfo?.res
                if (res == null) {
                    PartyListActivityDialog.cache.remove(k)
                    logCache("remove expire cache: " + k + ", because not in info")
                } else if (res.map { it.url }.contains(k)) {
                    val time = PartyListActivityDialog.cache.getLong(k, 0L)
                    val bannerInfo2 = PartyListActivityDialog.bannerInfo!!
                    val firstOrNull: PartyActivitiesBanner? = bannerInfo2.res.firstOrNull { it.url == k }
                    if (firstOrNull != null) {
                        // 86400000 is one day in milliseconds, and integer division drops the
                        // remainder. A key written 3.5 days ago gives 3, so it is removed when
                        // days_between_show is 2 and kept when it is 3. A key with no stored long
                        // reads 0, so its age counts from the epoch.
                        if ((System.currentTimeMillis() - time) / 86400000 > firstOrNull.days_between_show) {
                            PartyListActivityDialog.cache.remove(k)
                            logCache("remove expire cache: " + k + ", because expire")
                        }
                    }
                } else {
                    PartyListActivityDialog.cache.remove(k)
                    logCache("remove expire cache: " + k + ", because not in info")
                }
            }
        }

        info.res?.forEach {
            ImagePreloader.preload(it.fileid, "")
        }
    }

    /**
     * Logs at verbose level under the dialog's tag, skipping empty messages.
     */
    private fun logCache(message: String) {
        val builder = StringBuilder()
        if (!TextUtils.isEmpty(message)) {
            builder.append(message)
        }
        val text = builder.toString()
        if (!TextUtils.isEmpty("PartyListActivityDialog") && !TextUtils.isEmpty(text)) {
            LogHelperKt.printLog(Log.VERBOSE, "PartyListActivityDialog", text)
        }
    }
}
