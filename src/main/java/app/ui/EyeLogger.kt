/*
 * Sink for diagnostic messages, assigned to LiteEyeUtils.logger.
 */
package app.ui

interface EyeLogger {
    fun log(tag: String, msg: String)
}
