/*
 * Final class with no fields or methods, so it stores nothing.
 */
package app.party;

public final class EmptyHolderV {
}
