package im.model

/**
 * Holds a string list assigned after construction; reading it first throws.
 */
class StringListSlot {
    lateinit var items: List<String>
}
