/*
 * Turns bio text that contains @ofo(vid:...) tokens into styled, clickable "@name " mentions, both
 * for a stored bio and while a mention is being typed. appendMention inserts a token at the cursor
 * and then re-parses the whole text through parseMentions. parseMentions replaces each token whose
 * vid has a name, then lays a PartyBioMentionSpan and a MentionClickSpan over the result.
 * buildBioText runs the same parser on a user's stored bio and name map.
 */
package app.party.view

import app.util3.LogHelper as LogUtil
import app.iterators.MapUtils
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.input.v2.SelectionEditText

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher

import java.util.regex.Matcher
import java.util.regex.Pattern

object PartyBioMentionHelper {

    /**
     * Supplies the color for mention text and receives the vid of a tapped mention.
     */
    interface MentionCallback {
        fun getColor(): Int
        fun onMentionClick(vid: String)
    }

    @JvmStatic
    fun appendMention(
        editText: SelectionEditText,
        watcher: TextWatcher,
        name: String,
        vid: String,
        listener: BioMentionCallbackImpl
    ) {
        if (name.isEmpty() || vid.isEmpty()) {
            return
        }

        try {
            // The watcher is detached while the text is rewritten, so the insert and setText do
            // not reach it, and it is attached again afterwards.
            editText.removeTextChangedListener(watcher)
            val token = "@ofo(vid:$vid)"
            val oldLength = editText.length()
            val insertStart = editText.selectionStart
            editText.text!!.insert(insertStart, token)
            // Only the new token is still raw, so a one-entry map is enough; earlier mentions are
            // already "@name " text, and SpannableStringBuilder copies their spans.
            editText.setText(
                PartyBioMentionHelper.parseMentions(
                    editText.text,
                    MapUtils.hashMapOf(vid to name),
                    listener
                )
            )
            val newLength = editText.length()
            // The cursor moves by the net change in length; e.g. start 5, with token
            // "@ofo(vid:ab)" of 12 chars and name "Bo" giving "@Bo " of 4, the cursor ends at 9,
            // after the mention.
            val cursorPosition = insertStart + (newLength - oldLength)
            editText.setSelection(cursorPosition)
            editText.addTextChangedListener(watcher)
        } catch (e: Exception) {
            LogUtil.logException(e, StringBuilder("appendAtUser: "), "PartyBioMentionHelper")
        }
    }

    @JvmStatic
    fun parseMentions(
        bio: CharSequence?,
        map: HashMap<String/*virtual_uid*/, String/*name*/>,
        callback: BioMentionCallbackImpl
    ): CharSequence? {
        if (TextUtils.isEmpty(bio)) {
            return bio
        }

        try {
            val builder = SpannableStringBuilder(bio)
            val pattern = "@ofo\\(vid:([A-Za-z0-9]+)\\)"
            val regex: Pattern = Pattern.compile(pattern)
            val matcher: Matcher = regex.matcher(bio)
            // Matcher offsets refer to the original bio, while each replacement shortens the
            // builder; deltaLength holds the total shortening so far and maps offsets into the
            // builder.
            var deltaLength = 0
            while (matcher.find()) {
                val vid = matcher.group(1)
                if (vid != null && vid.isNotEmpty()) {
                    val name = map[vid]
                    // A token whose vid has no name in the map stays as raw text.
                    if (name != null && name.isNotEmpty()) {
                        val newBio = "@$name "
                        val spanStart = matcher.start() - deltaLength
                        val spanEnd = spanStart + newBio.length
                        builder.replace(matcher.start() - deltaLength, matcher.end() - deltaLength, newBio)
                        // E.g. a 12-char token replaced by "@Bo " adds 8, so a later match at
                        // original offset 20 is edited at 12.
                        deltaLength += matcher.end() - matcher.start() - newBio.length
                        builder.setSpan(
                            callback.createSpan(
                                vid,
                                matcher.group()
                            ), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // Both spans cover the same exclusive range, so text typed at a mention's
                        // edges stays outside them.
                        builder.setSpan(MentionClickSpan(callback, vid), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }
            return builder
        } catch (e: Exception) {
            LogUtil.logException(e, StringBuilder("parseAtUserLink: "), "PartyBioMentionHelper")
        }
        // On any exception the unparsed input is returned.
        return bio
    }

    @JvmStatic
    fun buildBioText(userInfo: UserInfo, listener: BioMentionCallbackImpl): CharSequence? {
        // Without both the name map and the tokenized bio, the plain bio is returned unparsed.
        if (userInfo.extra_bio_info.isNullOrEmpty() || userInfo.bio_with_extra.isNullOrEmpty()) {
            return userInfo.bio
        }
        return parseMentions(
            userInfo.bio_with_extra!!,
            userInfo.extra_bio_info!!,
            listener
        )
    }
}
