/*
 * Calls userService4.getQuickGreeting for scene and returns its result unchanged.
 */
package app.chat.viewmodels

suspend fun ConversationModel.quickGreetingsSuspend( scene: String)  = userService4.getQuickGreeting(scene)
