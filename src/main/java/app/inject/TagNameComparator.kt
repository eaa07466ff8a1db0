/*
 * Orders tags by the length of tag_name, shortest first, counting a null name as length zero.
 */
package app.inject

import com.sylabex.ofo.business.user.entity.TagItem
import java.util.Comparator

class TagNameComparator<T> : Comparator<TagItem> {

    override fun compare(p0: TagItem, p1: TagItem): Int {
        return p0.tag_name.orEmpty().orEmpty().length.compareTo(p1.tag_name.orEmpty().orEmpty().length)
    }
}
