/*
 * Wraps a single read-only Int value in an object.
 */
package app.chat.ui

class ValueHolder(val value: Int)
