/*
 * Empty marker interface in app.profile; it declares no members.
 */
package app.profile;

public interface ConfigMarker {
}
