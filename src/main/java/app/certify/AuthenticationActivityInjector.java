package app.certify;

import android.content.Context;

import com.sylabex.ofo.business.home.authentication.AuthenticationActivityActivity;
import com.sylabex.ofo.business.home.authentication.Hilt_AuthenticationActivityActivity;

/**
 * Injects {@link AuthenticationActivityActivity} once its context becomes available.
 */
public final class AuthenticationActivityInjector implements androidx.activity.contextaware.OnContextAvailableListener {
  /**
   * Kept so the activity's injected flag and its component can be reached later.
   */
  public final Hilt_AuthenticationActivityActivity activity;

  public AuthenticationActivityInjector(Hilt_AuthenticationActivityActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    // The flag lives on the activity and is set before anything else, so injection runs at most
    // once even if a context becomes available again.
    if (!activity.injected) {
      activity.injected = true;
      // The component has no members to inject; only the type checks remain.
      AuthenticationActivityComponent component = (AuthenticationActivityComponent) activity.generatedComponent();
      AuthenticationActivityActivity target = (AuthenticationActivityActivity) activity;
      component.getClass();
    }
  }
}
