/*
 * Renders the result of a dice or lottery avatar animation, following the same steps as
 * AvatarResultMessageProvider but choosing the image among three cases. After the base user
 * binding it parses the AvatarAnim JSON from the "anim" extra, applies the sender's chat bubble to
 * the content view and loads the result image. The AvatarResultBinding is cached in the item
 * view's tag after the first bind.
 */
package app.party.chat2

import android.widget.ImageView
import app.party.view.BubbleLoader
import app.ui.binding.AvatarResultBinding
import app.util3.JsonUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.party.dialog.animation.AvatarAnim
import com.sylabex.party.entity.ChatMessage

class DiceAvatarResultMessageProvider : BaseUserMessageProvider() {
    override fun getItemViewType(): Int = 8

    override fun getLayoutRes(): Int = R.layout.view_party_avatar_result_message

    override fun getKeywords(): List<String> {
        return listOf("party_chat_party_avatar_anim_end")
    }

    override fun bindView(holder: BaseViewHolder, message: ChatMessage) {
        super.bindView(holder, message)
        val binding = holder.itemView.tag as? AvatarResultBinding ?: AvatarResultBinding.bind(holder.itemView).also {
            holder.itemView.tag = it
        }
        // Throws if wrapper is null; the "anim" extra must hold AvatarAnim JSON.
        val anim = JsonUtils.GSON.fromJson(message.wrapper!!.extras["anim"], AvatarAnim::class.java)
        if (anim.isLocal) {
            anim.fillLocal()
        }
        val fallbackBubbleId = BubbleLoader.fallbackBubbleId
        BubbleLoader.loadBubble(
            holder.getView(R.id.content),
            R.drawable.party_message_bg,
            resolveUserInfo(message, null)?.current_used_resources?.chat_bubble?.fileid
                ?: if (resolveUserInfo(message, null)?.is_in_v_club == true) fallbackBubbleId else ""
        )

        val image = holder.getView<ImageView>(R.id.content)
        // isDice2 is tested first, so an animation flagged as both dice2 and lottery-pro shows the
        // dice2 result.
        if (anim.isDice2) {
            // An index outside DICE2_RESULT gives null, which reaches Glide as a null model.
            val resultId = AvatarAnim.DICE2_RESULT.getOrNull(anim.resultIndex)
            Glide.with(image).load(resultId?.let { System.getProperty("ofo.base_url", "https://prod.ofoproject.com/") + "api/sns/v1/ofo/simage/$it" }).into(image)
        } else if (anim.isLotteryPro) {
            val resultId = AvatarAnim.LOTTERY_PRO_RESULT.getOrNull(anim.resultIndex)
            Glide.with(image).load(resultId?.let { System.getProperty("ofo.base_url", "https://prod.ofoproject.com/") + "api/sns/v1/ofo/simage/$it" }).into(image)
        } else {
            // When neither flag is set, the entry is loaded directly from localAnimationResultIds
            // without building a URL.
            Glide.with(image).load(anim.localAnimationResultIds.getOrNull(anim.resultIndex)).into(image)
        }
        // The avatar frame is bound with the same resolved user that chose the bubble.
        binding.frame.avatar.bindUser(resolveUserInfo(message, null))
    }
}
