/*
 * Keeps mentions whole in the attached SelectionEditText. It copies the text and selection before
 * each change and the text after it, then in afterTextChanged deletes what is left of any
 * MentionNormalSpan the edit cut into. It registers itself and a SelectionChangeListener on the
 * view when built, forwards every callback to extraWatchers, and detaches itself while making its
 * own deletions.
 */
package app.mention3

import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import app.input.PartyTextInputDialog.EmptyMentionCallback
import app.mention.MentionHelper
import app.mention.SelectionChangeListener
import com.sylabex.party.input.sapn.MentionNormalSpan
import com.sylabex.party.input.v2.SelectionEditText

class MentionTextWatcher(val view: SelectionEditText, listener: EmptyMentionCallback?) : TextWatcher {

    /**
     * Called in list order at the end of each callback; in afterTextChanged that happens after
     * mention cleanup.
     */
    val extraWatchers = ArrayList<TextWatcher>()
    /**
     * Copy of the text before the edit, with its spans; afterTextChanged reads span positions from
     * it.
     */
    var textBefore: SpannableStringBuilder? = null
    var textAfter: SpannableStringBuilder? = null
    /**
     * Selection before the edit; selStart == selEnd marks a plain cursor, as with backspace.
     */
    var selStart = 0
    var selEnd = 0

    init {
        view.addTextChangedListener(this)
        val selectionListener = SelectionChangeListener(view)
        if (view.selectionListeners == null) {
            view.selectionListeners = ArrayList()
        }
        view.selectionListeners?.add(selectionListener)
    }

    val listener: MentionListener? = listener

    /** @return 当前光标所在的 `@符号的位置`，如果返回-1，则认为当前光标没有在 @标签 上  */
    fun findMentionStart(): Int {
        // Searches textAfter up to the cursor, so any "@" counts, not only mention spans; e.g. "hi
        // @bob" with the cursor at 7 returns 3. Any exception gives -1.
        return try {
            var str = textAfter.toString()
            view.selectionEnd
            str = str.substring(0, view.selectionEnd)
            str.lastIndexOf("@")
        } catch (e: Exception) {
            e.message
            -1
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Copies s because it is the live text about to change; the copy keeps the old spans.
        textBefore = SpannableStringBuilder(s)
        selStart = view.selectionStart
        selEnd = view.selectionEnd
        for (watcher in extraWatchers) {
            watcher.beforeTextChanged(s, start, count, after)
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        textAfter = SpannableStringBuilder(s)
        for (watcher in extraWatchers) {
            watcher.onTextChanged(s, start, before, count)
        }
    }

    override fun afterTextChanged(s: Editable?) {
        textBefore.toString()
        var textAfterStr = textAfter.toString()
        val lastIdx = findMentionStart()
        if (lastIdx == -1) {
            //当前光标没有在 @标签 中
            if (listener != null) {
                view.selectionEnd
            }
        } else {
            if (MentionHelper.isCursorInMention(lastIdx, textAfter)) {
                val textBefore = textAfter.toString().substring(0, lastIdx)
                if (textBefore != null && textBefore.isNotEmpty() && textBefore.endsWith("@")) {
                    //最后一个mention文本的前一个字符是@
                    view.selectionEnd
                } else {
                    if (listener != null) {
                        view.selectionEnd
                    }
                }
            } else {
                val end = view.selectionEnd
                (if (end > textAfterStr.length) textAfterStr.length else end).let {
                    textAfterStr.substring(lastIdx, it)
                }
            }
        }
        val removed = textBefore
        val editable = textAfter
        val start = selStart
        val end = selEnd
        // Detached so that the deletes below, which edit s, do not re-enter this watcher.
        view.removeTextChangedListener(this)

        if (!TextUtils.isEmpty(editable) && !TextUtils.isEmpty(removed) && editable is SpannableStringBuilder
            && removed is SpannableStringBuilder
        ) {
            try {
                // Only shrinking edits are handled; spans and selection are positions in the old
                // text.
                if (editable.length < removed.length) {
                    val spans: Array<MentionNormalSpan> = removed.getSpans(0, removed.length, MentionNormalSpan::class.java)
                    // Rightmost mentions first, so each delete leaves the positions of the rest valid.
                    spans.sortByDescending { removed.getSpanStart(it) }
                    var i = 0
                    val length = spans.size
                    while (i < length) {
                        val span: MentionNormalSpan = spans[i]
                        val spanStart = removed.getSpanStart(span)
                        // For a partial overlap the surviving piece is found in the new text: old
                        // "ab@bob", span 2..6, selection 1..4 leaves "aob" with the tail at 1..3
                        // (start to start + spanEnd - end); selection 4..6 leaves the head 2..4
                        // (spanStart to start) in place.
                        val spanEnd = removed.getSpanEnd(span)
                        // Backspace at a span's end has already removed its last char, so
                        // spanStart..spanEnd-1 is the rest: span "@bob" at 3..7 with the cursor at
                        // 7 leaves "@bo" at 3..6 to delete. A span fully inside the selection is
                        // already gone and one outside it is untouched, so both are skipped.
                        if (start == end && end == spanEnd) {
                            // 退格删除
                            s!!.delete(spanStart, spanEnd - 1)
                        } else if (start <= spanStart && end >= spanEnd) {
                            // 包含
                            i++
                            continue
                        } else if (start <= spanStart && end > spanStart) {
                            // 部分重合，向左选中
                            s!!.delete(start, start + spanEnd - end)
                        } else if (start < spanEnd && end >= spanEnd) {
                            // 部分重合，向右选中
                            s!!.delete(spanStart, start)
                        } else {
                            // 不相交
                            i++
                            continue
                        }
                        removed.removeSpan(span)
                        i++
                    }
                }
            } catch (e: Exception) {
            }
        }
        // Reached even after a swallowed exception, so the watcher is always reattached.
        view.addTextChangedListener(this)

        if (s != null) {
            // Works on a new Editable copy, so the view's text is left as is.
            val mentionsReplaced = MentionHelper.replaceMentionsWithContent(Editable.Factory.getInstance().newEditable(s))
            if (mentionsReplaced != null) {
                MentionHelper.md5(mentionsReplaced.toString())
            }
        }
        for (watcher in extraWatchers) {
            watcher.afterTextChanged(s)
        }
    }

    interface MentionListener {
        fun onStartMention(query: String, position: Int)

        fun allMentionDeleted()

        fun onMentionExecuted(selectedUserId: String, displayName: String)

        fun onMentionCanceled()
    }

}
