/*
 * Exception carrying both a message and a cause, passed straight to Exception.
 */
package app.reflect

class DetailedException(messageArgs: String, cause: Throwable) : Exception(messageArgs, cause)
