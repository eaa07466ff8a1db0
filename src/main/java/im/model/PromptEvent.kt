/*
 * Has no state; its class is all an instance conveys.
 */
package im.model

class PromptEvent
