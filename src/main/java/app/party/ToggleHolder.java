/*
 * Mutable holder for one boolean, false until assigned.
 */
package app.party;

public final class ToggleHolder {
   public boolean toggled;
}
