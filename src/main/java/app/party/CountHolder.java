/*
 * Wraps one int count in a final field set at construction.
 */
package app.party;

public final class CountHolder {
   public final int count;

   public CountHolder(int count) {
      this.count = count;
   }
}
