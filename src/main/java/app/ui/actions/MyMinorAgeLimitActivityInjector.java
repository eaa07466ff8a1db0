package app.ui.actions;

import android.content.Context;

import com.sylabex.ofo.business.user.Hilt_MyMinorAgeLimitActivity;
import com.sylabex.ofo.business.user.MyMinorAgeLimitActivity;

/**
 * Injects {@link MyMinorAgeLimitActivity} once its context becomes available.
 */
public final class MyMinorAgeLimitActivityInjector implements androidx.activity.contextaware.OnContextAvailableListener {
  public final Hilt_MyMinorAgeLimitActivity activity;

  public MyMinorAgeLimitActivityInjector(Hilt_MyMinorAgeLimitActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    // The flag is kept on the activity and set first, so repeated context callbacks inject at most
    // once.
    if (!activity.injected) {
      activity.injected = true;
      // The component has no members to inject; only the type checks remain.
      MyMinorAgeLimitActivityComponent component = (MyMinorAgeLimitActivityComponent) activity.generatedComponent();
      MyMinorAgeLimitActivity target = (MyMinorAgeLimitActivity) activity;
      component.getClass();
    }
  }
}
