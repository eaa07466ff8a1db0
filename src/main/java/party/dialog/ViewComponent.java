/*
 * Empty interface with no members, usable only as a type.
 */
package party.dialog;

public interface ViewComponent {}
