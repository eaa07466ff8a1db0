package im.model

class MutableText {
    constructor()

    /** A text with its value already set. */
    constructor(value: String) {
        this.value = value
    }

    /**
     * value must be set before any read, or access throws.
     */
    lateinit var value: String
}
