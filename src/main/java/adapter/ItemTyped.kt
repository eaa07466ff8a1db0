package adapter

/**
 * Lets an item report its type as an integer.
 */
interface ItemTyped {
    val itemType: Int
}
