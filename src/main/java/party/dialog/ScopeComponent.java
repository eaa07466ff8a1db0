/*
 * Empty interface that declares no members and is usable only as a type.
 */
package party.dialog;

public interface ScopeComponent {}
