/*
 * Empty final class; no fields or methods, therefore no stored data.
 */
package app.party;

public final class EmptyHolderZ0 {
}
