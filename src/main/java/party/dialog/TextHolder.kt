/*
 * Mutable holder for one string that must be assigned before it is read.
 */
package party.dialog

class TextHolder {
    lateinit var value: String
}
