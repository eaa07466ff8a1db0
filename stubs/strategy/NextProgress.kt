// Stand-in for RollingTextView (com.yy.mobile.rollingtextview, served by no registry): text that counts to its new value.
package strategy

/** The step a column takes: the char it shows, how far (0 to 1) it has moved on to the next one, and the overall progress. */
data class NextProgress(val charIndex: Int, val offset: Double, val progress: Double)
