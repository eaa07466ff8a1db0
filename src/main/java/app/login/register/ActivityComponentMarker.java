/*
 * Empty marker interface; implementing it adds no members or behavior.
 */
package app.login.register;

public interface ActivityComponentMarker {
}
