/*
 * Performs the one-time injection step for the web view activity once a context exists. The
 * component is fetched as a ChatComponent, and the injected flag is set before the fetch so that a
 * repeated callback exits early.
 */
package app.chat.ui;

import android.content.Context;

import com.sylabex.ofo.business.chat.Hilt_OfoRongWebviewActivity;
import com.sylabex.ofo.business.chat.OfoRongWebviewActivity;

public final class OfoRongWebviewContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final Hilt_OfoRongWebviewActivity activity;

    public OfoRongWebviewContextListener(Hilt_OfoRongWebviewActivity hilt_OfoRongWebviewActivity) {
        this.activity = hilt_OfoRongWebviewActivity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        Hilt_OfoRongWebviewActivity hilt_OfoRongWebviewActivity = this.activity;
        if (hilt_OfoRongWebviewActivity.injected) {
            return;
        }
        hilt_OfoRongWebviewActivity.injected = true;
        // The cast to ChatComponent throws ClassCastException if the generated component does not
        // implement it.
        ChatComponent component = (ChatComponent) hilt_OfoRongWebviewActivity.generatedComponent();
        // This throws ClassCastException unless the activity is an OfoRongWebviewActivity.
        OfoRongWebviewActivity webviewActivity = (OfoRongWebviewActivity) hilt_OfoRongWebviewActivity;
        component.getClass();
    }
}
