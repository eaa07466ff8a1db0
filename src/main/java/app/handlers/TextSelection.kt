package app.handlers

/** A selection without state: all instances are equal and hashing is not supported. */
internal class TextSelection {
  /**
   * Any two TextSelection instances compare equal, since the class holds no fields.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is TextSelection) {
      return false
    }
    return true
  }

  /**
   * Always throws, so instances can never be keys in hash-based collections.
   */
  override fun hashCode(): Int = throw NullPointerException()

  override fun toString(): String = "Selection(start=null, end=null, handlesCrossed=false)"
}
