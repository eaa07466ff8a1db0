/*
 * Context-available listener for the cover-photo activity that performs its component check one
 * time. The activity's injected flag is set first, then the component and the activity are cast to
 * their expected types.
 */
package app.party;

import android.content.Context;

import com.sylabex.party.Hilt_PartyUserCoverPhotoActivity;
import com.sylabex.party.PartyUserCoverPhotoActivity;

public final class PartyUserCoverPhotoActivityInjector implements androidx.activity.contextaware.OnContextAvailableListener {
   /**
    * The injected flag sits on this activity, so another listener for it would also skip.
    */
   public final Hilt_PartyUserCoverPhotoActivity activity;

   public PartyUserCoverPhotoActivityInjector(Hilt_PartyUserCoverPhotoActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onContextAvailable(Context context) {
      Hilt_PartyUserCoverPhotoActivity hiltActivity = this.activity;
      if (!hiltActivity.injected) {
         hiltActivity.injected = true;
         // Nothing to inject: the casts only check the component and activity types.
         PartyUserCoverPhotoActivity_GeneratedInjector component = (PartyUserCoverPhotoActivity_GeneratedInjector)hiltActivity.generatedComponent();
         PartyUserCoverPhotoActivity target = (PartyUserCoverPhotoActivity)hiltActivity;
         component.getClass();
      }

   }
}
