/*
 * Adapts a two-argument key function into an index-only lookup by passing it both the index and
 * the item at that index.
 */
package app.refresh

class IndexedKeyLambda(
    val keyFunction: Function2<Int, Any?, Any>,
    val items: List<Any?>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = keyFunction.invoke(index, items[index])
}
