/*
 * Mutable holder for one boolean, false until something assigns it.
 */
package app.party;

public final class EnabledHolder {
   public boolean enabled;
}
