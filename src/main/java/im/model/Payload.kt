/*
 * Wraps one string value that may be null and cannot be reassigned.
 */
package im.model

class Payload(val value: String?)
