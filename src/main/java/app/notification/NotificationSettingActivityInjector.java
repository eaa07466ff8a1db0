/*
 * Context-available listener that performs its activity's component check once. The first callback
 * sets the activity's injected flag, then casts the component and the activity to their expected
 * types.
 */
package app.notification;

import android.content.Context;

import com.sylabex.ofo.business.notification.Hilt_NotificationSettingActivity;
import com.sylabex.ofo.business.notification.NotificationSettingActivity;

public final class NotificationSettingActivityInjector implements androidx.activity.contextaware.OnContextAvailableListener {
   /**
    * The flag lives on this activity, not on the listener, so any second listener for it sees
    * injected already set and skips.
    */
   public final Hilt_NotificationSettingActivity activity;

   public NotificationSettingActivityInjector(Hilt_NotificationSettingActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onContextAvailable(Context context) {
      Hilt_NotificationSettingActivity hiltActivity = this.activity;
      if (!hiltActivity.injected) {
         hiltActivity.injected = true;
         // Nothing to inject: the casts only check the component and activity types.
         NotificationSettingActivity_GeneratedInjector component = (NotificationSettingActivity_GeneratedInjector)hiltActivity.generatedComponent();
         NotificationSettingActivity target = (NotificationSettingActivity)hiltActivity;
         component.getClass();
      }

   }
}
