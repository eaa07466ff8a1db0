/*
 * Builds mention spans for the MentionCallback contract: each one is a MentionNormalSpan tinted
 * with the primary color from the owner's view context and filled with the mention's name, uid and
 * content.
 */
package app.mention3

import android.text.style.CharacterStyle
import androidx.core.content.ContextCompat
import app.mention.MentionCallback
import com.sylabex.app.R
import com.sylabex.party.input.sapn.MentionNormalSpan

class MentionSpanProvider(val owner: MentionTextWatcher) : MentionCallback {

    override fun getMentionColor(uid: String): Int {
        return ContextCompat.getColor(owner.view.context, R.color.colorPrimary)
    }

    override fun prepareMention(uid: String) {
    }

    override fun createMentionSpan(start: Int, end: Int, name: String, uid: String, content: String): CharacterStyle {
        // The tint comes from getMentionColor, which ignores uid, so every mention shares one
        // color.
        val span = MentionNormalSpan(getMentionColor(uid))
        span.configMention(name, uid, content)
        return span
    }

    override fun onMentionClick(uid: String) {
    }

    override fun getMentionMaxLength(uid: String?): Int {
        return 0
    }
}
