/*
 * Has no fields or methods, so only its type carries meaning.
 */
package im.model

class PingEvent
