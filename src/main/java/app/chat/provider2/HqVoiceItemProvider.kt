/*
 * Extends the library's high-quality voice message provider. After the library binds the message,
 * it hides the title and passes the row to the shared TextItemProvider.ViewBinder for avatar,
 * profile-link and party-room setup. showSummaryWithName returns false.
 */
package app.chat.provider2

import com.sylabex.app.R
import io.rong.imkit.conversation.messgelist.provider.HQVoiceMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.message.HQVoiceMessage

class HqVoiceItemProvider : HQVoiceMessageItemProvider() {
    public override fun bindMessageContentViewHolder(
        holder: ViewHolder,
        parentHolder: ViewHolder,
        message: HQVoiceMessage,
        uiMessage: UiMessage,
        i: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        super.bindMessageContentViewHolder(
            holder,
            parentHolder,
            message,
            uiMessage,
            i,
            list,
            listener
        )
        // This runs after super, so the hidden title overrides whatever visibility the library's
        // binding set.
        parentHolder.setVisible(R.id.rc_title, false)
        TextItemProvider.ViewBinder.bindViews(holder, parentHolder, uiMessage)
    }

    /**
     * Always false, the same as the other providers in this package.
     */
    public override fun showSummaryWithName(): Boolean {
        return false
    }
}
