/*
 * Supplies mention behaviour for party chat text. A tap opens a profile dialog, the colour depends
 * on whether the mention is the current user, and createMentionSpan builds one span per mention. A
 * mention equal to the current user's virtual_uid gets a MentionSpan styled from
 * PartyNormalMessageProvider's shared settings. Every other mention gets a MentionNormalSpan in
 * the colour from getMentionColor. The optional styleListener is handed to the MentionSpan as its
 * sink.
 */
package app.party.chat2

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.text.style.CharacterStyle
import app.mention2.MentionSpan
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.input.sapn.MentionNormalSpan
import party.dialog.PartyProfileDialog
import app.mention.MentionCallback as MentionCallbackBase

class MentionCallback(
    private val styleListener: MentionSpan.MessageSink?,
    private val context: Context
) : MentionCallbackBase {
    override fun onMentionClick(mentionId: String) {
        PartyProfileDialog.showProfileWithAction(context, mentionId, true)
    }

    override fun prepareMention(mentionId: String) {
    }

    override fun getMentionColor(mentionId: String): Int {
        // The current user's mention is white and everyone else's is #FF85E9FF.
        return if (LoginModel.isCurrentUser(mentionId)) Color.WHITE else Color.parseColor("#FF85E9FF")
    }

    override fun createMentionSpan(
        startIndex: Int,
        endIndex: Int,
        mentionText: String,
        mentionId: String,
        message: String
    ): CharacterStyle {
        if (TextUtils.equals(LoginModel.getCurrentUser().virtual_uid, mentionId)) {
            // Every field is zeroed first and then overwritten below only when the matching
            // setting is set, so unset settings leave zero.
            val mentionSpan = MentionSpan().also {
                it.width = 0
                it.cornerRadius = 0f
                it.horizontalPadding = 0f
                it.ascentOffset = 0f
                it.descentPadding = 0f
                it.baselineShift = 0f
            }.apply {
                //text
                textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    // A non-positive textSize throws while the span is being built, which aborts
                    // rendering of that message.
                    textSize =
                        if (PartyNormalMessageProvider.textSize > 0) PartyNormalMessageProvider.textSize.toFloat() else throw IllegalArgumentException(
                            "textSize must > 0"
                        )
                    color = Color.WHITE
                }

                //background
                if (PartyNormalMessageProvider.highlightColor != 0) {
                    backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                        style = Paint.Style.FILL
                        color = PartyNormalMessageProvider.highlightColor
                    }
                }

                //horizontal padding
                horizontalPadding = when {
                    // -1 means a third of the text size: 36px text gives 12px horizontal padding.
                    PartyNormalMessageProvider.horizontalPadding == -1f -> textPaint.textSize / 3
                    else -> PartyNormalMessageProvider.horizontalPadding
                }

                //radius
                cornerRadius = PartyNormalMessageProvider.radius

                //vertical padding
                if (PartyNormalMessageProvider.verticalPadding > 0) {
                    ascentOffset = PartyNormalMessageProvider.verticalPadding
                    descentPadding = PartyNormalMessageProvider.verticalPadding
                }

                //max width
                if (PartyNormalMessageProvider.maxWidth > 0) {
                    maxWidth = PartyNormalMessageProvider.maxWidth
                }

                //baseline shift
                if (PartyNormalMessageProvider.baselineShift > 0) {
                    baselineShift = PartyNormalMessageProvider.baselineShift
                }

                styleListener?.let {
                    sink = styleListener
                }

                // The span records which user and which character range it covers.
                this.mentionId = mentionId
                this.startIndex = startIndex
                this.endIndex = endIndex
            }
            return mentionSpan
        }
        return MentionNormalSpan(
            getMentionColor(mentionId)
        ).apply {
            configMention(mentionText, mentionId, message)
        }
    }

    /**
     * The limit is 12 for every mentionId.
     */
    override fun getMentionMaxLength(mentionId: String): Int = 12
}
