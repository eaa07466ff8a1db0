package app.party;

public final class NameHolder {
   /**
    * Starts null; there is no accessor, so callers assign directly.
    */
   public String name;

   /** The poster picker sends the chosen poster's name. */
   public String getPoster() {
      return name;
   }
}
