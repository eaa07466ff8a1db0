/*
 * Runs the chat activity's one-time component check when its context becomes available. The
 * injected flag is set before the casts, so repeated callbacks skip them.
 */
package app.party;

import android.content.Context;

import com.sylabex.party.Hilt_PartyChatActivity;
import com.sylabex.party.PartyChatActivity;

public final class PartyChatActivityInjector implements androidx.activity.contextaware.OnContextAvailableListener {
   /**
    * Holds the activity whose injected flag this listener reads and sets.
    */
   public final Hilt_PartyChatActivity activity;

   public PartyChatActivityInjector(Hilt_PartyChatActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onContextAvailable(Context context) {
      Hilt_PartyChatActivity hiltActivity = this.activity;
      if (!hiltActivity.injected) {
         hiltActivity.injected = true;
         // Nothing to inject: the casts only check the component and activity types.
         PartyChatActivity_GeneratedInjector component = (PartyChatActivity_GeneratedInjector)hiltActivity.generatedComponent();
         PartyChatActivity target = (PartyChatActivity)hiltActivity;
         component.getClass();
      }

   }
}
