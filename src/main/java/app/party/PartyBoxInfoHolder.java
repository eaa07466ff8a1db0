/*
 * Wraps one PartyBoxInfo in a final field fixed at construction.
 */
package app.party;

import com.sylabex.party.entity.PartyBoxInfo;

public final class PartyBoxInfoHolder {
   public final PartyBoxInfo boxInfo;

   public PartyBoxInfoHolder(PartyBoxInfo boxInfo) {
      this.boxInfo = boxInfo;
   }
}
