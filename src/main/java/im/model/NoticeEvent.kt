/*
 * Declares no properties or methods, so every instance carries only its type.
 */
package im.model

class NoticeEvent
