/*
 * Holds one gift name in a plain mutable field.
 */
package app.party;

public final class GiftPreviewEndHolder {
    public String name;
}
