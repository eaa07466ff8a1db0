/*
 * Holds one label set after construction; reading it before assignment throws.
 */
package im.model

class MutableLabel {
    lateinit var label: String
}
