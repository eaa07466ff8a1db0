/*
 * A predicate that matches only tags whose tag_id is "tag_zodiac".
 */
package app.inject

import com.sylabex.ofo.business.user.entity.TagItem

object TagZodiacFilter : (TagItem) -> Boolean {
    override fun invoke(tag: TagItem): Boolean {
        return tag.tag_id == "tag_zodiac"
    }
}
