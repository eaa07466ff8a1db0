/*
 * Listener that runs the profile-edit activity's component check once its context exists. It sets
 * the activity's injected flag before casting the component and the activity, so later callbacks
 * do nothing.
 */
package app.party;

import android.content.Context;

import com.sylabex.party.Hilt_PartyProfileEditActivity;
import com.sylabex.party.PartyProfileEditActivity;

public final class PartyProfileEditActivityInjector implements androidx.activity.contextaware.OnContextAvailableListener {
   /**
    * Keeps the activity whose injected flag guards the casts.
    */
   public final Hilt_PartyProfileEditActivity activity;

   public PartyProfileEditActivityInjector(Hilt_PartyProfileEditActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onContextAvailable(Context context) {
      Hilt_PartyProfileEditActivity hiltActivity = this.activity;
      if (!hiltActivity.injected) {
         hiltActivity.injected = true;
         // Nothing to inject: the casts only check the component and activity types.
         PartyProfileEditActivity_GeneratedInjector component = (PartyProfileEditActivity_GeneratedInjector)hiltActivity.generatedComponent();
         PartyProfileEditActivity target = (PartyProfileEditActivity)hiltActivity;
         component.getClass();
      }

   }
}
