/*
 * Holds no fields or members, so an instance carries only its type.
 */
package im.model

class AlertEvent
