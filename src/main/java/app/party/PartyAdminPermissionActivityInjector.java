/*
 * Context-available listener that runs its activity's component check a single time. It sets the
 * activity's injected flag first, then casts the component and the activity to their expected
 * types.
 */
package app.party;

import android.content.Context;

import com.sylabex.party.Hilt_PartyAdminPermissionActivity;
import com.sylabex.party.PartyAdminPermissionActivity;

public final class PartyAdminPermissionActivityInjector implements androidx.activity.contextaware.OnContextAvailableListener {
   /**
    * The flag is read and set on this activity, so another listener for the same activity also
    * skips once it is set.
    */
   public final Hilt_PartyAdminPermissionActivity activity;

   public PartyAdminPermissionActivityInjector(Hilt_PartyAdminPermissionActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onContextAvailable(Context context) {
      Hilt_PartyAdminPermissionActivity hiltActivity = this.activity;
      if (!hiltActivity.injected) {
         hiltActivity.injected = true;
         // Nothing to inject: the casts only check the component and activity types.
         PartyAdminPermissionActivity_GeneratedInjector component = (PartyAdminPermissionActivity_GeneratedInjector)hiltActivity.generatedComponent();
         PartyAdminPermissionActivity target = (PartyAdminPermissionActivity)hiltActivity;
         component.getClass();
      }

   }
}
