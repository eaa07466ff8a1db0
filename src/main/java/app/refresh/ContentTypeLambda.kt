/*
 * Touches the item at the given index in items, so a bad index throws, then always returns null as
 * the content type.
 */
package app.refresh

class ContentTypeLambda(
    val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? { items[index]; return null }
}
