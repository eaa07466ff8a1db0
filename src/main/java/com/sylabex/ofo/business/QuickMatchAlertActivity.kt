/*
 * Fills the alert from the QuickMatchBean that launchActivity puts into the intent, showing
 * avatar, name, age, country, bio and an online dot. Close only finishes the alert. Say hi picks
 * group or private routing and then finishes, so the alert is not left behind the chat.
 */
package com.sylabex.ofo.business

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui2.loadImage
import com.sylabex.app.R
import com.sylabex.compat.BaseActivity
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.chat.quickmatch.QuickMatchBean
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation

/**
 * The quick match alert that a quick-match push opens: who was matched, and "say hi", which opens
 * the match's conversation (the group when group_id is set, else the private chat with gened_id).
 */
class QuickMatchAlertActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quick_match_alert)
        // A missing extra, or one of another type, gives null through as?, and the alert closes
        // without showing anything.
        val match = intent.getSerializableExtra(EXTRA_MATCH) as? QuickMatchBean
        if (match == null) {
            finish()
            return
        }
        findViewById<ImageView>(R.id.avatar).loadImage(match.avatar)
        findViewById<TextView>(R.id.name).text = match.nickname
        findViewById<TextView>(R.id.age).text = match.age
        findViewById<TextView>(R.id.country).text = match.ip_country
        findViewById<TextView>(R.id.bio).text = match.bio
        // Only the exact string "True" shows the online dot; any other value, "true" included,
        // hides it.
        findViewById<View>(R.id.status_online).visibility = if (match.online == "True") View.VISIBLE else View.GONE
        findViewById<View>(R.id.close).setOnClickListener { finish() }
        findViewById<View>(R.id.go_say_hi).setOnClickListener {
            OfoConversationActivity.pendingSource = "quick_match_card"
            // A null or empty group_id means a private chat, so a match with no group_id routes a
            // PRIVATE conversation to gened_id.
            val isGroup = !match.group_id.isNullOrEmpty()
            RouteUtils.routeToConversationActivity(
                this,
                if (isGroup) Conversation.ConversationType.GROUP else Conversation.ConversationType.PRIVATE,
                if (isGroup) match.group_id else match.gened_id,
                Bundle.EMPTY
            )
            finish()
        }
    }

    companion object {
        private const val EXTRA_MATCH = "match"

        @JvmStatic
        fun launchActivity(context: Context, match: QuickMatchBean) {
            // The bean travels as a Serializable extra under EXTRA_MATCH, the same key onCreate
            // reads it back from.
            context.startActivity(Intent(context, QuickMatchAlertActivity::class.java).putExtra(EXTRA_MATCH, match))
        }
    }
}
