/*
 * Startup work for MainActivity. It initialises PaymentManager, loads the spam-word checker once
 * per checker instance and then fetches report reasons. The checker's spam and fake word trees are
 * first rebuilt from word sets cached in its MMKV preferences, so filtering works before the
 * network answers. Both lists are then requested asynchronously, and the callbacks receive the
 * checker to update it. Everything runs synchronously on the caller's thread except the enqueued
 * requests.
 */
package com.sylabex.ofo.business

import app.chat.ui.FakeWordCallback
import app.chat.ui.SpamWordCallback
import app.chat.ui.SpamWordChecker
import app.chat.ui.WordTree
import com.sylabex.bill.PaymentManager
import com.sylabex.ofo.business.login.SnsApi
import com.tencent.mmkv.MMKV
import app.network.ApiService
import app.report.upload.ReportReasonCache

class WordFilterInitCoroutine constructor(private val mainActivity: MainActivity) {
    fun run() {
        PaymentManager.init(this.mainActivity)
        SpamWordChecker.getInstance().also {
            // The loaded flag keeps repeated run calls from rebuilding the trees and refetching
            // the lists.
            if (!it.loaded) {
                // Restore cached word lists before fetching fresh ones
                var words: Set<String>? = (it.getPrefs() as MMKV).getStringSet(
                        SpamWordChecker.getSpanWordKey(),
                        null
                    )
                // When no list is cached the tree is left as it is, and the fetch below has to
                // provide it.
                if (words != null) {
                    it.spamTree = WordTree(words)
                }
                // The fake-word list is stored under the spam-word key with the suffix
                // "fake_word".
                words = (it.getPrefs() as MMKV).getStringSet(
                    SpamWordChecker.getSpanWordKey() + "fake_word",
                    null
                )
                if (words != null) {
                    it.fakeTree = WordTree(words)
                }
                val spamCall = ApiService.api
                    .create(SnsApi::class.java)
                    .getSpamWords("spam_word")
                val spamCallback = SpamWordCallback(it)
                // The request is enqueued, so it returns at once, and SpamWordCallback handles the
                // response later.
                spamCall.enqueue(spamCallback)
                val fakeCall = ApiService.api
                    .create(SnsApi::class.java)
                    .getSpamWords("fake_word")
                val fakeCallback = FakeWordCallback(it)
                fakeCall.enqueue(fakeCallback)
                // The flag is set as soon as both requests are enqueued, before either response
                // arrives, so later calls skip fetching whatever the outcome.
                it.loaded = true
            }
        }
        // Runs on every call, outside the loaded guard.
        ReportReasonCache.fetchReportReason()
    }
}
