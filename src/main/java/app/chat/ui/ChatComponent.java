/*
 * Empty type that the web view activity's generated Hilt component is cast to.
 */
package app.chat.ui;

public interface ChatComponent {}
