/*
 * Mutable holder for one string, null until assigned.
 */
package app.party;

public final class StringHolder {
   public String value;
}
