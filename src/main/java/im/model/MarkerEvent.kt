/*
 * An empty class whose type is its only data; it has no members.
 */
package im.model

class MarkerEvent
