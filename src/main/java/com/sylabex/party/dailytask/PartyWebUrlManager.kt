package com.sylabex.party.dailytask

import android.content.Context
import android.view.View
import app.config3.ConfigCache
import com.sylabex.config.AppConfigValue
import com.sylabex.ofo.business.BasicWebActivity

/** The party screens' web links. */
object PartyWebUrlManager {
    /**
     * Opens the user agreement from the configured terms_user_url, the key the party settings' terms link reads.
     * The anchor view, the title and the flag are what the daily task screen hands over; the page has its own title.
     */
    fun openUserAgreement(context: Context, anchor: View, title: String, needTitle: Boolean) {
        BasicWebActivity.launch(context, ConfigCache.getString("terms_user_url", AppConfigValue.terms_user_url))
    }
}
