/*
 * Runs the one-time injection step for the conversation activity when its context becomes
 * available. The activity's injected flag is checked and then set, the generated component is
 * fetched as a ConversationComponent, and the activity is cast to its concrete type.
 */
package app.chat.ui;

import android.content.Context;

import com.sylabex.ofo.business.chat.Hilt_OfoConversationActivity;
import com.sylabex.ofo.business.chat.OfoConversationActivity;

public final class OfoConversationContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final Hilt_OfoConversationActivity activity;

    public OfoConversationContextListener(Hilt_OfoConversationActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        Hilt_OfoConversationActivity hilt_OfoConversationActivity = this.activity;
        // Later callbacks stop here, so the component lookup happens only once for each activity
        // instance.
        if (hilt_OfoConversationActivity.injected) {
            return;
        }
        hilt_OfoConversationActivity.injected = true;
        ConversationComponent component = (ConversationComponent) hilt_OfoConversationActivity.generatedComponent();
        // This throws ClassCastException unless the activity is an OfoConversationActivity.
        OfoConversationActivity conversationActivity = (OfoConversationActivity) hilt_OfoConversationActivity;
        component.getClass();
    }
}
