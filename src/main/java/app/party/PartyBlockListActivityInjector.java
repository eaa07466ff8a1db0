/*
 * Listener for the moment the activity gains a context. On the first call it sets the activity's
 * injected flag, then casts the component to PartyBlockListEntryPoint.
 */
package app.party;

import android.content.Context;

import com.sylabex.party.Hilt_PartyBlockListActivity;
import com.sylabex.party.PartyBlockListActivity;

public final class PartyBlockListActivityInjector implements androidx.activity.contextaware.OnContextAvailableListener {
   /**
    * The flag belongs to this activity, so later callbacks skip the casts.
    */
   public final Hilt_PartyBlockListActivity activity;

   public PartyBlockListActivityInjector(Hilt_PartyBlockListActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onContextAvailable(Context context) {
      Hilt_PartyBlockListActivity hiltActivity = this.activity;
      if (!hiltActivity.injected) {
         hiltActivity.injected = true;
         // Nothing to inject: the casts only check the component and activity types.
         PartyBlockListEntryPoint component = (PartyBlockListEntryPoint)hiltActivity.generatedComponent();
         PartyBlockListActivity target = (PartyBlockListActivity)hiltActivity;
         component.getClass();
      }

   }
}
