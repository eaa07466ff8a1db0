package app.party;

public final class NameHolder {
   /**
    * Starts null; there is no accessor, so callers assign directly.
    */
   public String name;
}
