/*
 * Wraps one BroadcastInfo in a final field fixed at construction.
 */
package app.party;

import com.sylabex.party.entity.BroadcastInfo;

public final class BroadcastInfoHolder {
   public final BroadcastInfo broadcastInfo;

   public BroadcastInfoHolder(BroadcastInfo broadcastInfo) {
      this.broadcastInfo = broadcastInfo;
   }
}
