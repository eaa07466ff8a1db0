/*
 * Empty final class with no fields or methods to hold data.
 */
package app.party;

public final class EmptyHolderY0 {
}
