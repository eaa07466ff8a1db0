/*
 * Has no state, so instances differ only by their type.
 */
package im.model

class NudgeEvent
