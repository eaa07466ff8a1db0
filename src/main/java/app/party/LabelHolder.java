/*
 * Mutable holder for one String label, null until assigned by a caller.
 */
package app.party;

public final class LabelHolder {
    public String label;
}
