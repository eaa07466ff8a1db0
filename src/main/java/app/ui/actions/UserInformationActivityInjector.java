package app.ui.actions;

import android.content.Context;

import com.sylabex.ofo.business.user.Hilt_UserInformationActivity;
import com.sylabex.ofo.business.user.UserInformationActivity;

/**
 * Injects {@link UserInformationActivity} once its context becomes available.
 */
public final class UserInformationActivityInjector implements androidx.activity.contextaware.OnContextAvailableListener {
  public final Hilt_UserInformationActivity activity;

  public UserInformationActivityInjector(Hilt_UserInformationActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    // The flag is kept on the activity and set first, so repeated context callbacks inject at most
    // once.
    if (!activity.injected) {
      activity.injected = true;
      // The component has no members to inject; only the type checks remain.
      UserInformationActivityComponent component = (UserInformationActivityComponent) activity.generatedComponent();
      UserInformationActivity target = (UserInformationActivity) activity;
      component.getClass();
    }
  }
}
