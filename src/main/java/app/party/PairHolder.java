/*
 * Two final strings, first and second, fixed at construction.
 */
package app.party;

public final class PairHolder {
   public final String first;
   public final String second;

   public PairHolder(String first, String second) {
      this.first = first;
      this.second = second;
   }
}
