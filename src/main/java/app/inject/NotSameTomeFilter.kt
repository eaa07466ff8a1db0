/*
 * Predicate that keeps only tags whose isSameTome is false, with one shared instance exposed as a
 * static field.
 */
package app.inject

import com.sylabex.ofo.business.user.entity.TagItem

class NotSameTomeFilter : (TagItem) -> Boolean {
    override fun invoke(item: TagItem): Boolean {
        return !item.isSameTome
    }

    companion object {
        @JvmField
        val instance = NotSameTomeFilter()
    }
}
