/*
 * Wraps one EvbeRo in a final field fixed at construction.
 */
package app.party;

import com.sylabex.party.entity.EvbeRo;

public final class EvbeRoHolder {
   public final EvbeRo room;

   public EvbeRoHolder(EvbeRo room) {
      this.room = room;
   }
}
