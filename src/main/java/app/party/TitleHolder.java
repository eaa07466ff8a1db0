/*
 * Wraps one title string in a final field set at construction.
 */
package app.party;

public final class TitleHolder {
   public final String title;

   public TitleHolder(String title) {
      this.title = title;
   }
}
