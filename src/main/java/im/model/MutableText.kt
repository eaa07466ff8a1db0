package im.model

class MutableText {
    /**
     * value must be set before any read, or access throws.
     */
    lateinit var value: String
}
