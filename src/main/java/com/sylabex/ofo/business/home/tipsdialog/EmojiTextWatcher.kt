/*
 * Watches the activity's input field: after each edit it enables the input icon only when text is
 * present, and clears any emoji selection that no longer matches the text.
 */
package com.sylabex.ofo.business.home.tipsdialog

import android.text.Editable
import android.text.TextWatcher

class EmojiTextWatcher(private val activity: GetNewFriendActivity3) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable) {
        val needOpacity = s.toString().isNotEmpty()
        (activity.binding as app.ui.binding.GetNewFriend3Binding).ivInput.isEnabled = needOpacity
        val emojis = activity.selectedEmojis
        // Deselect the emoji whose text no longer matches the typed input
        val selectEmoji = emojis.firstOrNull {
            // Only the first mismatch is cleared and the list is refreshed; with selected desc
            // "hi" and input "hi!", that emoji is deselected.
            it.isSelected && it.desc != s.toString()
        }
        if (selectEmoji != null) {
            selectEmoji.isSelected = false
            activity.adapter.setList(emojis)
        }
    }
}
