/*
 * Runs the settings activity's component check on the first context-available callback. injected
 * is set before the casts, so repeats skip them.
 */
package app.party;

import android.content.Context;

import com.sylabex.party.Hilt_PartySettingActivity;
import com.sylabex.party.PartySettingActivity;

public final class PartySettingActivityInjector implements androidx.activity.contextaware.OnContextAvailableListener {
   /**
    * The activity owning the injected flag this listener reads and sets.
    */
   public final Hilt_PartySettingActivity activity;

   public PartySettingActivityInjector(Hilt_PartySettingActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onContextAvailable(Context context) {
      Hilt_PartySettingActivity hiltActivity = this.activity;
      if (!hiltActivity.injected) {
         hiltActivity.injected = true;
         // Nothing to inject: the casts only check the component and activity types.
         PartySettingActivity_GeneratedInjector component = (PartySettingActivity_GeneratedInjector)hiltActivity.generatedComponent();
         PartySettingActivity target = (PartySettingActivity)hiltActivity;
         component.getClass();
      }

   }
}
