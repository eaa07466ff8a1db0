/*
 * Final class declaring nothing, so instances carry no state whatsoever.
 */
package app.party;

public final class EmptyHolderY1 {
}
