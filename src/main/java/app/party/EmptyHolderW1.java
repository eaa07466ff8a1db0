/*
 * Empty final class; it declares no fields, constructors or methods.
 */
package app.party;

public final class EmptyHolderW1 {
}
