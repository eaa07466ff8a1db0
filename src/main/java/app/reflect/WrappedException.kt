/*
 * Exception that only wraps a cause, so its message comes from the cause's toString.
 */
package app.reflect

class WrappedException(cause: Throwable) : Exception(cause)
