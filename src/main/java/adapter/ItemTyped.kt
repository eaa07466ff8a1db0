/*
 * Gives list items an integer type for multi-type adapter rows.
 */
package adapter

interface ItemTyped : com.chad.library.adapter.base.entity.MultiItemEntity {
    override val itemType: Int
}
