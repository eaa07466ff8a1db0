/*
 * Final class without any members; its instances hold no state.
 */
package app.party;

public final class EmptyHolderX {
}
