/*
 * Empty final class with no fields or methods; holds no state.
 */
package app.party;

public final class EmptyHolderS {
}
