/*
 * Adapts a fixed color, a user record and a tap handler to MentionCallback, and builds the
 * PartyBioMentionSpan objects that parseMentions places over each mention.
 */
package app.party.view

import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.input.sapn.PartyBioMentionSpan

class BioMentionCallbackImpl(private val color: Int,
                             private val userInfo: UserInfo,
                             private val onMention: (ofoId: String) -> Unit) : PartyBioMentionHelper.MentionCallback {

    /**
     * Forwards the vid of the tapped mention unchanged to the lambda.
     */
    override fun onMentionClick(vid: String) = onMention(vid)

    override fun getColor(): Int = color

    fun createSpan(vid:String,content:String):PartyBioMentionSpan{
        return PartyBioMentionSpan(color).also {
            it.configMention(userInfo.virtual_uid, content) //目前只支持点自己的名字
        }
    }
}
