/*
 * Wraps one int index in a final field set at construction.
 */
package app.party;

public final class IndexHolder {
   public final int index;

   public IndexHolder(int index) {
      this.index = index;
   }
}
