/*
 * Once the account activity's context is available, performs its one-time injection. The
 * activity's injected flag guards the step. The generated component is cast to the account
 * injector and the activity is cast to AccountActivity.
 */
package app.hilt4;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.sylabex.ofo.business.more.AccountActivity;
import com.sylabex.ofo.business.more.Hilt_AccountActivity;

public final class AccountContextListener implements OnContextAvailableListener {
    public final Hilt_AccountActivity activity;

    public AccountContextListener(Hilt_AccountActivity hilt_AccountActivity) {
        this.activity = hilt_AccountActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_AccountActivity hilt_AccountActivity = this.activity;
        // Checking and setting the flag first means a second context callback returns without
        // fetching the component again.
        if (!hilt_AccountActivity.injected) {
            hilt_AccountActivity.injected = true;
            AccountActivityInjector injector = (AccountActivityInjector) hilt_AccountActivity.generatedComponent();
            AccountActivity accountActivity = (AccountActivity) hilt_AccountActivity;
            injector.getClass();
        }
    }
}
