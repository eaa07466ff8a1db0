/*
 * Holds a mutable string-to-boolean map field, null until assigned.
 */
package app.party;

import java.util.HashMap;

public final class FlagMap {
   public HashMap<String, Boolean> flags;
}
