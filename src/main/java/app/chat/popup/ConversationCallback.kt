/*
 * Callback contract for reporting a picked conversation and a toggled photo selection.
 */
package app.chat.popup

import android.widget.ImageView
import io.rong.imlib.model.Conversation

interface ConversationCallback {
    fun onConversationPicked(conversation: Conversation?)
    fun onPhotoToggled(view: ImageView, isSelected: Boolean)
}
