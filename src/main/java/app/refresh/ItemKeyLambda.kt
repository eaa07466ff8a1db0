/*
 * Builds an item key from the item's hash code and its index; a null item counts as 0, so index 3
 * gives "0_3".
 */
package app.refresh

object ItemKeyLambda : Function2<Int, Any?, String> {
    override fun invoke(index: Int, item: Any?): String = "${item?.hashCode() ?: 0}_$index"
}
