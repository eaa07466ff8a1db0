// Stand-in for RollingTextView (com.yy.mobile.rollingtextview, served by no registry): text that counts to its new value.
package rolling

/** Where the roll of one column stands: its char index and offset, the overall progress, and its char and width. */
data class RollingProgress(
    val currentIndex: Int,
    val offsetPercentage: Double,
    val progress: Double,
    val currentChar: Char,
    val currentWidth: Float,
)
