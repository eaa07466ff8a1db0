/*
 * Joins tag and content into one line and passes it, with its level, to
 * PartyMessageHelper.writeLog. Any exception is swallowed.
 */
package app.util3

import app.util.PartyMessageHelper

class LogWriteCoroutine(
    private val tag: String?,
    private val content: String?,
    private val level: Int
) {
    fun execute() {
        try {
            val formatted = "tag: $tag, content: $content"
            PartyMessageHelper.writeLog(level, formatted)
        } catch (e: Exception) {
        }
    }
}
