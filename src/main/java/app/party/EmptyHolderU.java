/*
 * Empty final class without members; instances carry no data at all.
 */
package app.party;

public final class EmptyHolderU {
}
