/*
 * Pairs a Gift with a message string, both final and set once in the constructor.
 */
package app.party;

import com.sylabex.party.entity.Gift;

public final class GiftWithMessage {
   public final Gift gift;
   public final String message;

   public GiftWithMessage(Gift gift, String message) {
      this.gift = gift;
      this.message = message;
   }
}
