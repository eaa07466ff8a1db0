/*
 * Mutable holder for one int, zero until a caller assigns it.
 */
package app.party;

public final class IntHolder {
    public int value;
}
